// Stand-in for Mojang DataFixerUpper com.mojang.serialization.MapCodec: encodes a value as the fields of a map.
package com.mojang.serialization;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

public abstract class MapCodec<A> {
    public abstract Map<String, Object> encode(A value);

    public abstract A decode(Map<String, Object> map);

    public static <A> MapCodec<A> of(Function<A, Map<String, Object>> encoder, Function<Map<String, Object>, A> decoder) {
        return new MapCodec<>() {
            @Override
            public Map<String, Object> encode(A value) { return encoder.apply(value); }

            @Override
            public A decode(Map<String, Object> map) { return decoder.apply(map); }
        };
    }

    public static <A> MapCodec<A> unit(Supplier<A> value) {
        return of(a -> new LinkedHashMap<>(), map -> value.get());
    }

    @SuppressWarnings("unchecked")
    public Codec<A> codec() {
        // Input that is not a Map throws ClassCastException here, where DataFixerUpper gives an
        // error result.
        return Codec.of(this::encode, o -> decode((Map<String, Object>) o));
    }
}
