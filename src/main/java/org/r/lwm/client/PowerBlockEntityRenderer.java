package org.r.lwm.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.network.chat.Component;

import org.joml.Matrix4f;
import org.r.lwm.PowerBlockEntity;

public class PowerBlockEntityRenderer implements BlockEntityRenderer<PowerBlockEntity> {

    public PowerBlockEntityRenderer(BlockEntityRendererProvider.Context context) {
    }

    /**
     * Called every frame for each power block, so the label follows the live energy. pushPose and
     * popPose must stay paired or these transforms leak into later renders.
     */
    @Override
    public void render(PowerBlockEntity blockEntity, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight, int packedOverlay) {
        Minecraft mc = Minecraft.getInstance();
        Font font = mc.font;

        // Grab the energy values
        int energy = blockEntity.getEnergyStorage().getEnergyStored();
        int max = blockEntity.getEnergyStorage().getMaxEnergyStored();

        // Format the text ("1250 / 1000000 FE")
        Component text = Component.literal(energy + " / " + max + " FE");

        // --- 3D MATRIX MATH ---
        poseStack.pushPose(); // Save the current 3D state
        
        // Move 0.5 blocks right/forward (center it) and 1.5 blocks UP
        poseStack.translate(0.5, 1.5, 0.5); 

        // Billboard Effect: Force the text to always face the player's camera
        Camera camera = mc.gameRenderer.getMainCamera();
        // Rotation comes after the translate, so the label turns about its own anchor above the
        // block rather than about the block corner.
        poseStack.mulPose(camera.rotation());

        // Scale the text down so it isn't giant
        float scale = 0.025F;
        // X and Y are negated because font glyphs grow downward on Y. Z stays positive. At 0.025
        // each font pixel is 1/40 of a block.
        poseStack.scale(-scale, -scale, scale); // Negative scale flips the text right-side up

        // Calculate how wide the text is so we can center it exactly above the machine
        Matrix4f matrix = poseStack.last().pose();
        // Integer division truncates toward zero. A width of 41 gives -20, so odd widths sit half
        // a pixel off centre.
        float xOffset = -font.width(text) / 2;

        // --- DRAW THE TEXT ---
        font.drawInBatch(
            text, 
            xOffset, 
            0, 
            0xFFFFFF, // Text Color (White)
            false,    // No shadow
            matrix, 
            buffer, 
            Font.DisplayMode.NORMAL, 
            0x40000000, // Background color (translucent black)
            packedLight // Uses the world's light
        );

        poseStack.popPose(); // Restore 3D state
    }
}
