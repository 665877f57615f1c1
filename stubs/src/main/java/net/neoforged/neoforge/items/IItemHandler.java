// Stand-in for NeoForge 21.1 net.neoforged.neoforge.items.IItemHandler: an inventory others use.
package net.neoforged.neoforge.items;

import net.minecraft.world.item.ItemStack;

/**
 * Lacks getSlots, which the library's interface declares.
 */
public interface IItemHandler {
    ItemStack getStackInSlot(int slot);

    ItemStack insertItem(int slot, ItemStack stack, boolean simulate);

    ItemStack extractItem(int slot, int amount, boolean simulate);

    int getSlotLimit(int slot);

    boolean isItemValid(int slot, ItemStack stack);
}
