// Stand-in for Minecraft 1.21.1 net.minecraft.util.StringRepresentable: a value with a lower-case serialized name.
package net.minecraft.util;

import com.mojang.serialization.Codec;

import java.util.function.Supplier;

public interface StringRepresentable {
    String getSerializedName();

    static <E extends Enum<E> & StringRepresentable> Codec<E> fromEnum(Supplier<E[]> values) {
        return Codec.STRING.xmap(name -> {
            for (E e : values.get()) if (e.getSerializedName().equals(name)) return e;
            throw new IllegalArgumentException("Unknown element name: " + name);
        }, StringRepresentable::getSerializedName);
    }
}
