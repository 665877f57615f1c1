// Stand-in for Minecraft 1.21.1 net.minecraft.client.renderer.texture.TextureManager: textures by id, dynamic ones and ones read from assets.
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.platform.NativeImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;

public class TextureManager {
    private final Map<ResourceLocation, AbstractTexture> textures = new LinkedHashMap<>();
    private final Map<String, Integer> prefixCounts = new HashMap<>();

    public void register(ResourceLocation id, AbstractTexture texture) {
        AbstractTexture old = textures.put(id, texture);
        if (old != null && old != texture) old.close();
    }

    /** Registers under minecraft:dynamic/<name>_<n>, n counting from 1 per name. */
    public ResourceLocation register(String name, DynamicTexture texture) {
        int n = prefixCounts.merge(name, 1, Integer::sum);
        ResourceLocation id = ResourceLocation.withDefaultNamespace(String.format("dynamic/%s_%d", name, n));
        register(id, texture);
        return id;
    }

    public void release(ResourceLocation id) {
        AbstractTexture texture = textures.remove(id);
        if (texture != null) texture.close();
    }

    /** The registered texture, else the image at assets/<ns>/<path> (loaded and kept), else the missing-texture checkerboard. */
    public AbstractTexture getTexture(ResourceLocation id) {
        AbstractTexture texture = textures.get(id);
        if (texture == null) {
            texture = load(id);
            textures.put(id, texture);
        }
        return texture;
    }

    public Map<ResourceLocation, AbstractTexture> getTextures() { return Collections.unmodifiableMap(textures); }

    private static AbstractTexture load(ResourceLocation id) {
        String path = "assets/" + id.getNamespace() + "/" + id.getPath();
        try (InputStream in = TextureManager.class.getClassLoader().getResourceAsStream(path)) {
            if (in != null) return new DynamicTexture(NativeImage.read(in));
            System.err.println("[TextureManager] Failed to load texture: " + id + " (missing " + path + ")");
        } catch (IOException e) {
            System.err.println("[TextureManager] Failed to load texture: " + id + " (" + e.getMessage() + ")");
        }
        NativeImage missing = new NativeImage(16, 16, false);
        for (int y = 0; y < 16; y++) for (int x = 0; x < 16; x++) missing.setPixelRGBA(x, y, ((x < 8) ^ (y < 8)) ? 0xFFF800F8 : 0xFF000000);
        return new DynamicTexture(missing);
    }
}
