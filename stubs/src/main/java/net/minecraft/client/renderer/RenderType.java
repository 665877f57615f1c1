// Stand-in for Minecraft 1.21.1 net.minecraft.client.renderer.RenderType: a named way of drawing.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

/**
 * Holds only a name, unlike Minecraft's RenderType, which carries render state.
 */
public record RenderType(String name) {
    public static RenderType text(ResourceLocation texture) { return new RenderType("text[" + texture + "]"); }

    public static RenderType entityCutout(ResourceLocation texture) { return new RenderType("entity_cutout[" + texture + "]"); }

    @Override
    public String toString() { return name; }
}
