/*
 * Container menu with no slots that stays open until the player closes it.
 */
package org.r.lwm;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

// Slotless menu behind TornadoRaterMenuProvider; it has no registered MenuType
public class TornadoRaterMenu extends AbstractContainerMenu {

    public TornadoRaterMenu(int id) {
        super(null, id);
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        // With no slots there is never anything to shift-click.
        return ItemStack.EMPTY;
    }

    @Override
    public boolean stillValid(Player player) {
        // No distance or block check ever closes this menu.
        return true;
    }
}
