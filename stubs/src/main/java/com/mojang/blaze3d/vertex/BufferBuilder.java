// Stand-in for Minecraft 1.21.1 com.mojang.blaze3d.vertex.BufferBuilder: collects vertices.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

public class BufferBuilder implements VertexConsumer {
    private final VertexFormat.Mode mode;
    private final List<MeshData.Vertex> done = new ArrayList<>();
    private boolean building = true;
    private boolean open;
    private float x, y, z, u, v;
    private int argb;

    public BufferBuilder(VertexFormat.Mode mode) { this.mode = mode; }

    @Override
    public VertexConsumer addVertex(float x, float y, float z) {
        if (!building) throw new IllegalStateException("Not building!");
        endVertex();
        this.x = x;
        this.y = y;
        this.z = z;
        // Colour and UV default to white and zero here; the real builder throws for a format
        // element left unset.
        argb = -1;
        u = v = 0;
        open = true;
        return this;
    }

    @Override
    public VertexConsumer setColor(int r, int g, int b, int a) {
        argb = (a & 255) << 24 | (r & 255) << 16 | (g & 255) << 8 | b & 255;
        return this;
    }

    @Override
    public VertexConsumer setUv(float u, float v) {
        this.u = u;
        this.v = v;
        return this;
    }

    public MeshData build() {
        if (!building) throw new IllegalStateException("Not building!");
        building = false;
        endVertex();
        if (done.isEmpty()) return null;
        return new MeshData(mode, List.copyOf(done.subList(0, done.size() - done.size() % mode.primitiveLength)));
    }

    public MeshData buildOrThrow() {
        MeshData mesh = build();
        if (mesh == null) throw new IllegalStateException("BufferBuilder was empty");
        return mesh;
    }

    private void endVertex() {
        if (open) done.add(new MeshData.Vertex(x, y, z, argb, u, v));
        open = false;
    }
}
