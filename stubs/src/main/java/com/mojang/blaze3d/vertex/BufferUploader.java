// Stand-in for Minecraft 1.21.1 com.mojang.blaze3d.vertex.BufferUploader: "draws" a mesh by recording it on the frame being drawn.
package com.mojang.blaze3d.vertex;

import com.mojang.blaze3d.systems.RenderSystem;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.gui.GuiGraphics;

public class BufferUploader {
    private static int drawCount;

    public static void drawWithShader(MeshData mesh) {
        if (RenderSystem.getShader() == null) throw new IllegalStateException("No shader set for drawing " + mesh);
        float[] c = RenderSystem.getShaderColor();
        List<MeshData.Vertex> tinted = new ArrayList<>();
        for (MeshData.Vertex v : mesh.vertices()) {
            int a = Math.round(((v.argb() >>> 24) & 0xFF) * c[3]);
            int r = Math.round(((v.argb() >> 16) & 0xFF) * c[0]);
            int g = Math.round(((v.argb() >> 8) & 0xFF) * c[1]);
            int b = Math.round((v.argb() & 0xFF) * c[2]);
            tinted.add(new MeshData.Vertex(v.x(), v.y(), v.z(), (a << 24) | (r << 16) | (g << 8) | b, v.u(), v.v(), v.light()));
        }
        drawCount++;
        GuiGraphics target = GuiGraphics.current();
        if (target != null) target.recordMesh(new MeshData(mesh.mode(), mesh.format(), tinted));
        mesh.close();
    }

    /** How many meshes were drawn since start. */
    public static int drawCount() { return drawCount; }
}
