// Stand-in for Minecraft 1.21.1 net.minecraft.nbt.NbtIo: reads and writes tags in the binary NBT format.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public final class NbtIo {
    // null is written as a lone end byte
    public static void writeUnnamedTag(Tag tag, DataOutput out) throws IOException {
        out.writeByte(tag == null ? Tag.TAG_END : tag.getId());
        if (tag == null) return;
        out.writeUTF("");
        tag.write(out);
    }

    public static Tag readUnnamedTag(DataInput in) throws IOException {
        byte id = in.readByte();
        // Gives null for an end byte, while Minecraft returns EndTag.INSTANCE.
        if (id == Tag.TAG_END) return null;
        in.readUTF();
        return readPayload(id, in);
    }

    private static Tag readPayload(byte id, DataInput in) throws IOException {
        switch (id) {
            case Tag.TAG_BYTE: return new NumericTag(id, in.readByte());
            case Tag.TAG_INT: return IntTag.valueOf(in.readInt());
            case Tag.TAG_LONG: return new NumericTag(id, in.readLong());
            case Tag.TAG_FLOAT: return new NumericTag(id, in.readFloat());
            case Tag.TAG_DOUBLE: return new NumericTag(id, in.readDouble());
            case Tag.TAG_STRING: return StringTag.valueOf(in.readUTF());
            case Tag.TAG_LIST: {
                byte type = in.readByte();
                ListTag list = new ListTag();
                for (int n = in.readInt(); n > 0; n--) list.add(readPayload(type, in));
                return list;
            }
            case Tag.TAG_COMPOUND: {
                CompoundTag tag = new CompoundTag();
                for (byte t; (t = in.readByte()) != Tag.TAG_END; ) {
                    String key = in.readUTF();
                    tag.put(key, readPayload(t, in));
                }
                return tag;
            }
            // Short and array tags end up here, while Minecraft reads every NBT type, including
            // short and the byte, int and long arrays.
            default: throw new IOException("Unsupported NBT tag type " + id);
        }
    }
}
