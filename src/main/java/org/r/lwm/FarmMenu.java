/*
 * Server and client menu for a farm block. Slot 0 shows the farm's one-slot output handler, and
 * slots 1 to 36 show the player's main inventory and hotbar. Shift-clicking moves items between
 * the two groups. The menu stays open while a farm still stands at the stored position and the
 * player is within reach.
 */
package org.r.lwm;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.items.ItemStackHandler;
import net.neoforged.neoforge.items.SlotItemHandler;

public class FarmMenu extends AbstractContainerMenu {
    private static final int PLAYER_SLOTS_START = 1;
    /**
     * Exclusive end for moveItemStackTo, so the 36 player slots are indices 1 to 36.
     */
    private static final int PLAYER_SLOTS_END = 37;

    private final BlockPos pos;

    public FarmMenu(int windowId, Inventory inv, BlockPos pos) {
        super(Lwm.FARM_MENU.get(), windowId);
        this.pos = pos;

        // When no farm entity sits at pos, a throwaway one-slot handler keeps the slot layout the
        // same.
        IItemHandler output = inv.player.level().getBlockEntity(pos) instanceof FarmBlockEntity farm
                ? farm.getItemHandler() : new ItemStackHandler(1);

        // Slot 0: the farm's output, inside the box FarmScreen draws at (75, 95)
        addSlot(new SlotItemHandler(output, 0, 80, 100));

        // Player inventory below the "INVENTORY" label, then the hotbar
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Indices 9 to 35 are the main inventory; for example, row 1, col 2 is index 20,
                // drawn at (44, 155).
                addSlot(new Slot(inv, col + row * 9 + 9, 8 + col * 18, 137 + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            // Hotbar indices 0 to 8, in a row below the main grid.
            addSlot(new Slot(inv, col, 8 + col * 18, 195));
        }
    }

    public BlockPos getBlockPos() {
        return pos;
    }

    // Shift-click: farm output -> player inventory, player inventory -> farm slot
    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = slots.get(index);
        if (!slot.hasItem()) return ItemStack.EMPTY;

        ItemStack stack = slot.getItem();
        ItemStack original = stack.copy();

        if (index == 0) {
            // Reverse order fills from the hotbar end first.
            if (!moveItemStackTo(stack, PLAYER_SLOTS_START, PLAYER_SLOTS_END, true)) return ItemStack.EMPTY;
        } else {
            if (!moveItemStackTo(stack, 0, 1, false)) return ItemStack.EMPTY;
        }

        // A fully moved stack empties the slot; a partial move only marks the slot changed.
        if (stack.isEmpty()) slot.set(ItemStack.EMPTY);
        else slot.setChanged();
        // Returns the copy taken before the move, not the remainder.
        return original;
    }

    @Override
    public boolean stillValid(Player player) {
        // Allows a reach margin of 4 blocks beyond the block.
        return player.level().getBlockEntity(pos) instanceof FarmBlockEntity && player.canInteractWithBlock(pos, 4.0);
    }
}
