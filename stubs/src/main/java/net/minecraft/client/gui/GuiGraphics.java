// Stand-in for Minecraft 1.21.1 net.minecraft.client.gui.GuiGraphics: GUI drawing, recorded as draw operations.
package net.minecraft.client.gui;

import com.mojang.blaze3d.platform.NativeImage;
import com.mojang.blaze3d.vertex.MeshData;
import com.mojang.blaze3d.vertex.PoseStack;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.geom.Path2D;
import java.awt.image.BufferedImage;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;
import org.joml.Vector3f;

public class GuiGraphics {
    private static GuiGraphics current;
    private final Minecraft minecraft;
    private final PoseStack pose = new PoseStack();
    private final MultiBufferSource.BufferSource bufferSource;
    private final Deque<int[]> scissors = new ArrayDeque<>();
    private final List<DrawOp> ops = new ArrayList<>();

    public GuiGraphics(Minecraft minecraft, MultiBufferSource.BufferSource bufferSource) {
        this.minecraft = minecraft;
        this.bufferSource = bufferSource;
        current = this;
    }

    public static GuiGraphics current() { return current; }

    public List<DrawOp> ops() { return ops; }

    public int guiWidth() { return minecraft.getWindow().getGuiScaledWidth(); }

    public int guiHeight() { return minecraft.getWindow().getGuiScaledHeight(); }

    public PoseStack pose() { return pose; }

    public void flush() { bufferSource.endBatch(); }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        add("fill", rect(x1, y1, x2, y2), new int[]{color}, null, null, null, 1f);
    }

    public void fillGradient(int x1, int y1, int x2, int y2, int colorFrom, int colorTo) {
        add("gradient", rect(x1, y1, x2, y2), new int[]{colorFrom, colorTo}, null, null, null, 1f);
    }

    public void renderOutline(int x, int y, int width, int height, int color) {
        fill(x, y, x + width, y + 1, color);
        fill(x, y + height - 1, x + width, y + height, color);
        fill(x, y + 1, x + 1, y + height - 1, color);
        fill(x + width - 1, y + 1, x + width, y + height - 1, color);
    }

    public int drawString(Font font, String text, int x, int y, int color) { return drawString(font, text, x, y, color, true); }

    public int drawString(Font font, String text, int x, int y, int color, boolean dropShadow) {
        if (text == null) return 0;
        Vector3f at = pose.last().pose().transformPosition(x, y, 0, new Vector3f());
        float size = pose.last().pose().transformPosition(x + 1, y, 0, new Vector3f()).sub(at).length();
        // This records a single text op with no shadow, and dropShadow only adds 1 to the returned
        // x. The real method also draws a darker copy offset by one pixel behind the text.
        add("text", new float[]{at.x, at.y}, new int[]{Font.adjustColor(color)}, text, null, null, size);
        return x + font.width(text) + (dropShadow ? 1 : 0);
    }

    public int drawString(Font font, FormattedCharSequence text, int x, int y, int color) {
        return drawString(font, Font.textOf(text), x, y, color, true);
    }

    public int drawString(Font font, Component text, int x, int y, int color) { return drawString(font, text, x, y, color, true); }

    public int drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        return drawString(font, text.getString(), x, y, color, dropShadow);
    }

    public void drawCenteredString(Font font, String text, int x, int y, int color) {
        drawString(font, text, x - font.width(text) / 2, y, color);
    }

    public void drawCenteredString(Font font, Component text, int x, int y, int color) {
        drawCenteredString(font, text.getString(), x, y, color);
    }

    public void drawWordWrap(Font font, FormattedText text, int x, int y, int lineWidth, int color) {
        for (FormattedCharSequence line : font.split(text, lineWidth)) {
            drawString(font, Font.textOf(line), x, y, color, false);
            y += font.lineHeight;
        }
    }

    public void blit(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        float[] uv = {u / textureWidth, v / textureHeight, (u + width) / textureWidth, (v + height) / textureHeight};
        add("blit", rect(x, y, x + width, y + height), new int[]{-1}, null, texture, uv, 1f);
    }

    public void renderItem(ItemStack stack, int x, int y) {
        // This records a grey 16x16 box labelled with the item's registry id and any count other
        // than 1. The real renderItem draws the item model and never the count, which is left to
        // renderItemDecorations.
        if (!stack.isEmpty()) add("item", rect(x, y, x + 16, y + 16), new int[]{0xFF8B8B8B},
                BuiltInRegistries.ITEM.getKey(stack.getItem()) + (stack.getCount() != 1 ? " x" + stack.getCount() : ""), null, null, 1f);
    }

    public void renderFakeItem(ItemStack stack, int x, int y) { renderItem(stack, x, y); }

    public void renderTooltip(Font font, ItemStack stack, int x, int y) {
        // This draws only the hover name in a flat box at a fixed offset. The real tooltip lists
        // every tooltip line on a bordered background and shifts to stay on screen.
        fill(x + 9, y - 15, x + 15 + font.width(stack.getHoverName()), y - 1, 0xF0100010);
        drawString(font, stack.getHoverName(), x + 12, y - 12, 0xFFFFFF);
    }

    public void enableScissor(int minX, int minY, int maxX, int maxY) {
        int[] o = scissors.isEmpty() ? new int[]{minX, minY, maxX, maxY} : scissors.peek();
        scissors.push(new int[]{Math.max(minX, o[0]), Math.max(minY, o[1]), Math.min(maxX, o[2]), Math.min(maxY, o[3])});
    }

    public void disableScissor() {
        if (scissors.isEmpty()) throw new IllegalStateException("Scissor stack underflow");
        scissors.pop();
    }

    // one op per primitive, in its first vertex's colour
    public void recordMesh(MeshData mesh) {
        List<MeshData.Vertex> vs = mesh.vertices();
        for (int i = 0, per = mesh.mode().primitiveLength; i + per <= vs.size(); i += per) {
            float[] pts = new float[per * 2];
            for (int k = 0; k < per; k++) {
                pts[k * 2] = vs.get(i + k).x();
                pts[k * 2 + 1] = vs.get(i + k).y();
            }
            add("mesh", pts, new int[]{vs.get(i).argb()}, null, null, null, 1f);
        }
    }

    private void add(String kind, float[] points, int[] colors, String text, ResourceLocation texture, float[] uv, float scale) {
        ops.add(new DrawOp(kind, points, colors, text, texture, uv, scale, scissors.isEmpty() ? null : scissors.peek()));
    }

    private float[] rect(float x1, float y1, float x2, float y2) {
        float[] out = new float[8];
        float[] xs = {x1, x1, x2, x2}, ys = {y1, y2, y2, y1};
        for (int i = 0; i < 4; i++) {
            Vector3f p = pose.last().pose().transformPosition(xs[i], ys[i], 0, new Vector3f());
            out[i * 2] = p.x;
            out[i * 2 + 1] = p.y;
        }
        return out;
    }

    public record DrawOp(String kind, float[] points, int[] colors, String text, ResourceLocation texture, float[] uv, float scale, int[] scissor) {
        public String plainText() { return text == null ? null : Font.strip(text); }

        @Override
        public String toString() {
            String s = kind + (text != null ? " \"" + plainText() + "\"" : "") + (texture != null ? " " + texture : "")
                    + String.format(" at (%.1f, %.1f) #%08X", points[0], points[1], colors[0]);
            return scissor == null ? s : s + " scissor" + Arrays.toString(scissor);
        }
    }

    public static BufferedImage paint(List<DrawOp> ops, int width, int height, int scale) {
        BufferedImage img = new BufferedImage(width * scale, height * scale, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.scale(scale, scale);
        g.setColor(Color.BLACK);
        g.fillRect(0, 0, width, height);
        for (DrawOp op : ops) {
            int[] s = op.scissor();
            g.setClip(s == null ? null : new Rectangle(s[0], s[1], s[2] - s[0], s[3] - s[1]));
            float[] p = op.points();
            Path2D.Float shape = new Path2D.Float();
            shape.moveTo(p[0], p[1]);
            for (int i = 2; i < p.length; i += 2) shape.lineTo(p[i], p[i + 1]);
            g.setPaint(new Color(op.colors()[0], true));
            switch (op.kind()) {
                case "text" -> paintText(g, op.text(), p[0], p[1], op.scale(), op.colors()[0]);
                case "blit" -> paintBlit(g, op);
                case "gradient" -> {
                    g.setPaint(new GradientPaint(0, p[1], new Color(op.colors()[0], true), 0, p[3], new Color(op.colors()[1], true)));
                    g.fill(shape);
                }
                default -> g.fill(shape);
            }
        }
        g.dispose();
        return img;
    }

    private static void paintBlit(Graphics2D g, DrawOp op) {
        DynamicTexture t = Minecraft.getInstance().getTextureManager().getTexture(op.texture());
        NativeImage image = t == null ? null : t.getPixels();
        if (image == null) return;
        int w = image.getWidth(), h = image.getHeight();
        BufferedImage full = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) full.setRGB(x, y, NativeImage.argbToAbgr(image.getPixelRGBA(x, y)));
        float[] uv = op.uv(), p = op.points();
        int u0 = Math.round(uv[0] * w), v0 = Math.round(uv[1] * h), u1 = Math.min(w, Math.round(uv[2] * w)), v1 = Math.min(h, Math.round(uv[3] * h));
        if (u1 <= u0 || v1 <= v0) return;
        g.drawImage(full.getSubimage(u0, v0, u1 - u0, v1 - v0), new AffineTransform((p[6] - p[0]) / (u1 - u0), (p[7] - p[1]) / (u1 - u0),
                (p[2] - p[0]) / (v1 - v0), (p[3] - p[1]) / (v1 - v0), p[0], p[1]), null);
    }

    private static void paintText(Graphics2D g, String text, float x, float y, float size, int base) {
        g.setFont(new java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.PLAIN, 8).deriveFont(8 * size));
        int color = base;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\u00A7' && i + 1 < text.length()) {
                int rgb = Font.codeColor(text.charAt(++i));
                if (rgb >= 0) color = base & 0xFF000000 | rgb;
                else if (text.charAt(i) == 'r') color = base;
                continue;
            }
            g.setColor(new Color(color, true));
            g.drawString(String.valueOf(c), x, y + 7 * size);
            x += Font.CHAR_WIDTH * size;
        }
    }
}
