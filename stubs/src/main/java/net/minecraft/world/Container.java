// Stand-in for Minecraft 1.21.1 net.minecraft.world.Container: a fixed list of item slots.
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

public interface Container {
    int getContainerSize();

    ItemStack getItem(int slot);

    void setItem(int slot, ItemStack stack);

    /** Takes up to {@code amount} items out of the slot. */
    default ItemStack removeItem(int slot, int amount) {
        ItemStack taken = getItem(slot).split(amount);
        if (!taken.isEmpty()) setChanged();
        return taken;
    }

    default int getMaxStackSize() {
        return 99;
    }

    default void setChanged() {
    }
}
