// Stand-in for Minecraft 1.21.1 net.minecraft.network.chat.MutableComponent: a component whose style and siblings can be changed.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;
import net.minecraft.util.FormattedCharSequence;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.function.UnaryOperator;

public class MutableComponent implements Component {
    private final String literal;
    private final String key;
    private final String fallback;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.EMPTY;

    private MutableComponent(String literal, String key, String fallback, Object[] args) {
        this.literal = literal;
        this.key = key;
        this.fallback = fallback;
        this.args = args;
    }

    static MutableComponent literalOf(String text) {
        return new MutableComponent(text, null, null, new Object[0]);
    }

    static MutableComponent translatableOf(String key, String fallback, Object... args) {
        return new MutableComponent(null, key, fallback, args == null ? new Object[0] : args);
    }

    /** The translation key, or null for literal text. */
    public String getKey() { return key; }

    public Object[] getArgs() { return args.clone(); }

    @Override
    public Style getStyle() { return style; }

    @Override
    public List<Component> getSiblings() { return siblings; }

    public MutableComponent setStyle(Style style) {
        this.style = style;
        return this;
    }

    public MutableComponent append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public MutableComponent append(String text) {
        return append(Component.literal(text));
    }

    public MutableComponent withStyle(UnaryOperator<Style> change) {
        return setStyle(change.apply(style));
    }

    public MutableComponent withStyle(Style s) {
        return setStyle(s.applyTo(style));
    }

    public MutableComponent withStyle(ChatFormatting... formats) {
        return setStyle(style.applyFormats(formats));
    }

    public MutableComponent withStyle(ChatFormatting format) {
        return setStyle(style.applyFormat(format));
    }

    public MutableComponent withColor(int rgb) {
        return setStyle(style.withColor(rgb));
    }

    @Override
    public MutableComponent plainCopy() {
        return new MutableComponent(literal, key, fallback, args.clone());
    }

    @Override
    public MutableComponent copy() {
        MutableComponent c = plainCopy();
        c.style = style;
        c.siblings.addAll(siblings);
        return c;
    }

    /** Own text split into parts: literal text, or the translation with its arguments put in. */
    private List<FormattedText> ownParts() {
        if (literal != null) return List.of(FormattedText.of(literal));
        String format = Language.getInstance().getOrDefault(key, fallback != null ? fallback : key);
        List<FormattedText> parts = new ArrayList<>();
        StringBuilder text = new StringBuilder();
        int next = 0;
        for (int i = 0; i < format.length(); i++) {
            char c = format.charAt(i);
            if (c != '%' || i + 1 >= format.length()) {
                text.append(c);
                continue;
            }
            int j = i + 1;
            while (j < format.length() && Character.isDigit(format.charAt(j))) j++;
            int index;
            int end;
            if (format.charAt(i + 1) == '%') {
                text.append('%');
                i++;
                continue;
            } else if (format.charAt(i + 1) == 's') {
                index = next++;
                end = i + 1;
            } else if (j > i + 1 && j + 1 < format.length() && format.charAt(j) == '$' && format.charAt(j + 1) == 's') {
                index = Integer.parseInt(format.substring(i + 1, j)) - 1;
                end = j + 1;
            } else {
                text.append(c);
                continue;
            }
            if (text.length() > 0) parts.add(FormattedText.of(text.toString()));
            text.setLength(0);
            parts.add(argument(index));
            i = end;
        }
        if (text.length() > 0) parts.add(FormattedText.of(text.toString()));
        return parts;
    }

    private FormattedText argument(int index) {
        if (index < 0 || index >= args.length) return FormattedText.of("");
        Object arg = args[index];
        return arg instanceof Component c ? c : FormattedText.of(String.valueOf(arg));
    }

    @Override
    public <T> Optional<T> visit(ContentConsumer<T> consumer) {
        for (FormattedText part : ownParts()) {
            Optional<T> r = part.visit(consumer);
            if (r.isPresent()) return r;
        }
        for (Component sibling : siblings) {
            Optional<T> r = sibling.visit(consumer);
            if (r.isPresent()) return r;
        }
        return Optional.empty();
    }

    @Override
    public <T> Optional<T> visit(StyledContentConsumer<T> consumer, Style parent) {
        Style mine = style.applyTo(parent);
        for (FormattedText part : ownParts()) {
            Optional<T> r = part.visit(consumer, mine);
            if (r.isPresent()) return r;
        }
        for (Component sibling : siblings) {
            Optional<T> r = sibling.visit(consumer, mine);
            if (r.isPresent()) return r;
        }
        return Optional.empty();
    }

    @Override
    public FormattedCharSequence getVisualOrderText() {
        return Language.getInstance().getVisualOrder(this);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MutableComponent m && java.util.Objects.equals(literal, m.literal) && java.util.Objects.equals(key, m.key)
                && Arrays.equals(args, m.args) && style.equals(m.style) && siblings.equals(m.siblings);
    }

    @Override
    public int hashCode() { return java.util.Objects.hash(literal, key, style, siblings); }

    @Override
    public String toString() {
        String own = literal != null ? "literal{" + literal + "}" : "translation{key='" + key + "', args=" + Arrays.toString(args) + "}";
        return own + (style.isEmpty() ? "" : "[" + style + "]") + (siblings.isEmpty() ? "" : siblings.toString());
    }
}
