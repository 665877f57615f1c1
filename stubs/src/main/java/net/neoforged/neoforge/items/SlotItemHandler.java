// Stand-in for NeoForge 21.1 net.neoforged.neoforge.items.SlotItemHandler: a menu slot over an IItemHandler.
package net.neoforged.neoforge.items;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class SlotItemHandler extends Slot {
    private final IItemHandler itemHandler;
    private final int handlerSlot;

    public SlotItemHandler(IItemHandler itemHandler, int index, int xPosition, int yPosition) {
        super(new SimpleContainer(0), index, xPosition, yPosition);
        this.itemHandler = itemHandler;
        this.handlerSlot = index;
    }

    @Override
    public boolean mayPlace(ItemStack stack) { return !stack.isEmpty() && itemHandler.isItemValid(handlerSlot, stack); }

    @Override
    public ItemStack getItem() { return itemHandler.getStackInSlot(handlerSlot); }

    /**
     * Works only with an ItemStackHandler; the library casts to IItemHandlerModifiable.
     */
    @Override
    public void set(ItemStack stack) { ((ItemStackHandler) itemHandler).setStackInSlot(handlerSlot, stack); }

    @Override
    public int getMaxStackSize() { return itemHandler.getSlotLimit(handlerSlot); }
}
