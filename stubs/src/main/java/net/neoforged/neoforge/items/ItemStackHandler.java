// Stand-in for NeoForge 21.1 net.neoforged.neoforge.items.ItemStackHandler: a plain list of item slots.
package net.neoforged.neoforge.items;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.item.ItemStack;

public class ItemStackHandler implements IItemHandler {
    protected NonNullList<ItemStack> stacks;

    public ItemStackHandler(int size) { stacks = NonNullList.withSize(size, ItemStack.EMPTY); }

    public void setStackInSlot(int slot, ItemStack stack) {
        stacks.set(slot, stack);
        onContentsChanged(slot);
    }

    @Override
    public ItemStack getStackInSlot(int slot) { return stacks.get(slot); }

    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        ItemStack existing = stacks.get(slot);
        if (stack.isEmpty() || !isItemValid(slot, stack) || !existing.isEmpty() && !ItemStack.isSameItemSameComponents(stack, existing)) return stack;
        int moved = Math.max(0, Math.min(stack.getCount(), Math.min(getSlotLimit(slot), stack.getMaxStackSize()) - existing.getCount()));
        if (!simulate && moved > 0) setStackInSlot(slot, stack.copyWithCount(existing.getCount() + moved));
        return stack.copyWithCount(stack.getCount() - moved);
    }

    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        ItemStack existing = stacks.get(slot);
        // Not capped at the stack's max size, unlike the library's extractItem.
        int taken = Math.min(amount, existing.getCount());
        if (!simulate && taken > 0) setStackInSlot(slot, existing.copyWithCount(existing.getCount() - taken));
        return existing.copyWithCount(taken);
    }

    @Override
    public int getSlotLimit(int slot) { return 99; }

    @Override
    public boolean isItemValid(int slot, ItemStack stack) { return true; }

    public CompoundTag serializeNBT(HolderLookup.Provider provider) {
        ListTag items = new ListTag();
        for (int i = 0; i < stacks.size(); i++) {
            if (!stacks.get(i).isEmpty()) {
                CompoundTag itemTag = (CompoundTag) stacks.get(i).save(provider);
                itemTag.putInt("Slot", i);
                items.add(itemTag);
            }
        }
        // No Size entry is written; the library's handler writes one and reads it back on load to
        // resize.
        CompoundTag nbt = new CompoundTag();
        nbt.put("Items", items);
        return nbt;
    }

    public void deserializeNBT(HolderLookup.Provider provider, CompoundTag nbt) {
        stacks = NonNullList.withSize(stacks.size(), ItemStack.EMPTY);
        ListTag items = nbt.getList("Items", Tag.TAG_COMPOUND);
        for (int i = 0; i < items.size(); i++) {
            CompoundTag itemTag = items.getCompound(i);
            // Slots outside the list are not skipped as the library does, so a bad Slot index
            // throws.
            stacks.set(itemTag.getInt("Slot"), ItemStack.parseOptional(provider, itemTag));
        }
    }

    protected void onContentsChanged(int slot) {}
}
