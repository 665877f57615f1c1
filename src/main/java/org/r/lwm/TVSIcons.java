/*
 * Draws a single map marker as three nested, downward-pointing triangles in black, red and then
 * yellow, each drawn over the last so they read as border, body and centre. renderTVS first
 * converts a position relative to the map into screen pixels, then issues one immediate draw per
 * triangle through the current pose matrix.
 */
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
        float screenX = (float) ((relativeX - mapCenterX) * renderScale) + cx;
        float screenY = (float) ((relativeZ - mapCenterZ) * renderScale) + cy;

        // --- DRAW THE TACTICAL WARNING TRIANGLE ---
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.setShader(GameRenderer::getPositionColorShader);

        Tesselator tesselator = Tesselator.getInstance();
        // Taking the pose's top matrix makes the triangles follow any translate or scale already
        // pushed on the GuiGraphics stack.
        Matrix4f matrix = g.pose().last().pose();

        // Define shape sizes (Larger, bolder triangle)
        float outerHalfWidth = 6.0f;
        float outerHalfHeight = 6.5f;
        float middleHalfWidth = 4.5f;
        float middleHalfHeight = 4.8f;
        float coreHalfWidth = 1.5f;
        float coreHalfHeight = 1.5f;

        // 1. Black Border (Outside)
        BufferBuilder border = tesselator.begin(VertexFormat.Mode.TRIANGLES, DefaultVertexFormat.POSITION_COLOR);
        border.addVertex(matrix, screenX - outerHalfWidth, screenY - outerHalfHeight, 0).setColor(0, 0, 0, 1.0f);
        border.addVertex(matrix, screenX + outerHalfWidth, screenY - outerHalfHeight, 0).setColor(0, 0, 0, 1.0f);
        // The third vertex has the larger y, which is lower on screen, so the triangle points
        // down.
        border.addVertex(matrix, screenX, screenY + outerHalfHeight, 0).setColor(0, 0, 0, 1.0f);
        BufferUploader.drawWithShader(border.buildOrThrow());

        // 2. Red Triangle (Middle)
        BufferBuilder middle = tesselator.begin(VertexFormat.Mode.TRIANGLES, DefaultVertexFormat.POSITION_COLOR);
        middle.addVertex(matrix, screenX - middleHalfWidth, screenY - middleHalfHeight, 0).setColor(1.0f, 0, 0, 1.0f);
        middle.addVertex(matrix, screenX + middleHalfWidth, screenY - middleHalfHeight, 0).setColor(1.0f, 0, 0, 1.0f);
        middle.addVertex(matrix, screenX, screenY + middleHalfHeight, 0).setColor(1.0f, 0, 0, 1.0f);
        BufferUploader.drawWithShader(middle.buildOrThrow());

        // 3. Yellow Triangle (Core)
        BufferBuilder core = tesselator.begin(VertexFormat.Mode.TRIANGLES, DefaultVertexFormat.POSITION_COLOR);
        // The core sits 1 pixel higher, nearer the wide upper part of the red triangle.
        core.addVertex(matrix, screenX - coreHalfWidth, screenY - coreHalfHeight - 1, 0).setColor(1.0f, 1.0f, 0, 1.0f);
        core.addVertex(matrix, screenX + coreHalfWidth, screenY - coreHalfHeight - 1, 0).setColor(1.0f, 1.0f, 0, 1.0f);
        core.addVertex(matrix, screenX, screenY + coreHalfHeight - 1, 0).setColor(1.0f, 1.0f, 0, 1.0f);
        BufferUploader.drawWithShader(core.buildOrThrow());
    }
}
