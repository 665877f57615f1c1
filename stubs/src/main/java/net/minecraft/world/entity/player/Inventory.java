// Stand-in for Minecraft 1.21.1 net.minecraft.world.entity.player.Inventory: the player's 36 main slots and off hand.
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public final NonNullList<ItemStack> items = NonNullList.withSize(36, ItemStack.EMPTY);
    public final NonNullList<ItemStack> offhand = NonNullList.withSize(1, ItemStack.EMPTY);
    /** The selected hot-bar slot, 0..8. */
    public int selected;
    public final Player player;

    public Inventory(Player player) {
        this.player = player;
    }

    public ItemStack getSelected() {
        return items.get(selected);
    }

    /** Slots 0..35 are the main ones (0..8 the hot bar), slot 36 is the off hand. */
    @Override
    public int getContainerSize() {
        return items.size() + offhand.size();
    }

    @Override
    public ItemStack getItem(int slot) {
        return slot < items.size() ? items.get(slot) : offhand.get(slot - items.size());
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        if (slot < items.size()) items.set(slot, stack);
        else offhand.set(slot - items.size(), stack);
    }

    /**
     * Moves the stack into the main slots: first onto stacks of the same item and components, then into empty
     * slots. The given stack shrinks by what went in; in creative mode the rest is dropped. True if any went in.
     */
    public boolean add(ItemStack stack) {
        if (stack.isEmpty()) return false;
        int before = stack.getCount();
        for (ItemStack there : items) {
            if (!there.isEmpty() && ItemStack.isSameItemSameComponents(there, stack)) {
                int moved = Math.min(stack.getCount(), Math.min(getMaxStackSize(), there.getMaxStackSize()) - there.getCount());
                if (moved > 0) {
                    there.grow(moved);
                    stack.shrink(moved);
                }
            }
        }
        for (int i = 0; i < items.size() && !stack.isEmpty(); i++) {
            if (items.get(i).isEmpty()) items.set(i, stack.split(Math.min(getMaxStackSize(), stack.getMaxStackSize())));
        }
        if (player.getAbilities().instabuild && !stack.isEmpty()) {
            stack.setCount(0);
            return true;
        }
        return stack.getCount() < before;
    }

    public int countItem(Item item) {
        int count = 0;
        for (int i = 0; i < getContainerSize(); i++) {
            if (getItem(i).is(item)) count += getItem(i).getCount();
        }
        return count;
    }
}
