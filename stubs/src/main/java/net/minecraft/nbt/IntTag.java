// Stand-in for Minecraft 1.21.1 net.minecraft.nbt.IntTag: an NBT int value.
package net.minecraft.nbt;

public final class IntTag extends NumericTag {
    private IntTag(int data) {
        super(TAG_INT, data);
    }

    public static IntTag valueOf(int data) {
        return new IntTag(data);
    }
}
