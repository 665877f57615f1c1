// Stand-in for Minecraft 1.21.1 net.minecraft.world.entity.player.Inventory: the player's 36 main slots and off hand.
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

/**
 * Has 37 slots with the off hand at 36, while Minecraft's inventory has 41, with four armour slots
 * and the off hand at 40.
 */
public class Inventory implements Container {
    // slot 36 is the off hand
    private final NonNullList<ItemStack> slots = NonNullList.withSize(37, ItemStack.EMPTY);
    public int selected;
    public final Player player;

    public Inventory(Player player) {
        this.player = player;
    }

    @Override
    public int getContainerSize() { return 37; }

    @Override
    public ItemStack getItem(int slot) { return slots.get(slot); }

    @Override
    public void setItem(int slot, ItemStack stack) { slots.set(slot, stack); }

    public boolean add(ItemStack stack) {
        int before = stack.getCount();
        for (int i = 0; i < 36; i++) {
            ItemStack there = slots.get(i);
            if (!there.isEmpty() && ItemStack.isSameItemSameComponents(there, stack)) {
                int moved = Math.max(0, Math.min(stack.getCount(), Math.min(getMaxStackSize(), there.getMaxStackSize()) - there.getCount()));
                there.grow(moved);
                stack.shrink(moved);
            }
        }
        for (int i = 0; i < 36 && !stack.isEmpty(); i++) {
            if (slots.get(i).isEmpty()) slots.set(i, stack.split(Math.min(getMaxStackSize(), stack.getMaxStackSize())));
        }
        if (player.getAbilities().instabuild) stack.setCount(0);
        return stack.getCount() < before;
    }
}
