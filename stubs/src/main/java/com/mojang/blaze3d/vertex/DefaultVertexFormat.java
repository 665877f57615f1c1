// Stand-in for Minecraft 1.21.1 com.mojang.blaze3d.vertex.DefaultVertexFormat: the vertex formats.
package com.mojang.blaze3d.vertex;

public class DefaultVertexFormat {
    public static final VertexFormat POSITION_COLOR = new VertexFormat();
}
