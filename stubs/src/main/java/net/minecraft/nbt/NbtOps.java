// Stand-in for Minecraft 1.21.1 net.minecraft.nbt.NbtOps: plain Java data <-> NBT tags, for codecs.
package net.minecraft.nbt;

import com.mojang.serialization.DynamicOps;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class NbtOps implements DynamicOps<Tag> {
    public static final NbtOps INSTANCE = new NbtOps();

    private NbtOps() {}

    @Override
    public Tag fromJava(Object plain) {
        if (plain instanceof Tag t) return t;
        if (plain instanceof Boolean b) return ByteTag.valueOf(b);
        if (plain instanceof Byte b) return ByteTag.valueOf(b);
        if (plain instanceof Short s) return ShortTag.valueOf(s);
        if (plain instanceof Integer i) return IntTag.valueOf(i);
        if (plain instanceof Long l) return LongTag.valueOf(l);
        if (plain instanceof Float f) return FloatTag.valueOf(f);
        if (plain instanceof Number n) return DoubleTag.valueOf(n.doubleValue());
        if (plain instanceof String s) return StringTag.valueOf(s);
        if (plain instanceof List<?> list) {
            ListTag tag = new ListTag();
            for (Object o : list) tag.add(fromJava(o));
            return tag;
        }
        if (plain instanceof Map<?, ?> map) {
            CompoundTag tag = new CompoundTag();
            map.forEach((k, v) -> tag.put(String.valueOf(k), fromJava(v)));
            return tag;
        }
        throw new IllegalArgumentException("Not plain data: " + (plain == null ? "null" : plain.getClass().getName()));
    }

    @Override
    public Object toJava(Tag value) {
        if (value instanceof NumericTag n) return n.getAsNumber();
        if (value instanceof StringTag s) return s.getAsString();
        if (value instanceof ListTag l) {
            List<Object> out = new ArrayList<>();
            for (Tag t : l) out.add(toJava(t));
            return out;
        }
        if (value instanceof CompoundTag c) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (String k : c.getAllKeys()) out.put(k, toJava(c.get(k)));
            return out;
        }
        throw new IllegalArgumentException("Unsupported tag: " + value);
    }
}
