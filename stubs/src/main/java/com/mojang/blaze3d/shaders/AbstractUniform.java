// Stand-in for Minecraft 1.21.1 com.mojang.blaze3d.shaders.AbstractUniform: a shader uniform that ignores what is set (the dummy for missing names).
package com.mojang.blaze3d.shaders;

public class AbstractUniform {
    public void set(float x) {}

    public void set(float x, float y) {}

    public void set(float x, float y, float z) {}

    public void set(float x, float y, float z, float w) {}

    public void set(int x) {}
}
