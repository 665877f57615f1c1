// Stand-in for Minecraft 1.21.1 net.minecraft.client.renderer.GameRenderer: shaders, camera, post effect.
package net.minecraft.client.renderer;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;

public class GameRenderer {
    private static final ShaderInstance POSITION_COLOR = new ShaderInstance("position_color");
    private final Minecraft minecraft;
    private final Camera mainCamera = new Camera();
    private PostChain postEffect;

    public GameRenderer(Minecraft minecraft) { this.minecraft = minecraft; }

    public static ShaderInstance getPositionColorShader() { return POSITION_COLOR; }

    public void loadEffect(ResourceLocation id) {
        try {
            postEffect = new PostChain(id);
        } catch (Exception e) {
            System.err.println("[GameRenderer] Failed to load shader: " + id + " (" + e + ")");
            postEffect = null;
        }
    }

    /**
     * Drops the chain without closing it, while Minecraft's shutdownEffect closes the chain before
     * clearing it.
     */
    public void shutdownEffect() { postEffect = null; }

    public PostChain currentEffect() { return postEffect; }

    public Camera getMainCamera() {
        if (minecraft.player != null) mainCamera.setup(minecraft.player.getYRot(), minecraft.player.getXRot());
        return mainCamera;
    }
}
