// Stand-in for Mojang DataFixerUpper com.mojang.serialization.DynamicOps: converts between plain Java data and one data format.
package com.mojang.serialization;

public interface DynamicOps<T> {
    /** Plain Java data (Number, Boolean, String, List, Map with String keys) to this format. */
    T fromJava(Object plain);

    /** This format to plain Java data. */
    Object toJava(T value);
}
