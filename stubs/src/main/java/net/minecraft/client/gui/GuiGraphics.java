// Stand-in for Minecraft 1.21.1 net.minecraft.client.gui.GuiGraphics: GUI drawing, kept as a list of draw operations (pose applied, scissor noted).
package net.minecraft.client.gui;

import com.mojang.blaze3d.platform.NativeImage;
import com.mojang.blaze3d.vertex.MeshData;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexFormat;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Path2D;
import java.awt.image.BufferedImage;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.AbstractTexture;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;
import org.joml.Matrix4f;
import org.joml.Vector3f;

public class GuiGraphics {
    private static GuiGraphics current;

    private final Minecraft minecraft;
    private final PoseStack pose = new PoseStack();
    private final MultiBufferSource.BufferSource bufferSource;
    private final Deque<int[]> scissorStack = new ArrayDeque<>();
    private final List<DrawOp> ops = new ArrayList<>();

    /** A new frame; it is also where Tesselator meshes drawn from now on are recorded. */
    public GuiGraphics(Minecraft minecraft, MultiBufferSource.BufferSource bufferSource) {
        this.minecraft = minecraft;
        this.bufferSource = bufferSource;
        current = this;
    }

    /** The frame being drawn (the last one made), or null. */
    public static GuiGraphics current() { return current; }

    /** Everything drawn into this frame, in order. */
    public List<DrawOp> ops() { return Collections.unmodifiableList(ops); }

    public int guiWidth() { return minecraft.getWindow().getGuiScaledWidth(); }

    public int guiHeight() { return minecraft.getWindow().getGuiScaledHeight(); }

    public PoseStack pose() { return pose; }

    public MultiBufferSource.BufferSource bufferSource() { return bufferSource; }

    public void flush() { bufferSource.endBatch(); }

    // ---- rectangles

    public void fill(int x1, int y1, int x2, int y2, int color) { fill(x1, y1, x2, y2, 0, color); }

    public void fill(int x1, int y1, int x2, int y2, int z, int color) {
        ops.add(new DrawOp("fill", rect(Math.min(x1, x2), Math.min(y1, y2), Math.max(x1, x2), Math.max(y1, y2), z),
                new int[]{color}, null, null, null, 1f, false, null, scissor()));
    }

    public void fillGradient(int x1, int y1, int x2, int y2, int colorFrom, int colorTo) {
        fillGradient(x1, y1, x2, y2, 0, colorFrom, colorTo);
    }

    public void fillGradient(int x1, int y1, int x2, int y2, int z, int colorFrom, int colorTo) {
        ops.add(new DrawOp("gradient", rect(x1, y1, x2, y2, z), new int[]{colorFrom, colorTo}, null, null, null, 1f, false, null, scissor()));
    }

    public void renderOutline(int x, int y, int width, int height, int color) {
        fill(x, y, x + width, y + 1, color);
        fill(x, y + height - 1, x + width, y + height, color);
        fill(x, y + 1, x + 1, y + height - 1, color);
        fill(x + width - 1, y + 1, x + width, y + height - 1, color);
    }

    // ---- text

    public int drawString(Font font, String text, int x, int y, int color) { return drawString(font, text, x, y, color, true); }

    public int drawString(Font font, String text, int x, int y, int color, boolean dropShadow) {
        return drawString(font, text, (float) x, (float) y, color, dropShadow);
    }

    public int drawString(Font font, String text, float x, float y, int color, boolean dropShadow) {
        if (text == null) return 0;
        Matrix4f m = pose.last().pose();
        Vector3f at = m.transformPosition(x, y, 0, new Vector3f());
        Vector3f unit = m.transformPosition(x + 1, y, 0, new Vector3f()).sub(at);
        ops.add(new DrawOp("text", new float[]{at.x, at.y}, new int[]{Font.adjustColor(color)}, text, null, null,
                unit.length(), dropShadow, null, scissor()));
        return (int) x + font.width(text) + (dropShadow ? 1 : 0);
    }

    public int drawString(Font font, FormattedCharSequence text, int x, int y, int color) { return drawString(font, text, x, y, color, true); }

    public int drawString(Font font, FormattedCharSequence text, int x, int y, int color, boolean dropShadow) {
        return drawString(font, Font.textOf(text), (float) x, (float) y, color, dropShadow);
    }

    public int drawString(Font font, FormattedCharSequence text, float x, float y, int color, boolean dropShadow) {
        return drawString(font, Font.textOf(text), x, y, color, dropShadow);
    }

    public int drawString(Font font, Component text, int x, int y, int color) { return drawString(font, text, x, y, color, true); }

    public int drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        return drawString(font, text.getString(), (float) x, (float) y, color, dropShadow);
    }

    public void drawCenteredString(Font font, String text, int x, int y, int color) {
        drawString(font, text, x - font.width(text) / 2, y, color, true);
    }

    public void drawCenteredString(Font font, Component text, int x, int y, int color) {
        drawCenteredString(font, text.getString(), x, y, color);
    }

    public void drawCenteredString(Font font, FormattedCharSequence text, int x, int y, int color) {
        drawCenteredString(font, Font.textOf(text), x, y, color);
    }

    public void drawWordWrap(Font font, FormattedText text, int x, int y, int lineWidth, int color) {
        for (FormattedCharSequence line : font.split(text, lineWidth)) {
            drawString(font, line, x, y, color, false);
            y += font.lineHeight;
        }
    }

    // ---- textures

    public void blit(ResourceLocation texture, int x, int y, int uOffset, int vOffset, int width, int height) {
        blit(texture, x, y, (float) uOffset, (float) vOffset, width, height, 256, 256);
    }

    public void blit(ResourceLocation texture, int x, int y, float uOffset, float vOffset, int width, int height, int textureWidth, int textureHeight) {
        blit(texture, x, y, width, height, uOffset, vOffset, width, height, textureWidth, textureHeight);
    }

    public void blit(ResourceLocation texture, int x, int y, int width, int height, float uOffset, float vOffset,
                     int uWidth, int vHeight, int textureWidth, int textureHeight) {
        float[] uv = {uOffset / textureWidth, vOffset / textureHeight, (uOffset + uWidth) / textureWidth, (vOffset + vHeight) / textureHeight};
        ops.add(new DrawOp("blit", rect(x, y, x + width, y + height, 0), new int[]{0xFFFFFFFF}, null, texture, uv, 1f, false, null, scissor()));
    }

    // ---- items and tooltips

    public void renderItem(ItemStack stack, int x, int y) { item(stack, x, y); }

    public void renderFakeItem(ItemStack stack, int x, int y) { item(stack, x, y); }

    public void renderItemDecorations(Font font, ItemStack stack, int x, int y) {
        if (stack.isEmpty() || stack.getCount() == 1) return;
        String count = String.valueOf(stack.getCount());
        pose.pushPose();
        pose.translate(0, 0, 200);
        drawString(font, count, x + 19 - 2 - font.width(count), y + 6 + 3, 0xFFFFFF, true);
        pose.popPose();
    }

    public void renderTooltip(Font font, ItemStack stack, int x, int y) {
        renderComponentTooltip(font, List.of(stack.getHoverName()), x, y);
    }

    public void renderTooltip(Font font, Component text, int x, int y) {
        renderComponentTooltip(font, List.of(text), x, y);
    }

    public void renderComponentTooltip(Font font, List<Component> lines, int x, int y) {
        if (lines.isEmpty()) return;
        int w = 0;
        for (Component line : lines) w = Math.max(w, font.width(line));
        int h = lines.size() == 1 ? 8 : 8 + 2 + (lines.size() - 1) * 10;
        int x0 = x + 12;
        int y0 = y - 12;
        if (x0 + w > guiWidth()) x0 = Math.max(4, x - 16 - w);
        if (y0 + h + 3 > guiHeight()) y0 = guiHeight() - h - 3;
        if (y0 < 4) y0 = 4;
        pose.pushPose();
        pose.translate(0, 0, 400);
        fill(x0 - 3, y0 - 4, x0 + w + 3, y0 + h + 4, 0xF0100010);
        fillGradient(x0 - 3, y0 - 3, x0 + w + 3, y0 + h + 3, 0x505000FF, 0x5028007F);
        fill(x0 - 2, y0 - 2, x0 + w + 2, y0 + h + 2, 0xF0100010);
        int ty = y0;
        for (int i = 0; i < lines.size(); i++) {
            drawString(font, lines.get(i), x0, ty, 0xFFFFFF, true);
            ty += i == 0 ? 12 : 10;
        }
        pose.popPose();
    }

    // ---- scissor

    public void enableScissor(int minX, int minY, int maxX, int maxY) {
        int[] box = {minX, minY, maxX, maxY};
        int[] outer = scissorStack.peek();
        if (outer != null) {
            box = new int[]{Math.max(box[0], outer[0]), Math.max(box[1], outer[1]), Math.min(box[2], outer[2]), Math.min(box[3], outer[3])};
            box[2] = Math.max(box[0], box[2]);
            box[3] = Math.max(box[1], box[3]);
        }
        scissorStack.push(box);
    }

    public void disableScissor() {
        if (scissorStack.isEmpty()) throw new IllegalStateException("Scissor stack underflow");
        scissorStack.pop();
    }

    public boolean containsPointInScissor(int x, int y) {
        int[] s = scissorStack.peek();
        return s == null || x >= s[0] && x < s[2] && y >= s[1] && y < s[3];
    }

    /** Called by BufferUploader: a mesh drawn with the Tesselator while this frame is current. */
    public void recordMesh(MeshData mesh) {
        int n = mesh.vertices().size();
        float[] pts = new float[n * 2];
        int[] colors = new int[n];
        for (int i = 0; i < n; i++) {
            MeshData.Vertex v = mesh.vertices().get(i);
            pts[i * 2] = v.x();
            pts[i * 2 + 1] = v.y();
            colors[i] = v.argb();
        }
        ops.add(new DrawOp("mesh", pts, colors, null, null, null, 1f, false, mesh.mode(), scissor()));
    }

    private void item(ItemStack stack, int x, int y) {
        if (stack.isEmpty()) return;
        String id = String.valueOf(BuiltInRegistries.ITEM.getKey(stack.getItem()));
        ops.add(new DrawOp("item", rect(x, y, x + 16, y + 16, 0), new int[]{0xFFFFFFFF}, id + (stack.getCount() != 1 ? " x" + stack.getCount() : ""),
                null, null, 1f, false, null, scissor()));
    }

    private float[] rect(float x1, float y1, float x2, float y2, float z) {
        Matrix4f m = pose.last().pose();
        float[] out = new float[8];
        float[][] corners = {{x1, y1}, {x1, y2}, {x2, y2}, {x2, y1}};
        for (int i = 0; i < 4; i++) {
            Vector3f p = m.transformPosition(corners[i][0], corners[i][1], z, new Vector3f());
            out[i * 2] = p.x;
            out[i * 2 + 1] = p.y;
        }
        return out;
    }

    private int[] scissor() {
        int[] s = scissorStack.peek();
        return s == null ? null : s.clone();
    }

    /**
     * One thing drawn. kind: fill, gradient (colors = top, bottom), text (points = origin, text may hold section-sign
     * codes, scale = text size), blit (texture, uv = u0 v0 u1 v1 in 0..1), item (text = item id), mesh (one point and
     * colour per vertex, mode TRIANGLES or QUADS). Rectangles have four points: top-left, bottom-left, bottom-right,
     * top-right. Colours are ARGB. scissor = minX minY maxX maxY in GUI pixels, or null.
     */
    public record DrawOp(String kind, float[] points, int[] colors, String text, ResourceLocation texture, float[] uv,
                         float scale, boolean shadow, VertexFormat.Mode mode, int[] scissor) {
        /** The text without formatting codes. */
        public String plainText() { return text == null ? null : Font.strip(text); }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder(kind);
            switch (kind) {
                case "text" -> sb.append(String.format(" \"%s\" at (%.1f, %.1f) #%08X%s", plainText(), points[0], points[1], colors[0],
                        scale != 1f ? String.format(" x%.2f", scale) : ""));
                case "mesh" -> sb.append(' ').append(mode).append(' ').append(points.length / 2).append(" vertices");
                case "gradient" -> sb.append(String.format(" (%.1f, %.1f)-(%.1f, %.1f) #%08X->#%08X", points[0], points[1], points[4], points[5], colors[0], colors[1]));
                case "blit" -> sb.append(String.format(" %s (%.1f, %.1f)-(%.1f, %.1f)", texture, points[0], points[1], points[4], points[5]));
                case "item" -> sb.append(String.format(" %s at (%.1f, %.1f)", text, points[0], points[1]));
                default -> sb.append(String.format(" (%.1f, %.1f)-(%.1f, %.1f) #%08X", points[0], points[1], points[4], points[5], colors[0]));
            }
            if (scissor != null) sb.append(String.format(" scissor[%d,%d,%d,%d]", scissor[0], scissor[1], scissor[2], scissor[3]));
            return sb.toString();
        }
    }

    /** Paints draw operations with Java2D onto a black picture of width x height GUI pixels, each GUI pixel scale x scale. */
    public static BufferedImage paint(List<DrawOp> ops, int width, int height, int scale) {
        BufferedImage img = new BufferedImage(width * scale, height * scale, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.BLACK);
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
        java.awt.Font awtFont = new java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.PLAIN, 8 * scale);
        for (DrawOp op : ops) {
            g.setClip(op.scissor() == null ? null : new java.awt.Rectangle(op.scissor()[0] * scale, op.scissor()[1] * scale,
                    (op.scissor()[2] - op.scissor()[0]) * scale, (op.scissor()[3] - op.scissor()[1]) * scale));
            float[] p = op.points();
            switch (op.kind()) {
                case "fill" -> {
                    g.setColor(new Color(op.colors()[0], true));
                    g.fill(polygon(p, 0, 4, scale));
                }
                case "gradient" -> {
                    g.setPaint(new GradientPaint(0, p[1] * scale, new Color(op.colors()[0], true), 0, p[3] * scale, new Color(op.colors()[1], true)));
                    g.fill(polygon(p, 0, 4, scale));
                }
                case "mesh" -> {
                    int per = op.mode().primitiveLength;
                    for (int i = 0; i + per <= p.length / 2; i += per) {
                        g.setColor(new Color(op.colors()[i], true));
                        g.fill(polygon(p, i, per, scale));
                    }
                }
                case "blit" -> paintBlit(g, op, scale);
                case "item" -> {
                    g.setColor(new Color(0xFF8B8B8B, true));
                    g.fill(polygon(p, 0, 4, scale));
                    g.setColor(Color.WHITE);
                    g.setFont(awtFont);
                    String id = op.text();
                    String name = id.substring(id.indexOf(':') + 1);
                    g.drawString(name.substring(0, Math.min(2, name.length())), (p[0] + 2) * scale, (p[1] + 11) * scale);
                }
                case "text" -> paintText(g, op, scale);
                default -> { }
            }
        }
        g.dispose();
        return img;
    }

    private static Path2D polygon(float[] p, int first, int count, int scale) {
        Path2D.Float path = new Path2D.Float();
        for (int i = 0; i < count; i++) {
            float x = p[(first + i) * 2] * scale;
            float y = p[(first + i) * 2 + 1] * scale;
            if (i == 0) path.moveTo(x, y);
            else path.lineTo(x, y);
        }
        path.closePath();
        return path;
    }

    private static void paintBlit(Graphics2D g, DrawOp op, int scale) {
        Minecraft mc = Minecraft.getInstance();
        AbstractTexture texture = mc == null ? null : mc.getTextureManager().getTexture(op.texture());
        NativeImage image = texture instanceof DynamicTexture dynamic ? dynamic.getUploaded() : null;
        if (image == null) return;
        float[] uv = op.uv();
        int u0 = Math.max(0, Math.round(uv[0] * image.getWidth()));
        int v0 = Math.max(0, Math.round(uv[1] * image.getHeight()));
        int u1 = Math.min(image.getWidth(), Math.round(uv[2] * image.getWidth()));
        int v1 = Math.min(image.getHeight(), Math.round(uv[3] * image.getHeight()));
        if (u1 <= u0 || v1 <= v0) return;
        BufferedImage part = new BufferedImage(u1 - u0, v1 - v0, BufferedImage.TYPE_INT_ARGB);
        for (int y = v0; y < v1; y++) {
            for (int x = u0; x < u1; x++) part.setRGB(x - u0, y - v0, NativeImage.argbToAbgr(image.getPixelRGBA(x, y)));
        }
        float[] p = op.points();
        // image (0,0) -> top-left, (w,0) -> top-right, (0,h) -> bottom-left
        double sx = (p[6] - p[0]) * scale / part.getWidth(), sy = (p[7] - p[1]) * scale / part.getWidth();
        double tx = (p[2] - p[0]) * scale / part.getHeight(), ty = (p[3] - p[1]) * scale / part.getHeight();
        AffineTransform at = new AffineTransform(sx, sy, tx, ty, p[0] * scale, p[1] * scale);
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR);
        g.drawImage(part, at, null);
    }

    private static void paintText(Graphics2D g, DrawOp op, int scale) {
        float s = op.scale() * scale;
        java.awt.Font awtFont = new java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.PLAIN, Math.max(1, Math.round(8 * s)));
        g.setFont(awtFont);
        String text = op.text();
        int base = op.colors()[0];
        int color = base;
        float x = op.points()[0] * scale;
        float y = op.points()[1] * scale + 7 * s;
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            i += Character.charCount(cp);
            if (cp == '\u00A7' && i < text.length()) {
                char code = text.charAt(i++);
                int rgb = Font.codeColor(code);
                if (rgb >= 0) color = (base & 0xFF000000) | rgb;
                else if (Character.toLowerCase(code) == 'r') color = base;
                continue;
            }
            String ch = new String(Character.toChars(cp));
            if (op.shadow()) {
                g.setColor(new Color((color & 0xFF000000) | ((color & 0xFCFCFC) >> 2), true));
                g.drawString(ch, x + s, y + s);
            }
            g.setColor(new Color(color, true));
            g.drawString(ch, x, y);
            x += Font.CHAR_WIDTH * s;
        }
    }
}
