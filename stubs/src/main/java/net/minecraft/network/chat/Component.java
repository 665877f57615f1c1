// Stand-in for Minecraft 1.21.1 net.minecraft.network.chat.Component: chat text, literal or translated.
package net.minecraft.network.chat;

public interface Component extends FormattedText {
    static MutableComponent literal(String text) {
        return new MutableComponent(text, null);
    }

    static MutableComponent translatable(String key) {
        return new MutableComponent(null, key);
    }
}
