// Stand-in for Minecraft 1.21.1 net.minecraft.nbt.FloatTag: an NBT float value.
package net.minecraft.nbt;

public final class FloatTag extends NumericTag {
    private FloatTag(float data) {
        super(TAG_FLOAT, data);
    }

    public static FloatTag valueOf(float data) {
        return new FloatTag(data);
    }
}
