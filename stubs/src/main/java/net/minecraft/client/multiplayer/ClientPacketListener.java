// Stand-in for Minecraft 1.21.1 net.minecraft.client.multiplayer.ClientPacketListener: the client's connection to the server.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

public class ClientPacketListener {
    public final List<String> sentChat = new ArrayList<>();

    // the chat packet holds at most 256 characters; a longer one fails to encode
    public void sendChat(String message) {
        if (message.length() > 256) throw new IllegalArgumentException("String too big (was " + message.length() + " characters, max 256)");
        sentChat.add(message);
    }
}
