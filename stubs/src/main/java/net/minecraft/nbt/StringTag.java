// Stand-in for Minecraft 1.21.1 net.minecraft.nbt.StringTag: an NBT string.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public final class StringTag implements Tag {
    private final String data;

    private StringTag(String data) {
        this.data = data;
    }

    public static StringTag valueOf(String data) {
        return new StringTag(java.util.Objects.requireNonNull(data));
    }

    @Override
    public byte getId() { return TAG_STRING; }

    @Override
    public StringTag copy() { return this; }

    @Override
    public void write(DataOutput out) throws IOException { out.writeUTF(data); }

    public String getAsString() { return data; }

    /**
     * Always uses double quotes, while Minecraft switches to single quotes for text that holds a
     * double quote.
     */
    static String quote(String s) { return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\""; }

    @Override
    public boolean equals(Object o) { return o instanceof StringTag s && data.equals(s.data); }

    @Override
    public int hashCode() { return data.hashCode(); }

    @Override
    public String toString() { return quote(data); }
}
