// Stand-in for Minecraft 1.21.1 net.minecraft.world.entity.player.Player: the player with inventory, hands, messages and menus.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import org.jetbrains.annotations.Nullable;

public abstract class Player extends LivingEntity {
    private final String name;
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    /** The open menu (server side), null when none is open. */
    @Nullable
    public AbstractContainerMenu containerMenu;
    private int containerCounter;
    /** Text of every message shown to the player (chat and action bar), for the host to print. */
    public final List<String> shownMessages = new ArrayList<>();

    protected Player(Level level, String name) {
        super(level);
        this.name = name;
    }

    @Override
    public Component getName() {
        return Component.literal(name);
    }

    @Override
    public float getEyeHeight() {
        return 1.62f;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public Abilities getAbilities() {
        return abilities;
    }

    public boolean isCreative() {
        return abilities.instabuild;
    }

    @Override
    public ItemStack getItemInHand(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.getSelected() : inventory.offhand.get(0);
    }

    @Override
    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) inventory.items.set(inventory.selected, stack);
        else inventory.offhand.set(0, stack);
    }

    public boolean addItem(ItemStack stack) {
        return inventory.add(stack);
    }

    /** Shows a message in chat, or above the hot bar when {@code actionBar}. */
    public void displayClientMessage(Component message, boolean actionBar) {
        shownMessages.add((actionBar ? "[action bar] " : "") + message.getString());
    }

    public void sendSystemMessage(Component message) {
        displayClientMessage(message, false);
    }

    /** Whether the block is within reach (4.5 blocks, 5 in creative, plus {@code extra}) of the eyes. */
    public boolean canInteractWithBlock(BlockPos pos, double extra) {
        double reach = (isCreative() ? 5.0 : 4.5) + extra;
        double dx = Math.max(Math.max(pos.getX() - getX(), getX() - pos.getX() - 1), 0);
        double dy = Math.max(Math.max(pos.getY() - getEyeY(), getEyeY() - pos.getY() - 1), 0);
        double dz = Math.max(Math.max(pos.getZ() - getZ(), getZ() - pos.getZ() - 1), 0);
        return dx * dx + dy * dy + dz * dz < reach * reach;
    }

    public OptionalInt openMenu(@Nullable MenuProvider provider) {
        return openMenu(provider, buf -> {
        });
    }

    public OptionalInt openMenu(@Nullable MenuProvider provider, BlockPos pos) {
        return openMenu(provider, buf -> buf.writeBlockPos(pos));
    }

    /**
     * Opens the provider's menu as the server does, sends its id, title and the extra data to the client, which
     * builds its own menu from the menu type and opens the screen registered for it.
     */
    public OptionalInt openMenu(@Nullable MenuProvider provider, Consumer<RegistryFriendlyByteBuf> extraData) {
        if (provider == null) return OptionalInt.empty();
        if (containerMenu != null) closeContainer();
        containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.createMenu(containerCounter, inventory, this);
        if (menu == null) return OptionalInt.empty();
        containerMenu = menu;
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf();
        extraData.accept(buf);
        AbstractContainerMenu clientMenu = menu.getType().create(menu.containerId, inventory, buf);
        MenuScreens.create(menu.getType(), Minecraft.getInstance(), menu.containerId, provider.getDisplayName(), clientMenu);
        return OptionalInt.of(menu.containerId);
    }

    public void closeContainer() {
        containerMenu = null;
    }
}
