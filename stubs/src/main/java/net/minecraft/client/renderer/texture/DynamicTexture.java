// Stand-in for Minecraft 1.21.1 net.minecraft.client.renderer.texture.DynamicTexture: an editable image texture.
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.platform.NativeImage;

public class DynamicTexture implements AutoCloseable {
    private NativeImage pixels;

    public DynamicTexture(NativeImage pixels) { this.pixels = pixels; }

    public DynamicTexture(int width, int height, boolean useCalloc) { this(new NativeImage(width, height, useCalloc)); }

    // drawing reads the pixels directly
    public void upload() {
        if (pixels == null) throw new IllegalStateException("Trying to upload disposed texture");
    }

    /**
     * Does nothing, while Minecraft sets the GL texture's blur and mipmap filtering.
     */
    public void setFilter(boolean blur, boolean mipmap) {}

    public NativeImage getPixels() { return pixels; }

    @Override
    public void close() {
        if (pixels != null) pixels.close();
        pixels = null;
    }
}
