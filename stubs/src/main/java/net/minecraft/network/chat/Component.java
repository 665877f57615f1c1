// Stand-in for Minecraft 1.21.1 net.minecraft.network.chat.Component: chat text (literal or translated) with style and siblings.
package net.minecraft.network.chat;

import net.minecraft.util.FormattedCharSequence;

import java.util.List;

public interface Component extends FormattedText {
    Style getStyle();

    List<Component> getSiblings();

    MutableComponent plainCopy();

    MutableComponent copy();

    FormattedCharSequence getVisualOrderText();

    static MutableComponent literal(String text) {
        return MutableComponent.literalOf(text);
    }

    static MutableComponent empty() {
        return literal("");
    }

    static Component nullToEmpty(String text) {
        return text == null ? empty() : literal(text);
    }

    static MutableComponent translatable(String key) {
        return MutableComponent.translatableOf(key, null);
    }

    static MutableComponent translatable(String key, Object... args) {
        return MutableComponent.translatableOf(key, null, args);
    }

    static MutableComponent translatableWithFallback(String key, String fallback) {
        return MutableComponent.translatableOf(key, fallback);
    }

    static MutableComponent translatableWithFallback(String key, String fallback, Object... args) {
        return MutableComponent.translatableOf(key, fallback, args);
    }
}
