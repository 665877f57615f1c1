package org.r.lwm;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.GameRenderer;

import org.joml.Matrix4f;

public class TVSIcons {

    public static void renderTVS(GuiGraphics g, float relativeX, float relativeZ, int cx, int cy, float renderScale, double mapCenterX, double mapCenterZ) {

        // Calculate where this TVS should be drawn on the screen
        float worldX = (float) ((relativeX - mapCenterX) * renderScale) + cx;
        float worldY = (float) ((relativeZ - mapCenterZ) * renderScale) + cy;

        // --- DRAW THE TACTICAL WARNING TRIANGLE ---
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.setShader(GameRenderer::getPositionColorShader);

        Tesselator tesselator = Tesselator.getInstance();
        Matrix4f matrix = g.pose().last().pose();

        // Define shape sizes (Larger, bolder triangle)
        float size1 = 6.0f;
        float size2 = 6.5f;
        float size3 = 4.5f;
        float size4 = 4.8f;
        float inner = 1.5f;
        float inner2 = 1.5f;

        // 1. Black Border (Outside)
        BufferBuilder b1 = tesselator.begin(VertexFormat.Mode.TRIANGLES, DefaultVertexFormat.POSITION_COLOR);
        b1.addVertex(matrix, worldX - size1, worldY - size2, 0).setColor(0, 0, 0, 1.0f);
        b1.addVertex(matrix, worldX + size1, worldY - size2, 0).setColor(0, 0, 0, 1.0f);
        b1.addVertex(matrix, worldX, worldY + size2, 0).setColor(0, 0, 0, 1.0f);
        BufferUploader.drawWithShader(b1.buildOrThrow());

        // 2. Red Triangle (Middle)
        BufferBuilder b2 = tesselator.begin(VertexFormat.Mode.TRIANGLES, DefaultVertexFormat.POSITION_COLOR);
        b2.addVertex(matrix, worldX - size3, worldY - size4, 0).setColor(1.0f, 0, 0, 1.0f);
        b2.addVertex(matrix, worldX + size3, worldY - size4, 0).setColor(1.0f, 0, 0, 1.0f);
        b2.addVertex(matrix, worldX, worldY + size4, 0).setColor(1.0f, 0, 0, 1.0f);
        BufferUploader.drawWithShader(b2.buildOrThrow());

        // 3. Yellow Triangle (Core)
        BufferBuilder b3 = tesselator.begin(VertexFormat.Mode.TRIANGLES, DefaultVertexFormat.POSITION_COLOR);
        b3.addVertex(matrix, worldX - inner, worldY - inner2 - 1, 0).setColor(1.0f, 1.0f, 0, 1.0f);
        b3.addVertex(matrix, worldX + inner, worldY - inner2 - 1, 0).setColor(1.0f, 1.0f, 0, 1.0f);
        b3.addVertex(matrix, worldX, worldY + inner2 - 1, 0).setColor(1.0f, 1.0f, 0, 1.0f);
        BufferUploader.drawWithShader(b3.buildOrThrow());
    }
}
