// Stand-in for Minecraft 1.21.1 net.minecraft.world.entity.player.Player: the player with position, inventory, messages and menus.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;
import java.util.function.Consumer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player {
    private Level level;
    private final String name;
    private double x, y, z;
    private float yRot, xRot;
    private boolean shiftKeyDown;
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    public AbstractContainerMenu containerMenu;
    private int containerCounter;
    public final List<String> shownMessages = new ArrayList<>();

    protected Player(Level level, String name) {
        this.level = level;
        this.name = name;
    }

    public Level level() { return level; }

    public void setLevel(Level level) { this.level = level; }

    public Component getName() { return Component.literal(name); }

    public double getX() { return x; }

    public double getY() { return y; }

    public double getZ() { return z; }

    /**
     * Eye height stays 1.62 even while sneaking, while Minecraft lowers it to 1.27.
     */
    public double getEyeY() { return y + 1.62; }

    public int getBlockX() { return (int) Math.floor(x); }

    public int getBlockZ() { return (int) Math.floor(z); }

    public BlockPos blockPosition() { return BlockPos.containing(x, y, z); }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public float getYRot() { return yRot; }

    public float getXRot() { return xRot; }

    public void setYRot(float yRot) { this.yRot = yRot; }

    /**
     * This stub clamps pitch to -90..90, while Minecraft's setter stores the value as given and
     * clamps only when the entity turns.
     */
    public void setXRot(float xRot) { this.xRot = Math.max(-90f, Math.min(90f, xRot)); }

    public Direction getDirection() {
        return new Direction[] {Direction.SOUTH, Direction.WEST, Direction.NORTH, Direction.EAST}[(int) Math.floor(yRot / 90.0 + 0.5) & 3];
    }

    public boolean isShiftKeyDown() { return shiftKeyDown; }

    public void setShiftKeyDown(boolean shiftKeyDown) { this.shiftKeyDown = shiftKeyDown; }

    /**
     * Plays nothing here, unlike Minecraft.
     */
    public void playSound(SoundEvent sound, float volume, float pitch) {
    }

    public Inventory getInventory() { return inventory; }

    public Abilities getAbilities() { return abilities; }

    public boolean isCreative() { return abilities.instabuild; }

    public ItemStack getItemInHand(InteractionHand hand) { return inventory.getItem(hand == InteractionHand.MAIN_HAND ? inventory.selected : 36); }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        inventory.setItem(hand == InteractionHand.MAIN_HAND ? inventory.selected : 36, stack);
    }

    public void displayClientMessage(Component message, boolean actionBar) {
        // Nothing is shown here; the text is only kept in shownMessages, unlike Minecraft, where
        // it reaches the client's chat or action bar.
        shownMessages.add((actionBar ? "[action bar] " : "") + message.getString());
    }

    public boolean canInteractWithBlock(BlockPos pos, double extra) {
        double reach = (isCreative() ? 5.0 : 4.5) + extra;
        double dx = Math.max(Math.max(pos.getX() - x, x - pos.getX() - 1), 0);
        double dy = Math.max(Math.max(pos.getY() - getEyeY(), getEyeY() - pos.getY() - 1), 0);
        double dz = Math.max(Math.max(pos.getZ() - z, z - pos.getZ() - 1), 0);
        return dx * dx + dy * dy + dz * dz < reach * reach;
    }

    public OptionalInt openMenu(MenuProvider provider) {
        return openMenu(provider, buf -> { });
    }

    /**
     * Builds the client menu and its screen directly from the extra data, while Minecraft sends
     * the menu to the client in a packet.
     */
    public OptionalInt openMenu(MenuProvider provider, Consumer<RegistryFriendlyByteBuf> extraData) {
        if (provider == null) return OptionalInt.empty();
        closeContainer();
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

    public void closeContainer() { containerMenu = null; }
}
