// Stand-in for Minecraft 1.21.1 com.mojang.blaze3d.shaders.Uniform: a named shader uniform that keeps the values set on it.
package com.mojang.blaze3d.shaders;

import java.util.Arrays;

public class Uniform extends AbstractUniform {
    private final String name;
    private final String type;
    private final float[] values;

    public Uniform(String name, String type, int count) {
        this.name = name;
        this.type = type;
        this.values = new float[count];
    }

    public String getName() { return name; }

    public String getType() { return type; }

    public float[] getValues() { return values.clone(); }

    @Override
    public void set(float x) { put(x); }

    @Override
    public void set(float x, float y) { put(x, y); }

    @Override
    public void set(float x, float y, float z) { put(x, y, z); }

    @Override
    public void set(float x, float y, float z, float w) { put(x, y, z, w); }

    @Override
    public void set(int x) { put(x); }

    public void set(float[] v) { put(v); }

    private void put(float... v) {
        System.arraycopy(v, 0, values, 0, Math.min(v.length, values.length));
    }

    @Override
    public String toString() {
        return name + "=" + (values.length == 1 ? Float.toString(values[0]) : Arrays.toString(values));
    }
}
