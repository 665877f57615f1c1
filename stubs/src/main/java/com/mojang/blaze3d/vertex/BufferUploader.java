// Stand-in for Minecraft 1.21.1 com.mojang.blaze3d.vertex.BufferUploader: draws a mesh onto the current frame.
package com.mojang.blaze3d.vertex;

import com.mojang.blaze3d.systems.RenderSystem;
import net.minecraft.client.gui.GuiGraphics;

public class BufferUploader {
    public static void drawWithShader(MeshData mesh) {
        if (RenderSystem.getShader() == null) throw new IllegalStateException("No shader set for drawing " + mesh.mode());
        if (GuiGraphics.current() != null) GuiGraphics.current().recordMesh(mesh);
        mesh.close();
    }
}
