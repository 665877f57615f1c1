// Stand-in for Minecraft 1.21.1 net.minecraft.client.renderer.texture.TextureAtlasSprite: a named picture in a texture atlas.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

public class TextureAtlasSprite {
    private final ResourceLocation name;

    public TextureAtlasSprite(ResourceLocation name) {
        this.name = name;
    }

    public ResourceLocation getName() { return name; }

    public float getU0() { return 0f; }

    public float getU1() { return 1f; }

    public float getV0() { return 0f; }

    public float getV1() { return 1f; }

    @Override
    public String toString() { return name.toString(); }
}
