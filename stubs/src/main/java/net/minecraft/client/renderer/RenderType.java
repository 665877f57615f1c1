// Stand-in for Minecraft 1.21.1 net.minecraft.client.renderer.RenderType: a named way of drawing (format, mode, texture).
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;
import java.util.Objects;
import net.minecraft.resources.ResourceLocation;

public class RenderType {
    private final String name;
    private final VertexFormat format;
    private final VertexFormat.Mode mode;
    private final ResourceLocation texture;

    public RenderType(String name, VertexFormat format, VertexFormat.Mode mode, ResourceLocation texture) {
        this.name = name;
        this.format = format;
        this.mode = mode;
        this.texture = texture;
    }

    public static RenderType text(ResourceLocation texture) {
        return new RenderType("text", DefaultVertexFormat.POSITION_COLOR_TEX_LIGHTMAP, VertexFormat.Mode.QUADS, texture);
    }

    public static RenderType entityCutout(ResourceLocation texture) {
        return new RenderType("entity_cutout", DefaultVertexFormat.NEW_ENTITY, VertexFormat.Mode.QUADS, texture);
    }

    public VertexFormat format() { return format; }

    public VertexFormat.Mode mode() { return mode; }

    /** The texture this type draws with, or null for untextured types. */
    public ResourceLocation texture() { return texture; }

    @Override
    public boolean equals(Object o) {
        return o instanceof RenderType t && t.name.equals(name) && Objects.equals(t.texture, texture);
    }

    @Override
    public int hashCode() { return name.hashCode() * 31 + Objects.hashCode(texture); }

    @Override
    public String toString() { return texture == null ? name : name + "[" + texture + "]"; }
}
