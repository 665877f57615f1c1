// Stand-in for Minecraft 1.21.1 net.minecraft.client.multiplayer.ClientPacketListener: the client's connection to the server.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

public class ClientPacketListener {
    public final List<String> sentChat = new ArrayList<>();

    public void sendChat(String message) { sentChat.add(message); }
}
