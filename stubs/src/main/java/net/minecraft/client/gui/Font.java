// Stand-in for Minecraft 1.21.1 net.minecraft.client.gui.Font: measures text (6 px a character, 9 px a line), wraps it and draws it into buffers.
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
    public static final int CHAR_WIDTH = 6;
    private static final int[] CODE_COLORS = {
            0x000000, 0x0000AA, 0x00AA00, 0x00AAAA, 0xAA0000, 0xAA00AA, 0xFFAA00, 0xAAAAAA,
            0x555555, 0x5555FF, 0x55FF55, 0x55FFFF, 0xFF5555, 0xFF55FF, 0xFFFF55, 0xFFFFFF};

    public final int lineHeight = 9;

    public int width(String text) {
        if (text == null) return 0;
        String plain = strip(text);
        return plain.codePointCount(0, plain.length()) * CHAR_WIDTH;
    }

    public int width(FormattedText text) { return width(text.getString()); }

    public int width(FormattedCharSequence text) { return width(textOf(text)); }

    /** The longest start of the text that fits in the width. */
    public String plainSubstrByWidth(String text, int maxWidth) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            String next = out + new String(Character.toChars(cp));
            if (width(next) > maxWidth) break;
            out.appendCodePoint(cp);
            i += Character.charCount(cp);
        }
        return out.toString();
    }

    /** Word-wraps the text to lines no wider than maxWidth; a colour code in force carries on to the next line. */
    public List<FormattedCharSequence> split(FormattedText text, int maxWidth) {
        List<FormattedCharSequence> lines = new ArrayList<>();
        String format = "";
        for (String paragraph : text.getString().split("\n", -1)) {
            String line = "";
            for (String word : paragraph.split(" ", -1)) {
                String candidate = line.isEmpty() ? word : line + " " + word;
                if (width(candidate) <= maxWidth) {
                    line = candidate;
                    continue;
                }
                if (!line.isEmpty()) {
                    lines.add(sequence(format + line));
                    format = formatInForce(format + line);
                }
                while (width(word) > maxWidth) {
                    String part = plainSubstrByWidth(word, maxWidth);
                    if (part.isEmpty()) break;
                    lines.add(sequence(format + part));
                    format = formatInForce(format + part);
                    word = word.substring(part.length());
                }
                line = word;
            }
            lines.add(sequence(format + line));
            format = formatInForce(format + line);
        }
        return lines;
    }

    public int drawInBatch(String text, float x, float y, int color, boolean dropShadow, Matrix4f pose,
                           MultiBufferSource bufferSource, DisplayMode mode, int backgroundColor, int packedLight) {
        if (bufferSource instanceof MultiBufferSource.BufferSource recorder) {
            Vector3f at = pose.transformPosition(x, y, 0, new Vector3f());
            recorder.addText(new MultiBufferSource.BufferSource.Text(text, at.x, at.y, at.z, adjustColor(color),
                    backgroundColor, dropShadow, packedLight));
        }
        return (int) x + width(text) + (dropShadow ? 1 : 0);
    }

    public int drawInBatch(Component text, float x, float y, int color, boolean dropShadow, Matrix4f pose,
                           MultiBufferSource bufferSource, DisplayMode mode, int backgroundColor, int packedLight) {
        return drawInBatch(text.getString(), x, y, color, dropShadow, pose, bufferSource, mode, backgroundColor, packedLight);
    }

    public int drawInBatch(FormattedCharSequence text, float x, float y, int color, boolean dropShadow, Matrix4f pose,
                           MultiBufferSource bufferSource, DisplayMode mode, int backgroundColor, int packedLight) {
        return drawInBatch(textOf(text), x, y, color, dropShadow, pose, bufferSource, mode, backgroundColor, packedLight);
    }

    public enum DisplayMode {
        NORMAL,
        SEE_THROUGH,
        POLYGON_OFFSET
    }

    /** A colour with no alpha bits is drawn opaque. */
    static int adjustColor(int color) {
        return (color & 0xFC000000) == 0 ? color | 0xFF000000 : color;
    }

    /** The text with the section-sign formatting codes taken out. */
    static String strip(String text) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '\u00A7' && i + 1 < text.length()) i++;
            else out.append(text.charAt(i));
        }
        return out.toString();
    }

    /** The RGB of a colour code character (0-9, a-f), or -1 for other codes. */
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

    private static FormattedCharSequence sequence(String line) {
        return FormattedCharSequence.forward(line, Style.EMPTY);
    }

    /** The codes still in force at the end of the text: the last colour code and the style codes after it. */
    private static String formatInForce(String text) {
        StringBuilder format = new StringBuilder();
        for (int i = 0; i + 1 < text.length(); i++) {
            if (text.charAt(i) != '\u00A7') continue;
            char code = Character.toLowerCase(text.charAt(++i));
            if (code == 'r' || codeColor(code) >= 0) format.setLength(0);
            if (code != 'r') format.append('\u00A7').append(code);
        }
        return format.toString();
    }
}
