// Stand-in for Minecraft 1.21.1 com.mojang.blaze3d.vertex.VertexFormat: a vertex layout.
package com.mojang.blaze3d.vertex;

public class VertexFormat {
    public enum Mode {
        TRIANGLES(3),
        QUADS(4);

        public final int primitiveLength;

        Mode(int primitiveLength) { this.primitiveLength = primitiveLength; }
    }
}
