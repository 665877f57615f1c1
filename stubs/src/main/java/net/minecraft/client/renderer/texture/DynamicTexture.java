// Stand-in for Minecraft 1.21.1 net.minecraft.client.renderer.texture.DynamicTexture: a texture drawn from a NativeImage the code edits and uploads.
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.platform.NativeImage;

public class DynamicTexture extends AbstractTexture {
    private NativeImage pixels;
    private NativeImage uploaded;

    public DynamicTexture(NativeImage pixels) {
        this.pixels = pixels;
        upload();
    }

    public DynamicTexture(int width, int height, boolean useCalloc) {
        this(new NativeImage(width, height, useCalloc));
    }

    /** Copies the pixels to "the GPU": what a draw of this texture shows until the next upload. */
    public void upload() {
        if (pixels == null) throw new IllegalStateException("Trying to upload disposed texture");
        if (uploaded == null || uploaded.getWidth() != pixels.getWidth() || uploaded.getHeight() != pixels.getHeight()) {
            uploaded = new NativeImage(pixels.getWidth(), pixels.getHeight(), false);
        }
        uploaded.copyFrom(pixels);
    }

    public NativeImage getPixels() { return pixels; }

    /** The image as last uploaded (null once closed). */
    public NativeImage getUploaded() { return uploaded; }

    @Override
    public void close() {
        if (pixels != null) pixels.close();
        pixels = null;
        uploaded = null;
    }
}
