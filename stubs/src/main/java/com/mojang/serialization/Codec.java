// Stand-in for Mojang DataFixerUpper com.mojang.serialization.Codec: encodes values to plain Java data (numbers, strings, lists, maps) and back.
package com.mojang.serialization;

import java.util.function.Function;

public interface Codec<A> {
    Codec<Integer> INT = of(i -> i, o -> ((Number) o).intValue());
    Codec<Boolean> BOOL = of(b -> b, o -> o instanceof Number n ? n.intValue() != 0 : (Boolean) o);

    Object encode(A value);

    A decode(Object plain);

    static <A> Codec<A> of(Function<A, Object> encoder, Function<Object, A> decoder) {
        return new Codec<>() {
            @Override
            public Object encode(A value) { return encoder.apply(value); }

            @Override
            public A decode(Object plain) { return decoder.apply(plain); }
        };
    }

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return of(s -> encode(from.apply(s)), o -> to.apply(decode(o)));
    }

    default <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input) {
        // A RuntimeException thrown while coding becomes an error result here; the real Codec lets
        // it propagate.
        try {
            return DataResult.success(ops.fromJava(encode(input)));
        } catch (RuntimeException e) {
            return DataResult.error(e::toString);
        }
    }

    default <T> DataResult<A> parse(DynamicOps<T> ops, T input) {
        try {
            return DataResult.success(decode(ops.toJava(input)));
        } catch (RuntimeException e) {
            return DataResult.error(e::toString);
        }
    }
}
