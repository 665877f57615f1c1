// Stand-in for Minecraft 1.21.1 net.minecraft.world.item.CreativeModeTab: a creative inventory tab and its contents.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;

public class CreativeModeTab {
    private final DisplayItemsGenerator generator;

    private CreativeModeTab(DisplayItemsGenerator generator) {
        this.generator = generator;
    }

    public static Builder builder() { return new Builder(); }

    public List<ItemStack> getDisplayItems() {
        List<ItemStack> items = new ArrayList<>();
        // Items are generated afresh on each call with permissions on, while Minecraft serves
        // contents built beforehand.
        generator.accept(new ItemDisplayParameters(true), items::add);
        return items;
    }

    public record ItemDisplayParameters(boolean hasPermissions) {
    }

    public interface Output {
        void accept(ItemStack stack);

        default void accept(Item item) { accept(new ItemStack(item)); }
    }

    public interface DisplayItemsGenerator {
        void accept(ItemDisplayParameters parameters, Output output);
    }

    // no creative screen here
    public static class Builder {
        private DisplayItemsGenerator generator = (parameters, output) -> { };

        /**
         * Title and icon are dropped, so the built tab keeps only its item generator.
         */
        public Builder title(Component title) { return this; }

        public Builder icon(Supplier<ItemStack> icon) { return this; }

        public Builder displayItems(DisplayItemsGenerator generator) {
            this.generator = generator;
            return this;
        }

        public CreativeModeTab build() { return new CreativeModeTab(generator); }
    }
}
