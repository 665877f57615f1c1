// Stand-in for Minecraft 1.21.1 com.mojang.blaze3d.vertex.MeshData: finished vertices.
package com.mojang.blaze3d.vertex;

import java.util.List;

public record MeshData(VertexFormat.Mode mode, List<Vertex> vertices) implements AutoCloseable {
    /**
     * Releases nothing, unlike the real one's native buffers.
     */
    @Override
    public void close() {}

    public record Vertex(float x, float y, float z, int argb, float u, float v) {
        @Override
        public String toString() { return String.format("(%.3f, %.3f, %.3f) #%08X uv(%.3f, %.3f)", x, y, z, argb, u, v); }
    }
}
