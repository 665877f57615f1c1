// Stand-in for Mojang DataFixerUpper com.mojang.serialization.Codec: encodes values to plain Java data and back.
package com.mojang.serialization;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;
import java.util.function.Supplier;

public interface Codec<A> extends Encoder<A>, Decoder<A> {
    Codec<Integer> INT = number("int", Number::intValue);
    Codec<Long> LONG = number("long", Number::longValue);
    Codec<Float> FLOAT = number("float", Number::floatValue);
    Codec<Double> DOUBLE = number("double", Number::doubleValue);
    Codec<Byte> BYTE = number("byte", Number::byteValue);
    Codec<Short> SHORT = number("short", Number::shortValue);
    Codec<Boolean> BOOL = of(b -> b, o -> {
        if (o instanceof Boolean b) return b;
        if (o instanceof Number n) return n.intValue() != 0;
        throw new IllegalArgumentException("Not a boolean: " + o);
    });
    Codec<String> STRING = of(s -> s, o -> {
        if (o instanceof String s) return s;
        throw new IllegalArgumentException("Not a string: " + o);
    });

    static <A> Codec<A> of(Encoder<A> encoder, Decoder<A> decoder) {
        return new Codec<>() {
            @Override
            public Object encode(A value) { return encoder.encode(value); }

            @Override
            public A decode(Object value) { return decoder.decode(value); }
        };
    }

    private static <N extends Number> Codec<N> number(String what, Function<Number, N> convert) {
        return of(n -> n, o -> {
            if (o instanceof Number n) return convert.apply(n);
            throw new IllegalArgumentException("Not a number (" + what + "): " + o);
        });
    }

    static Codec<Integer> intRange(int min, int max) {
        return INT.validate(i -> i >= min && i <= max, i -> "Value " + i + " outside of range [" + min + ":" + max + "]");
    }

    static <A> Codec<A> unit(A value) {
        return unit(() -> value);
    }

    static <A> Codec<A> unit(Supplier<A> value) {
        return MapCodec.unit(value).codec();
    }

    default Codec<A> validate(java.util.function.Predicate<A> ok, Function<A, String> message) {
        Codec<A> self = this;
        return of(a -> {
            if (!ok.test(a)) throw new IllegalArgumentException(message.apply(a));
            return self.encode(a);
        }, o -> {
            A a = self.decode(o);
            if (!ok.test(a)) throw new IllegalArgumentException(message.apply(a));
            return a;
        });
    }

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        Codec<A> self = this;
        return of(s -> self.encode(from.apply(s)), o -> to.apply(self.decode(o)));
    }

    default Codec<List<A>> listOf() {
        Codec<A> self = this;
        return of(list -> {
            List<Object> out = new ArrayList<>();
            for (A a : list) out.add(self.encode(a));
            return out;
        }, o -> {
            if (!(o instanceof List<?> in)) throw new IllegalArgumentException("Not a list: " + o);
            List<A> out = new ArrayList<>();
            for (Object e : in) out.add(self.decode(e));
            return List.copyOf(out);
        });
    }

    default MapCodec<A> fieldOf(String name) {
        Codec<A> self = this;
        return new MapCodec<>() {
            @Override
            public Map<String, Object> encode(A value) { return Map.of(name, self.encode(value)); }

            @Override
            public A decode(Map<String, Object> map) {
                if (!map.containsKey(name)) throw new IllegalArgumentException("No key " + name + " in " + map);
                return self.decode(map.get(name));
            }
        };
    }

    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return optionalFieldOf(name).xmap(o -> o.orElse(defaultValue), a -> a.equals(defaultValue) ? Optional.empty() : Optional.of(a));
    }

    default MapCodec<Optional<A>> optionalFieldOf(String name) {
        Codec<A> self = this;
        return new MapCodec<>() {
            @Override
            public Map<String, Object> encode(Optional<A> value) {
                return value.isPresent() ? Map.of(name, self.encode(value.get())) : Map.of();
            }

            @Override
            public Optional<A> decode(Map<String, Object> map) {
                return map.containsKey(name) ? Optional.of(self.decode(map.get(name))) : Optional.empty();
            }
        };
    }

    default <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input) {
        try {
            return DataResult.success(ops.fromJava(encode(input)));
        } catch (RuntimeException e) {
            return DataResult.error(e::getMessage);
        }
    }

    default <T> DataResult<A> parse(DynamicOps<T> ops, T input) {
        try {
            return DataResult.success(decode(ops.toJava(input)));
        } catch (RuntimeException e) {
            return DataResult.error(() -> String.valueOf(e.getMessage()));
        }
    }
}
