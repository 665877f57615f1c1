// Stand-in for Minecraft 1.21.1 net.minecraft.network.chat.MutableComponent: literal text or a translation key.
package net.minecraft.network.chat;

import net.minecraft.locale.Language;

import java.util.Objects;

public class MutableComponent implements Component {
    private final String literal;
    private final String key;

    MutableComponent(String literal, String key) {
        this.literal = literal;
        this.key = key;
    }

    // a key without en_us translation reads as itself
    @Override
    public String getString() { return literal != null ? literal : Language.getInstance().getOrDefault(key); }

    @Override
    public boolean equals(Object o) { return o instanceof MutableComponent m && Objects.equals(literal, m.literal) && Objects.equals(key, m.key); }

    @Override
    public int hashCode() { return Objects.hash(literal, key); }

    @Override
    public String toString() { return literal != null ? "literal{" + literal + "}" : "translation{key='" + key + "'}"; }
}
