// Stand-in for Minecraft 1.21.1 net.minecraft.world.inventory.AbstractContainerMenu: the slots and buttons of an open container.
package net.minecraft.world.inventory;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    private final MenuType<?> menuType;
    public final int containerId;
    public final NonNullList<Slot> slots = NonNullList.create();

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> getType() {
        if (menuType == null) throw new UnsupportedOperationException("Unable to construct this menu by type");
        return menuType;
    }

    protected Slot addSlot(Slot slot) {
        slots.add(slot);
        return slot;
    }

    public boolean clickMenuButton(Player player, int id) { return false; }

    // Only shift-clicks: quick-moves the slot's stack until it no longer moves
    public void clicked(int slotId, int button, ClickType clickType, Player player) {
        // Button and click type are ignored, so every click acts as a quick move, unlike
        // Minecraft, which also handles pickup, swap, throw and other click types.
        ItemStack moved = quickMoveStack(player, slotId);
        while (!moved.isEmpty() && slots.get(slotId).getItem().is(moved.getItem())) moved = quickMoveStack(player, slotId);
    }

    public abstract ItemStack quickMoveStack(Player player, int index);

    public abstract boolean stillValid(Player player);

    protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int pass = 0; pass < 2; pass++) {
            for (int k = 0; k < end - start && !stack.isEmpty(); k++) {
                Slot slot = slots.get(reverse ? end - 1 - k : start + k);
                ItemStack there = slot.getItem();
                boolean fits = pass == 0 ? !there.isEmpty() && ItemStack.isSameItemSameComponents(stack, there)
                        : there.isEmpty() && slot.mayPlace(stack);
                int n = fits ? Math.min(stack.getCount(), slot.getMaxStackSize(stack) - there.getCount()) : 0;
                if (n <= 0) continue;
                if (pass == 0) {
                    there.grow(n);
                    stack.shrink(n);
                    slot.setChanged();
                } else {
                    slot.set(stack.split(n));
                }
                moved = true;
            }
        }
        return moved;
    }
}
