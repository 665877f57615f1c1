// Stand-in for Minecraft 1.21.1 net.minecraft.client.gui.Font: measures, wraps and draws text (6 px a character).
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.network.chat.Style;
import net.minecraft.util.FormattedCharSequence;
import org.joml.Matrix4f;
import org.joml.Vector3f;

public class Font {
    static final int CHAR_WIDTH = 6;
    private static final int[] CODE_COLORS = {0x000000, 0x0000AA, 0x00AA00, 0x00AAAA, 0xAA0000, 0xAA00AA, 0xFFAA00, 0xAAAAAA,
            0x555555, 0x5555FF, 0x55FF55, 0x55FFFF, 0xFF5555, 0xFF55FF, 0xFFFF55, 0xFFFFFF};
    public final int lineHeight = 9;

    public int width(String text) { return text == null ? 0 : strip(text).length() * CHAR_WIDTH; }

    public int width(FormattedText text) { return width(text.getString()); }

    public List<FormattedCharSequence> split(FormattedText text, int maxWidth) {
        List<FormattedCharSequence> lines = new ArrayList<>();
        int max = Math.max(1, maxWidth / CHAR_WIDTH);
        for (String paragraph : text.getString().split("\n", -1)) {
            String line = "";
            for (String word : paragraph.split(" ", -1)) {
                if (!line.isEmpty() && width(line + " " + word) > maxWidth) {
                    // Lines carry no style here, while the real split keeps each span's style.
                    lines.add(FormattedCharSequence.forward(line, Style.EMPTY));
                    line = "";
                }
                for (line = line.isEmpty() ? word : line + " " + word; width(line) > maxWidth; line = line.substring(max)) {
                    lines.add(FormattedCharSequence.forward(line.substring(0, max), Style.EMPTY));
                }
            }
            lines.add(FormattedCharSequence.forward(line, Style.EMPTY));
        }
        return lines;
    }

    /**
     * This only records the string into a BufferSource and draws nothing. A drop shadow just adds
     * 1 to the returned x, and the display mode and light are ignored, unlike the real Font, which
     * builds glyph quads.
     */
    public int drawInBatch(Component text, float x, float y, int color, boolean dropShadow, Matrix4f pose,
                           MultiBufferSource bufferSource, DisplayMode mode, int backgroundColor, int packedLight) {
        if (bufferSource instanceof MultiBufferSource.BufferSource recorder) {
            Vector3f at = pose.transformPosition(x, y, 0, new Vector3f());
            recorder.texts().add(new MultiBufferSource.BufferSource.Text(text.getString(), at.x, at.y, at.z, adjustColor(color), backgroundColor));
        }
        return (int) x + width(text) + (dropShadow ? 1 : 0);
    }

    public enum DisplayMode { NORMAL }

    static int adjustColor(int color) { return (color & 0xFC000000) == 0 ? color | 0xFF000000 : color; }

    static String strip(String text) { return text.replaceAll("\u00A7.?", ""); }

    static int codeColor(char code) {
        int i = "0123456789abcdef".indexOf(Character.toLowerCase(code));
        return i < 0 ? -1 : CODE_COLORS[i];
    }

    static String textOf(FormattedCharSequence sequence) {
        StringBuilder out = new StringBuilder();
        sequence.accept((index, style, codePoint) -> {
            out.appendCodePoint(codePoint);
            return true;
        });
        return out.toString();
    }
}
