// Stand-in for Minecraft 1.21.1 net.minecraft.nbt.NbtIo: reads and writes tags in the binary NBT format.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class NbtIo {
    private NbtIo() {}

    /** Writes a named root tag (empty name), as the game does. */
    public static void write(CompoundTag tag, DataOutput out) throws IOException {
        writeUnnamedTag(tag, out);
    }

    public static void writeUnnamedTag(Tag tag, DataOutput out) throws IOException {
        out.writeByte(tag.getId());
        if (tag.getId() != Tag.TAG_END) {
            out.writeUTF("");
            tag.write(out);
        }
    }

    public static CompoundTag read(DataInput in) throws IOException {
        Tag tag = readUnnamedTag(in);
        if (tag instanceof CompoundTag c) return c;
        throw new IOException("Root tag must be a named compound tag");
    }

    public static Tag readUnnamedTag(DataInput in) throws IOException {
        byte id = in.readByte();
        if (id == Tag.TAG_END) return null;
        in.readUTF();
        return readPayload(id, in);
    }

    static Tag readPayload(byte id, DataInput in) throws IOException {
        switch (id) {
            case Tag.TAG_BYTE: return ByteTag.valueOf(in.readByte());
            case Tag.TAG_SHORT: return ShortTag.valueOf(in.readShort());
            case Tag.TAG_INT: return IntTag.valueOf(in.readInt());
            case Tag.TAG_LONG: return LongTag.valueOf(in.readLong());
            case Tag.TAG_FLOAT: return FloatTag.valueOf(in.readFloat());
            case Tag.TAG_DOUBLE: return DoubleTag.valueOf(in.readDouble());
            case Tag.TAG_STRING: return StringTag.valueOf(in.readUTF());
            case Tag.TAG_LIST: {
                byte type = in.readByte();
                int n = in.readInt();
                List<Tag> items = new ArrayList<>(n);
                for (int i = 0; i < n; i++) items.add(readPayload(type, in));
                return new ListTag(items, n == 0 ? Tag.TAG_END : type);
            }
            case Tag.TAG_COMPOUND: {
                Map<String, Tag> tags = new LinkedHashMap<>();
                byte t;
                while ((t = in.readByte()) != Tag.TAG_END) {
                    String key = in.readUTF();
                    tags.put(key, readPayload(t, in));
                }
                return new CompoundTag(tags);
            }
            default: throw new IOException("Unsupported NBT tag type " + id);
        }
    }
}
