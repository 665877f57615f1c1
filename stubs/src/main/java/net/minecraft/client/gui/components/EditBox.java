// Stand-in for Minecraft 1.21.1 net.minecraft.client.gui.components.EditBox: a one-line text field with cursor, limit, hint and responder.
package net.minecraft.client.gui.components;

import java.util.Objects;
import java.util.function.Consumer;
import java.util.function.Predicate;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private final Font font;
    private String value = "";
    private int maxLength = 32;
    private int cursorPos;
    private int displayPos;
    private boolean bordered = true;
    private boolean isEditable = true;
    private int textColor = 0xE0E0E0;
    private int textColorUneditable = 0x707070;
    private Component hint;
    private Consumer<String> responder;
    private Predicate<String> filter = Objects::nonNull;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    public void setValue(String text) {
        if (!filter.test(text)) return;
        value = text.length() > maxLength ? text.substring(0, maxLength) : text;
        moveCursorToEnd();
        onValueChange(value);
    }

    public String getValue() { return value; }

    public void setMaxLength(int length) {
        maxLength = length;
        if (value.length() > length) {
            value = value.substring(0, length);
            onValueChange(value);
        }
        setCursorPosition(cursorPos);
    }

    public int getMaxLength() { return maxLength; }

    public void setHint(Component hint) { this.hint = hint; }

    public void setResponder(Consumer<String> responder) { this.responder = responder; }

    public void setFilter(Predicate<String> filter) { this.filter = filter; }

    public void setEditable(boolean editable) { this.isEditable = editable; }

    public void setBordered(boolean bordered) { this.bordered = bordered; }

    public void setTextColor(int color) { this.textColor = color; }

    public void setTextColorUneditable(int color) { this.textColorUneditable = color; }

    public int getCursorPosition() { return cursorPos; }

    public void setCursorPosition(int pos) {
        cursorPos = Math.max(0, Math.min(value.length(), pos));
        if (displayPos > cursorPos) displayPos = cursorPos;
        while (displayPos < cursorPos && font.width(value.substring(displayPos, cursorPos)) > innerWidth()) displayPos++;
    }

    public void moveCursorToEnd() { setCursorPosition(value.length()); }

    public void moveCursorToStart() { setCursorPosition(0); }

    /** Types text at the cursor: disallowed characters dropped, cut to what the limit leaves room for. */
    public void insertText(String text) {
        StringBuilder allowed = new StringBuilder();
        for (char c : text.toCharArray()) if (isAllowedChatCharacter(c)) allowed.append(c);
        int room = maxLength - value.length();
        String insert = allowed.length() > room ? allowed.substring(0, Math.max(0, room)) : allowed.toString();
        String next = value.substring(0, cursorPos) + insert + value.substring(cursorPos);
        if (!filter.test(next)) return;
        value = next;
        setCursorPosition(cursorPos + insert.length());
        onValueChange(value);
    }

    /** Deletes characters before (negative) or after (positive) the cursor. */
    public void deleteChars(int count) {
        if (value.isEmpty()) return;
        int from = Math.max(0, Math.min(cursorPos, cursorPos + count));
        int to = Math.min(value.length(), Math.max(cursorPos, cursorPos + count));
        String next = value.substring(0, from) + value.substring(to);
        if (!filter.test(next)) return;
        value = next;
        setCursorPosition(from);
        onValueChange(value);
    }

    @Override
    public boolean charTyped(char c, int modifiers) {
        if (!canConsumeInput() || !isAllowedChatCharacter(c)) return false;
        if (isEditable) insertText(Character.toString(c));
        return true;
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        if (!canConsumeInput()) return false;
        switch (keyCode) {
            case 259 -> { if (isEditable) deleteChars(-1); }
            case 261 -> { if (isEditable) deleteChars(1); }
            case 262 -> setCursorPosition(cursorPos + 1);
            case 263 -> setCursorPosition(cursorPos - 1);
            case 268 -> moveCursorToStart();
            case 269 -> moveCursorToEnd();
            default -> { return false; }
        }
        return true;
    }

    public boolean canConsumeInput() { return visible && isFocused() && isEditable; }

    @Override
    public void onClick(double mouseX, double mouseY) {
        int offset = (int) Math.floor(mouseX) - textX();
        String shown = font.plainSubstrByWidth(value.substring(displayPos), Math.max(0, offset));
        setCursorPosition(displayPos + shown.length());
    }

    @Override
    protected void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        if (!visible) return;
        if (bordered) {
            graphics.fill(getX() - 1, getY() - 1, getX() + width + 1, getY() + height + 1, isFocused() ? 0xFFFFFFFF : 0xFFA0A0A0);
            graphics.fill(getX(), getY(), getX() + width, getY() + height, 0xFF000000);
        }
        int tx = textX();
        int ty = bordered ? getY() + (height - 8) / 2 : getY();
        String shown = font.plainSubstrByWidth(value.substring(displayPos), innerWidth());
        if (!shown.isEmpty()) graphics.drawString(font, shown, tx, ty, isEditable ? textColor : textColorUneditable, true);
        if (hint != null && value.isEmpty() && !isFocused()) graphics.drawString(font, hint, tx, ty, 0xFF808080, true);
        if (isFocused()) {
            int cx = tx + font.width(value.substring(displayPos, Math.max(displayPos, cursorPos)));
            graphics.fill(cx, ty - 1, cx + 1, ty + 1 + font.lineHeight, 0xFFD0D0D0);
        }
    }

    private int textX() { return bordered ? getX() + 4 : getX(); }

    private int innerWidth() { return bordered ? width - 8 : width; }

    private void onValueChange(String newValue) {
        if (responder != null) responder.accept(newValue);
    }

    static boolean isAllowedChatCharacter(char c) {
        return c != '\u00A7' && c >= ' ' && c != 127;
    }

    @Override
    public String toString() {
        return super.toString() + " value \"" + value + "\"";
    }
}
