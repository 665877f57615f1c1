// Stand-in for Mojang DataFixerUpper com.mojang.serialization.MapCodec: encodes a value as the fields of a map.
package com.mojang.serialization;

import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

public abstract class MapCodec<A> {
    public abstract Map<String, Object> encode(A value);

    public abstract A decode(Map<String, Object> map);

    public static <A> MapCodec<A> unit(A value) {
        return unit(() -> value);
    }

    public static <A> MapCodec<A> unit(Supplier<A> value) {
        return new MapCodec<>() {
            @Override
            public Map<String, Object> encode(A a) { return Map.of(); }

            @Override
            public A decode(Map<String, Object> map) { return value.get(); }
        };
    }

    public Codec<A> codec() {
        MapCodec<A> self = this;
        return Codec.of(a -> new LinkedHashMap<>(self.encode(a)), o -> {
            if (!(o instanceof Map<?, ?> m)) throw new IllegalArgumentException("Not a map: " + o);
            Map<String, Object> map = new LinkedHashMap<>();
            m.forEach((k, v) -> map.put(String.valueOf(k), v));
            return self.decode(map);
        });
    }

    public <S> MapCodec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        MapCodec<A> self = this;
        return new MapCodec<>() {
            @Override
            public Map<String, Object> encode(S value) { return self.encode(from.apply(value)); }

            @Override
            public S decode(Map<String, Object> map) { return to.apply(self.decode(map)); }
        };
    }

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return RecordCodecBuilder.of(getter, this);
    }
}
