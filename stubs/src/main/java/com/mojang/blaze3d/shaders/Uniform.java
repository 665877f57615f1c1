// Stand-in for Minecraft 1.21.1 com.mojang.blaze3d.shaders.Uniform: a shader uniform.
package com.mojang.blaze3d.shaders;

import java.util.Arrays;

public class Uniform {
    private final String name;
    private final float[] values;

    public Uniform(String name, int count) {
        this.name = name;
        this.values = new float[count];
    }

    public void set(float x) { set(new float[]{x}); }

    public void set(float[] v) { System.arraycopy(v, 0, values, 0, Math.min(v.length, values.length)); }

    @Override
    public String toString() { return name + "=" + Arrays.toString(values); }
}
