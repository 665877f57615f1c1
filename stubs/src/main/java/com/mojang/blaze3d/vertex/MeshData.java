// Stand-in for Minecraft 1.21.1 com.mojang.blaze3d.vertex.MeshData: the finished vertices of one draw.
package com.mojang.blaze3d.vertex;

import java.util.List;

public final class MeshData implements AutoCloseable {
    private final VertexFormat.Mode mode;
    private final VertexFormat format;
    private final List<Vertex> vertices;

    public MeshData(VertexFormat.Mode mode, VertexFormat format, List<Vertex> vertices) {
        this.mode = mode;
        this.format = format;
        this.vertices = List.copyOf(vertices);
    }

    public VertexFormat.Mode mode() { return mode; }

    public VertexFormat format() { return format; }

    public List<Vertex> vertices() { return vertices; }

    @Override
    public void close() {}

    /** One vertex: position (already through the pose), colour as ARGB, texture uv, packed light. */
    public record Vertex(float x, float y, float z, int argb, float u, float v, int light) {
        @Override
        public String toString() {
            return String.format("(%.3f, %.3f, %.3f) #%08X uv(%.3f, %.3f)", x, y, z, argb, u, v);
        }
    }

    @Override
    public String toString() {
        return mode + " " + format + " " + vertices.size() + " vertices";
    }
}
