// Stand-in for Mojang DataFixerUpper com.mojang.serialization.Decoder: reads a value back from plain Java data.
package com.mojang.serialization;

@FunctionalInterface
public interface Decoder<A> {
    A decode(Object value);
}
