// Stand-in for Minecraft 1.21.1 net.minecraft.client.renderer.GameRenderer: core shaders, the camera and the post-processing effect.
package net.minecraft.client.renderer;

import com.google.gson.JsonParseException;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import java.io.IOException;
import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;

public class GameRenderer implements AutoCloseable {
    private static final ShaderInstance POSITION_COLOR = new ShaderInstance("position_color", DefaultVertexFormat.POSITION_COLOR);
    private static final ShaderInstance POSITION_TEX = new ShaderInstance("position_tex", DefaultVertexFormat.POSITION_TEX);

    private final Minecraft minecraft;
    private final Camera mainCamera = new Camera();
    private PostChain postEffect;
    private boolean effectActive;

    public GameRenderer(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public static ShaderInstance getPositionColorShader() { return POSITION_COLOR; }

    public static ShaderInstance getPositionTexShader() { return POSITION_TEX; }

    /** Loads a post chain from assets/<ns>/<path> on the class path; a file that is missing or bad is logged and no effect is active. */
    public void loadEffect(ResourceLocation id) {
        if (postEffect != null) postEffect.close();
        try {
            postEffect = new PostChain(id);
            effectActive = true;
        } catch (IOException | JsonParseException | IllegalStateException e) {
            System.err.println("[GameRenderer] Failed to load shader: " + id + " (" + e + ")");
            postEffect = null;
            effectActive = false;
        }
    }

    public void shutdownEffect() {
        if (postEffect != null) postEffect.close();
        postEffect = null;
        effectActive = false;
    }

    public PostChain currentEffect() { return effectActive ? postEffect : null; }

    /** The camera, placed at the player's eyes with the player's facing. */
    public Camera getMainCamera() {
        if (minecraft.player != null) {
            mainCamera.setup(new Vec3(minecraft.player.getX(), minecraft.player.getEyeY(), minecraft.player.getZ()),
                    minecraft.player.getYRot(), minecraft.player.getXRot());
        }
        return mainCamera;
    }

    @Override
    public void close() { shutdownEffect(); }
}
