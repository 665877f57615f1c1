// Stand-in for Minecraft 1.21.1 net.minecraft.client.renderer.texture.TextureManager: textures by id.
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;

public class TextureManager {
    private final Map<ResourceLocation, DynamicTexture> textures = new HashMap<>();
    private final Map<String, Integer> counts = new HashMap<>();

    public void register(ResourceLocation id, DynamicTexture texture) {
        DynamicTexture old = textures.put(id, texture);
        if (old != null && old != texture) old.close();
    }

    public ResourceLocation register(String name, DynamicTexture texture) {
        ResourceLocation id = ResourceLocation.withDefaultNamespace("dynamic/" + name + "_" + counts.merge(name, 1, Integer::sum));
        register(id, texture);
        return id;
    }

    public void release(ResourceLocation id) {
        DynamicTexture texture = textures.remove(id);
        if (texture != null) texture.close();
    }

    /**
     * An unregistered id gives null, while Minecraft's getTexture loads a texture from the
     * resources and registers it.
     */
    public DynamicTexture getTexture(ResourceLocation id) { return textures.get(id); }
}
