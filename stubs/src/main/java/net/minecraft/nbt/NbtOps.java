// Stand-in for Minecraft 1.21.1 net.minecraft.nbt.NbtOps: plain Java data <-> NBT tags, for codecs.
package net.minecraft.nbt;

import com.mojang.serialization.DynamicOps;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class NbtOps implements DynamicOps<Tag> {
    public static final NbtOps INSTANCE = new NbtOps();

    @Override
    public Tag fromJava(Object plain) {
        if (plain instanceof Boolean b) return new NumericTag(Tag.TAG_BYTE, (byte) (b ? 1 : 0));
        if (plain instanceof Byte b) return new NumericTag(Tag.TAG_BYTE, b);
        if (plain instanceof Integer i) return IntTag.valueOf(i);
        if (plain instanceof Long l) return new NumericTag(Tag.TAG_LONG, l);
        if (plain instanceof Float f) return new NumericTag(Tag.TAG_FLOAT, f);
        if (plain instanceof Double d) return new NumericTag(Tag.TAG_DOUBLE, d);
        if (plain instanceof String s) return StringTag.valueOf(s);
        if (plain instanceof List<?> list) {
            ListTag tag = new ListTag();
            for (Object o : list) tag.add(fromJava(o));
            return tag;
        }
        if (plain instanceof Map<?, ?> map) {
            CompoundTag tag = new CompoundTag();
            map.forEach((k, v) -> tag.put((String) k, fromJava(v)));
            return tag;
        }
        throw new IllegalArgumentException("Not plain data: " + plain);
    }

    @Override
    public Object toJava(Tag value) {
        if (value instanceof NumericTag n) return n.getAsNumber();
        if (value instanceof StringTag s) return s.getAsString();
        if (value instanceof ListTag l) return l.stream().map(this::toJava).toList();
        Map<String, Object> out = new LinkedHashMap<>();
        CompoundTag c = (CompoundTag) value;
        for (String k : c.getAllKeys()) out.put(k, toJava(c.get(k)));
        return out;
    }
}
