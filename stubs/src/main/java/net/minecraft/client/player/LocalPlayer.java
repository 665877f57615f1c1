// Stand-in for Minecraft 1.21.1 net.minecraft.client.player.LocalPlayer: the one player, as the client sees it.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class LocalPlayer extends Player {
    public final ClientPacketListener connection = new ClientPacketListener();

    public LocalPlayer(Level level) {
        super(level, "Dev");
    }
}
