// Stand-in for Minecraft 1.21.1 net.minecraft.util.StringDecomposer: walks text, applying "§" codes to the style.
package net.minecraft.util;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.network.chat.Style;

import java.util.Optional;

public final class StringDecomposer {
    private StringDecomposer() {}

    /** Feeds each code point of text with its style; "§x" codes change the style and are not fed. */
    public static boolean iterateFormatted(String text, Style base, FormattedCharSink sink) {
        return iterateFormatted(text, 0, base, base, sink);
    }

    public static boolean iterateFormatted(String text, int skip, Style start, Style reset, FormattedCharSink sink) {
        Style style = start;
        for (int i = skip; i < text.length(); ) {
            char c = text.charAt(i);
            if (c == ChatFormatting.PREFIX_CODE) {
                if (i + 1 >= text.length()) break;
                ChatFormatting f = ChatFormatting.getByCode(text.charAt(i + 1));
                if (f != null) style = f == ChatFormatting.RESET ? reset : style.applyLegacyFormat(f);
                i += 2;
                continue;
            }
            int cp = text.codePointAt(i);
            if (!sink.accept(i, style, cp)) return false;
            i += Character.charCount(cp);
        }
        return true;
    }

    public static boolean iterateFormatted(FormattedText text, Style base, FormattedCharSink sink) {
        return text.visit((style, content) -> iterateFormatted(content, 0, style, style, sink) ? Optional.empty() : FormattedText.STOP_ITERATION,
                base).isEmpty();
    }

}
