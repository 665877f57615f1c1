// Stand-in for Minecraft 1.21.1 net.minecraft.util.FormattedCharSink: receives text one styled code point at a time.
package net.minecraft.util;

import net.minecraft.network.chat.Style;

@FunctionalInterface
public interface FormattedCharSink {
    boolean accept(int positionInCurrentSequence, Style style, int codePoint);
}
