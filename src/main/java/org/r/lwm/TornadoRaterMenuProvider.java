/*
 * Supplies the "Tornado Rater" title and creates a TornadoRaterMenu from the container id alone
 * whenever the game asks this provider to open its menu.
 */
package org.r.lwm;

import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class TornadoRaterMenuProvider implements MenuProvider {
    @Override public Component getDisplayName() { return Component.literal("Tornado Rater"); }
    @Override public AbstractContainerMenu createMenu(int id, Inventory inv, Player player) { return new TornadoRaterMenu(id); }
}
