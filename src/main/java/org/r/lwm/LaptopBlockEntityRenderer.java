/*
 * Draws a 128×128 radar image onto the laptop's screen face. Texture, location and update time are
 * all static, so every laptop shares one image that is built the first time a renderer is created.
 * About every 11 game ticks the image is rebuilt from TornadoTrackerEvent.REFLECTIVITY_MAP, with
 * each value turned into a colour from RadarColorTables.REF_STANDARD. render then turns the pose
 * to the block's facing, tilts it to the screen's angle, and draws one fully lit textured quad.
 */
package org.r.lwm;

import com.mojang.blaze3d.platform.NativeImage;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;

import org.joml.Matrix4f;

public class LaptopBlockEntityRenderer implements BlockEntityRenderer<LaptopBlockEntity> {

    private static DynamicTexture radarTexture;
    private static ResourceLocation radarTextureLoc;
    /**
     * Shared by all laptops, so one laptop's rebuild serves every other for the same tick window.
     */
    private static long lastUpdateTick = 0;

    public LaptopBlockEntityRenderer(BlockEntityRendererProvider.Context context) {
        if (radarTexture == null) {
            radarTexture = new DynamicTexture(128, 128, false);
            radarTextureLoc = Minecraft.getInstance().getTextureManager().register("laptop_radar_screen", radarTexture);
        }
    }

    private void updateRadarTexture() {
        NativeImage pixels = radarTexture.getPixels();
        if (pixels == null) return;

        // Each rebuild starts from a plain dark grey. Its red, green and blue are equal, so the
        // ABGR byte order does not change it.
        for (int x = 0; x < 128; x++) {
            for (int y = 0; y < 128; y++) {
                pixels.setPixelRGBA(x, y, 0xFF151515);
            }
        }

        Map<Long, Float> refMap = TornadoTrackerEvent.REFLECTIVITY_MAP;
        // With no data, a blank screen is still uploaded, so old returns do not stay visible.
        if (refMap == null || refMap.isEmpty()) {
            radarTexture.upload();
            return;
        }

        int res = TornadoTrackerEvent.RADAR_RESOLUTION;
        // Map keys are column + row × grid, with both shifted by res + 1. If res were 64, then
        // grid = 129, scale = 1.0, and cell (-64, -64) has key 1 + 1 × 129 = 130.
        int grid = (res * 2) + 1;
        float scale = 128.0f / (res * 2.0f);

        // The loop covers -res to res - 1, which is 2 × res cells per side, and scale stretches
        // exactly that span over 128 pixels.
        for (int x = -res; x < res; x++) {
            for (int z = -res; z < res; z++) {
                long id = (x + res + 1) + ((long)(z + res + 1) * grid);
                Float val = refMap.get(id);

                // Missing cells and cells equal to -999 keep the background.
                if (val == null || val == -999.0f) continue;

                // Stored values are scaled by 75 to dBZ, and anything under 5 dBZ is left blank.
                float dbz = val * 75.0f;
                if (dbz < 5.0f) continue;

                // 5 to 85 dBZ maps onto table indexes 0 to 39. A value of 0.6 gives 45 dBZ, norm
                // 0.5, index 19.
                float norm = Math.max(0, Math.min(1, (dbz - 5.0f) / 80.0f));
                int index = (int) (norm * 39);
                index = Math.max(0, Math.min(39, index));

                int hex = RadarColorTables.REF_STANDARD[index];
                int r = (hex >> 16) & 0xFF;
                int g = (hex >> 8) & 0xFF;
                int b = hex & 0xFF;

                // NativeImage stores pixels as ABGR
                int abgr = (0xFF << 24) | (b << 16) | (g << 8) | r;

                int px = (int)((x + res) * scale);
                int py = (int)((z + res) * scale);

                // Each cell fills a ceil(scale) square, at least 1 pixel, so neighbours leave no
                // gaps. Pixels past 127 are clipped.
                int intScale = Math.max(1, (int)Math.ceil(scale));
                for(int dx=0; dx<intScale; dx++) {
                    for(int dy=0; dy<intScale; dy++) {
                        if(px+dx < 128 && py+dy < 128) {
                            pixels.setPixelRGBA(px + dx, py + dy, abgr);
                        }
                    }
                }
            }
        }

        radarTexture.upload();
    }

    @Override
    public void render(LaptopBlockEntity blockEntity, float partialTicks, PoseStack poseStack, MultiBufferSource bufferSource, int combinedLight, int combinedOverlay) {
        long currentTick = blockEntity.getLevel().getGameTime();
        // The absolute difference also triggers a rebuild when game time jumps backwards. A gap of
        // more than 10 means at most one rebuild every 11 ticks.
        if (Math.abs(currentTick - lastUpdateTick) > 10) {
            updateRadarTexture();
            lastUpdateTick = currentTick;
        }

        poseStack.pushPose();

        // Rotating about the block centre turns the screen to match the laptop's FACING.
        poseStack.translate(0.5, 0.5, 0.5);
        Direction facing = blockEntity.getBlockState().getValue(LaptopBlock.FACING);
        float yRotation = -facing.toYRot();
        poseStack.mulPose(Axis.YP.rotationDegrees(yRotation));
        poseStack.translate(-0.5, -0.5, -0.5);

        // Moves to the lid's position and tilts it back 22.5 degrees, so the quad lies on the
        // screen surface.
        poseStack.translate(0.4375f, 0.1875f, 0.25f);
        poseStack.mulPose(Axis.XP.rotationDegrees(-22.5f));

        float xMin = -0.25f; float xMax = 0.375f;
        float yMin = -0.0625f; float yMax = 0.3125f;
        // A small offset along z keeps the quad just in front of the lid's model face.
        float zFace = 0.015f;

        VertexConsumer consumer = bufferSource.getBuffer(RenderType.text(radarTextureLoc));
        Matrix4f matrix = poseStack.last().pose();
        // Full block and sky light, so the screen looks the same in the dark.
        int light = 0xF000F0;

        // Fully lit quad showing the radar texture on the laptop screen
        consumer.addVertex(matrix, xMin, yMax, zFace).setColor(255, 255, 255, 255).setUv(0, 0).setLight(light);
        consumer.addVertex(matrix, xMin, yMin, zFace).setColor(255, 255, 255, 255).setUv(0, 1).setLight(light);
        consumer.addVertex(matrix, xMax, yMin, zFace).setColor(255, 255, 255, 255).setUv(1, 1).setLight(light);
        consumer.addVertex(matrix, xMax, yMax, zFace).setColor(255, 255, 255, 255).setUv(1, 0).setLight(light);

        // Popping restores the pose stack for the next renderer.
        poseStack.popPose();
    }
}
