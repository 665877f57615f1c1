// Stand-in for Mojang DataFixerUpper com.mojang.datafixers.Products: the grouped fields of a RecordCodecBuilder.
package com.mojang.datafixers;

import com.mojang.datafixers.util.Function3;
import com.mojang.datafixers.util.Function4;
import com.mojang.datafixers.util.Function5;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.BiFunction;
import java.util.function.Function;

public final class Products {
    private Products() {}

    public record P1<O, T1>(RecordCodecBuilder<O, T1> t1) {
        public RecordCodecBuilder<O, O> apply(RecordCodecBuilder.Instance<O> instance, Function<T1, O> f) {
            return RecordCodecBuilder.combine(m -> f.apply(t1.decodeField(m)), t1);
        }
    }

    public record P2<O, T1, T2>(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2) {
        public RecordCodecBuilder<O, O> apply(RecordCodecBuilder.Instance<O> instance, BiFunction<T1, T2, O> f) {
            return RecordCodecBuilder.combine(m -> f.apply(t1.decodeField(m), t2.decodeField(m)), t1, t2);
        }
    }

    public record P3<O, T1, T2, T3>(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2, RecordCodecBuilder<O, T3> t3) {
        public RecordCodecBuilder<O, O> apply(RecordCodecBuilder.Instance<O> instance, Function3<T1, T2, T3, O> f) {
            return RecordCodecBuilder.combine(m -> f.apply(t1.decodeField(m), t2.decodeField(m), t3.decodeField(m)), t1, t2, t3);
        }
    }

    public record P4<O, T1, T2, T3, T4>(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2, RecordCodecBuilder<O, T3> t3,
                                        RecordCodecBuilder<O, T4> t4) {
        public RecordCodecBuilder<O, O> apply(RecordCodecBuilder.Instance<O> instance, Function4<T1, T2, T3, T4, O> f) {
            return RecordCodecBuilder.combine(m -> f.apply(t1.decodeField(m), t2.decodeField(m), t3.decodeField(m), t4.decodeField(m)),
                    t1, t2, t3, t4);
        }
    }

    public record P5<O, T1, T2, T3, T4, T5>(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2, RecordCodecBuilder<O, T3> t3,
                                            RecordCodecBuilder<O, T4> t4, RecordCodecBuilder<O, T5> t5) {
        public RecordCodecBuilder<O, O> apply(RecordCodecBuilder.Instance<O> instance, Function5<T1, T2, T3, T4, T5, O> f) {
            return RecordCodecBuilder.combine(m -> f.apply(t1.decodeField(m), t2.decodeField(m), t3.decodeField(m), t4.decodeField(m),
                    t5.decodeField(m)), t1, t2, t3, t4, t5);
        }
    }
}
