// Stand-in for Minecraft 1.21.1 com.mojang.blaze3d.vertex.BufferBuilder: collects vertices for one mode and format.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

public class BufferBuilder implements VertexConsumer {
    private final VertexFormat.Mode mode;
    private final VertexFormat format;
    private final List<MeshData.Vertex> done = new ArrayList<>();
    private boolean building = true;
    private boolean open;
    private float x, y, z, u, v;
    private int argb = 0xFFFFFFFF;
    private int light;

    public BufferBuilder(VertexFormat.Mode mode, VertexFormat format) {
        this.mode = mode;
        this.format = format;
    }

    @Override
    public VertexConsumer addVertex(float x, float y, float z) {
        if (!building) throw new IllegalStateException("Not building!");
        endVertex();
        this.x = x;
        this.y = y;
        this.z = z;
        this.argb = 0xFFFFFFFF;
        this.u = 0;
        this.v = 0;
        this.light = 0;
        this.open = true;
        return this;
    }

    @Override
    public VertexConsumer setColor(int r, int g, int b, int a) {
        argb = (clamp(a) << 24) | (clamp(r) << 16) | (clamp(g) << 8) | clamp(b);
        return this;
    }

    @Override
    public VertexConsumer setUv(float u, float v) {
        this.u = u;
        this.v = v;
        return this;
    }

    @Override
    public VertexConsumer setUv1(int u, int v) { return this; }

    @Override
    public VertexConsumer setUv2(int u, int v) {
        this.light = (u & 0xFFFF) | (v << 16);
        return this;
    }

    @Override
    public VertexConsumer setNormal(float x, float y, float z) { return this; }

    public MeshData build() {
        if (!building) throw new IllegalStateException("Not building!");
        endVertex();
        building = false;
        if (done.isEmpty()) return null;
        int whole = done.size() - done.size() % mode.primitiveLength;
        return new MeshData(mode, format, done.subList(0, whole));
    }

    public MeshData buildOrThrow() {
        MeshData mesh = build();
        if (mesh == null) throw new IllegalStateException("BufferBuilder was empty");
        return mesh;
    }

    public VertexFormat.Mode mode() { return mode; }

    private void endVertex() {
        if (open) done.add(new MeshData.Vertex(x, y, z, argb, u, v, light));
        open = false;
    }

    private static int clamp(int c) { return Math.max(0, Math.min(255, c)); }
}
