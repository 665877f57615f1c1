// Stand-in for Minecraft 1.21.1 net.minecraft.nbt.NumericTag: a number tag (byte, int, long, float or double, by its id).
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class NumericTag implements Tag {
    private final byte id;
    private final Number data;

    NumericTag(byte id, Number data) {
        this.id = id;
        this.data = data;
    }

    @Override
    public byte getId() { return id; }

    @Override
    public NumericTag copy() { return this; }

    public Number getAsNumber() { return data; }

    public int getAsInt() { return data.intValue(); }

    @Override
    public void write(DataOutput out) throws IOException {
        switch (id) {
            case TAG_BYTE -> out.writeByte(data.intValue());
            case TAG_INT -> out.writeInt(data.intValue());
            case TAG_LONG -> out.writeLong(data.longValue());
            case TAG_FLOAT -> out.writeFloat(data.floatValue());
            default -> out.writeDouble(data.doubleValue());
        }
    }

    @Override
    public boolean equals(Object o) { return o instanceof NumericTag n && n.id == id && n.data.equals(data); }

    @Override
    public int hashCode() { return data.hashCode(); }

    @Override
    public String toString() {
        return data + switch (id) {
            case TAG_BYTE -> "b";
            case TAG_LONG -> "L";
            case TAG_FLOAT -> "f";
            case TAG_DOUBLE -> "d";
            default -> "";
        };
    }
}
