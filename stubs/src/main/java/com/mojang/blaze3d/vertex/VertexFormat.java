// Stand-in for Minecraft 1.21.1 com.mojang.blaze3d.vertex.VertexFormat: the named elements of a vertex and the primitive modes.
package com.mojang.blaze3d.vertex;

import java.util.List;

public class VertexFormat {
    private final String name;
    private final List<String> elements;

    public VertexFormat(String name, List<String> elements) {
        this.name = name;
        this.elements = List.copyOf(elements);
    }

    public List<String> getElementAttributeNames() { return elements; }

    public boolean contains(String element) { return elements.contains(element); }

    @Override
    public String toString() { return name; }

    public enum Mode {
        TRIANGLES(3),
        QUADS(4);

        public final int primitiveLength;

        Mode(int primitiveLength) {
            this.primitiveLength = primitiveLength;
        }
    }
}
