// Stand-in for Minecraft 1.21.1 com.mojang.blaze3d.systems.RenderSystem: the render state.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;
import net.minecraft.client.renderer.ShaderInstance;

public final class RenderSystem {
    private static ShaderInstance shader;

    /**
     * The blend and depth calls change nothing in this stub, while the real ones set OpenGL state.
     */
    public static void enableBlend() {}

    public static void disableBlend() {}

    public static void defaultBlendFunc() {}

    public static void enableDepthTest() {}

    public static void disableDepthTest() {}

    public static void setShader(Supplier<ShaderInstance> supplier) { shader = supplier.get(); }

    public static ShaderInstance getShader() { return shader; }
}
