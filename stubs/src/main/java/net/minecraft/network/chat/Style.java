// Stand-in for Minecraft 1.21.1 net.minecraft.network.chat.Style: colour and format of a text part (only the empty style is used).
package net.minecraft.network.chat;

public final class Style {
    public static final Style EMPTY = new Style();

    private Style() {}
}
