// Stand-in for Minecraft 1.21.1 net.minecraft.network.FriendlyByteBuf: a growable byte buffer with the game's field encodings.
package net.minecraft.network;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

public class FriendlyByteBuf {
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private final DataOutputStream out = new DataOutputStream(bytes);
    private int readerIndex;

    private interface Writer {
        void write(DataOutputStream out) throws IOException;
    }

    private interface Reader<T> {
        T read(DataInputStream in) throws IOException;
    }

    private FriendlyByteBuf write(Writer writer) {
        try {
            writer.write(out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return this;
    }

    private <T> T read(Reader<T> reader) {
        byte[] data = bytes.toByteArray();
        ByteArrayInputStream in = new ByteArrayInputStream(data, readerIndex, data.length - readerIndex);
        try {
            T value = reader.read(new DataInputStream(in));
            readerIndex = data.length - in.available();
            return value;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public FriendlyByteBuf writeBoolean(boolean b) { return write(o -> o.writeBoolean(b)); }

    public boolean readBoolean() { return read(DataInputStream::readBoolean); }

    // 7 bits a byte, low bits first; the high bit says more follow
    public FriendlyByteBuf writeVarInt(int value) {
        for (; (value & ~0x7F) != 0; value >>>= 7) bytes.write(value & 0x7F | 0x80);
        bytes.write(value);
        return this;
    }

    public int readVarInt() {
        return read(in -> {
            int value = 0;
            for (int shift = 0; shift < 35; shift += 7) {
                byte b = in.readByte();
                value |= (b & 0x7F) << shift;
                if (b >= 0) return value;
            }
            throw new IOException("VarInt too big");
        });
    }

    public FriendlyByteBuf writeBlockPos(BlockPos pos) { return write(o -> o.writeLong(pos.asLong())); }

    public BlockPos readBlockPos() { return BlockPos.of(read(DataInputStream::readLong)); }

    /**
     * Uses Java's writeUTF, with a two-byte length and modified UTF-8, while Minecraft's writeUtf
     * puts a VarInt length before standard UTF-8.
     */
    public FriendlyByteBuf writeResourceLocation(ResourceLocation id) { return write(o -> o.writeUTF(id.toString())); }

    public ResourceLocation readResourceLocation() { return ResourceLocation.parse(read(in -> in.readUTF())); }

    /**
     * Writes an empty root name after the type byte, while Minecraft's network NBT writes the type
     * byte and payload with no name.
     */
    public FriendlyByteBuf writeNbt(Tag tag) { return write(o -> NbtIo.writeUnnamedTag(tag, o)); }

    public CompoundTag readNbt() { return read(in -> (CompoundTag) NbtIo.readUnnamedTag(in)); }
}
