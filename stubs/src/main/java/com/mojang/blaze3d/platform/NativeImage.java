// Stand-in for Minecraft 1.21.1 com.mojang.blaze3d.platform.NativeImage: an ABGR image.
package com.mojang.blaze3d.platform;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import javax.imageio.ImageIO;

public final class NativeImage implements AutoCloseable {
    private final int width;
    private final int height;
    private int[] pixels;

    public NativeImage(int width, int height, boolean useCalloc) {
        this.width = width;
        this.height = height;
        // useCalloc is ignored, and pixels always start zeroed here, while the real class leaves
        // memory uninitialised when it is false.
        this.pixels = new int[width * height];
    }

    public static NativeImage read(InputStream in) throws IOException {
        BufferedImage img = ImageIO.read(in);
        if (img == null) throw new IOException("Could not load image");
        NativeImage out = new NativeImage(img.getWidth(), img.getHeight(), false);
        for (int y = 0; y < out.height; y++) for (int x = 0; x < out.width; x++) out.setPixelRGBA(x, y, argbToAbgr(img.getRGB(x, y)));
        return out;
    }

    public int getWidth() { return width; }

    public int getHeight() { return height; }

    public int getPixelRGBA(int x, int y) { return pixels[index(x, y)]; }

    public void setPixelRGBA(int x, int y, int abgr) { pixels[index(x, y)] = abgr; }

    @Override
    public void close() { pixels = null; }

    public static int argbToAbgr(int c) { return c & 0xFF00FF00 | c >> 16 & 0xFF | (c & 0xFF) << 16; }

    private int index(int x, int y) {
        if (x < 0 || y < 0 || x >= width || y >= height) throw new IllegalArgumentException("(" + x + ", " + y + ") outside of image bounds");
        return x + y * width;
    }
}
