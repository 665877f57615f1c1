// Stand-in for Minecraft 1.21.1 net.minecraft.client.renderer.ShaderInstance: a core shader known by name.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexFormat;

public class ShaderInstance implements AutoCloseable {
    private final String name;
    private final VertexFormat vertexFormat;

    public ShaderInstance(String name, VertexFormat vertexFormat) {
        this.name = name;
        this.vertexFormat = vertexFormat;
    }

    public String getName() { return name; }

    public VertexFormat getVertexFormat() { return vertexFormat; }

    @Override
    public void close() {}

    @Override
    public String toString() { return name; }
}
