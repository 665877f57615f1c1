// Stand-in for Mojang DataFixerUpper com.mojang.serialization.Encoder: turns a value into plain Java data (numbers, strings, lists, maps).
package com.mojang.serialization;

@FunctionalInterface
public interface Encoder<A> {
    Object encode(A value);
}
