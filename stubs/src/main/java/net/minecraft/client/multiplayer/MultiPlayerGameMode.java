// Stand-in for Minecraft 1.21.1 net.minecraft.client.multiplayer.MultiPlayerGameMode: the client's requests to the server.
package net.minecraft.client.multiplayer;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;

public class MultiPlayerGameMode {
    private final Player player;

    public MultiPlayerGameMode(Player player) {
        this.player = player;
    }

    /**
     * Runs clickMenuButton on the local menu; Minecraft only sends the server a packet, which runs
     * it there.
     */
    public void handleInventoryButtonClick(int containerId, int buttonId) {
        AbstractContainerMenu menu = player.containerMenu;
        if (menu != null && menu.containerId == containerId && menu.stillValid(player)) menu.clickMenuButton(player, buttonId);
    }

    public void handleInventoryMouseClick(int containerId, int slotId, int button, ClickType clickType, Player player) {
        AbstractContainerMenu menu = player.containerMenu;
        if (menu != null && menu.containerId == containerId && menu.stillValid(player)) menu.clicked(slotId, button, clickType, player);
    }
}
