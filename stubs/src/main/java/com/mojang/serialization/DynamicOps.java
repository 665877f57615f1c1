// Stand-in for Mojang DataFixerUpper com.mojang.serialization.DynamicOps: converts between plain Java data and one data format.
package com.mojang.serialization;

public interface DynamicOps<T> {
    T fromJava(Object plain);

    Object toJava(T value);
}
