// Stand-in for Mojang DataFixerUpper com.mojang.serialization.codecs.RecordCodecBuilder: builds a map codec from record fields.
package com.mojang.serialization.codecs;

import com.mojang.datafixers.Products;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;

/** One field of a record O of type F (or, after apply, the whole record with F = O). */
public final class RecordCodecBuilder<O, F> {
    final BiConsumer<O, Map<String, Object>> encoder;
    final Function<Map<String, Object>, F> decoder;

    RecordCodecBuilder(BiConsumer<O, Map<String, Object>> encoder, Function<Map<String, Object>, F> decoder) {
        this.encoder = encoder;
        this.decoder = decoder;
    }

    public static <O, F> RecordCodecBuilder<O, F> of(Function<O, F> getter, MapCodec<F> codec) {
        return new RecordCodecBuilder<>((o, out) -> out.putAll(codec.encode(getter.apply(o))), codec::decode);
    }

    public static <O> MapCodec<O> mapCodec(Function<Instance<O>, ? extends RecordCodecBuilder<O, O>> builder) {
        RecordCodecBuilder<O, O> b = builder.apply(new Instance<>());
        return new MapCodec<>() {
            @Override
            public Map<String, Object> encode(O value) {
                Map<String, Object> out = new LinkedHashMap<>();
                b.encoder.accept(value, out);
                return out;
            }

            @Override
            public O decode(Map<String, Object> map) { return b.decoder.apply(map); }
        };
    }

    public static <O> Codec<O> create(Function<Instance<O>, ? extends RecordCodecBuilder<O, O>> builder) {
        return mapCodec(builder).codec();
    }

    public static final class Instance<O> {
        public <T1> Products.P1<O, T1> group(RecordCodecBuilder<O, T1> t1) {
            return new Products.P1<>(t1);
        }

        public <T1, T2> Products.P2<O, T1, T2> group(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2) {
            return new Products.P2<>(t1, t2);
        }

        public <T1, T2, T3> Products.P3<O, T1, T2, T3> group(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2,
                                                             RecordCodecBuilder<O, T3> t3) {
            return new Products.P3<>(t1, t2, t3);
        }

        public <T1, T2, T3, T4> Products.P4<O, T1, T2, T3, T4> group(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2,
                                                                     RecordCodecBuilder<O, T3> t3, RecordCodecBuilder<O, T4> t4) {
            return new Products.P4<>(t1, t2, t3, t4);
        }

        public <T1, T2, T3, T4, T5> Products.P5<O, T1, T2, T3, T4, T5> group(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2,
                                                                             RecordCodecBuilder<O, T3> t3, RecordCodecBuilder<O, T4> t4,
                                                                             RecordCodecBuilder<O, T5> t5) {
            return new Products.P5<>(t1, t2, t3, t4, t5);
        }
    }

    /** Used by Products: the record built from the decoded fields, encoded field by field. */
    @SafeVarargs
    public static <O> RecordCodecBuilder<O, O> combine(Function<Map<String, Object>, O> decoder, RecordCodecBuilder<O, ?>... fields) {
        return new RecordCodecBuilder<>((o, out) -> {
            for (RecordCodecBuilder<O, ?> f : fields) f.encoder.accept(o, out);
        }, decoder);
    }

    public F decodeField(Map<String, Object> map) {
        return decoder.apply(map);
    }
}
