// Stand-in for Minecraft 1.21.1 net.minecraft.client.gui.components.MultiLineEditBox: a wrapped, scrollable multi-line text field.
package net.minecraft.client.gui.components;

import java.util.List;
import java.util.function.Consumer;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

public class MultiLineEditBox extends AbstractWidget {
    private final Font font;
    private final Component placeholder;
    private String value = "";
    private int cursor;
    private int characterLimit = Integer.MAX_VALUE;
    private Consumer<String> valueListener = s -> {};
    private double scrollAmount;

    public MultiLineEditBox(Font font, int x, int y, int width, int height, Component placeholder, Component message) {
        super(x, y, width, height, message);
        this.font = font;
        this.placeholder = placeholder;
    }

    public void setCharacterLimit(int limit) {
        if (limit < 0) throw new IllegalArgumentException("Character limit cannot be negative");
        characterLimit = limit;
        if (value.length() > limit) setValue(value);
    }

    public int getCharacterLimit() { return characterLimit; }

    public void setValueListener(Consumer<String> listener) { this.valueListener = listener; }

    public void setValue(String text) {
        value = text.length() > characterLimit ? text.substring(0, characterLimit) : text;
        cursor = value.length();
        valueListener.accept(value);
    }

    public String getValue() { return value; }

    @Override
    public boolean charTyped(char c, int modifiers) {
        if (!visible || !isFocused() || !EditBox.isAllowedChatCharacter(c)) return false;
        insertText(Character.toString(c));
        return true;
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        if (!visible || !isFocused()) return false;
        switch (keyCode) {
            case 257, 335 -> insertText("\n");
            case 259 -> { if (cursor > 0) edit(value.substring(0, cursor - 1) + value.substring(cursor), cursor - 1); }
            case 261 -> { if (cursor < value.length()) edit(value.substring(0, cursor) + value.substring(cursor + 1), cursor); }
            case 262 -> cursor = Math.min(value.length(), cursor + 1);
            case 263 -> cursor = Math.max(0, cursor - 1);
            case 268 -> cursor = 0;
            case 269 -> cursor = value.length();
            default -> { return false; }
        }
        return true;
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        if (!visible) return false;
        int content = lines().size() * font.lineHeight + 8;
        scrollAmount = Math.max(0, Math.min(Math.max(0, content - height), scrollAmount - scrollY * font.lineHeight / 2.0));
        return true;
    }

    private void insertText(String text) {
        int room = characterLimit - value.length();
        if (room <= 0) return;
        String insert = text.length() > room ? text.substring(0, room) : text;
        edit(value.substring(0, cursor) + insert + value.substring(cursor), cursor + insert.length());
    }

    private void edit(String next, int newCursor) {
        value = next;
        cursor = newCursor;
        valueListener.accept(value);
    }

    private List<FormattedCharSequence> lines() {
        return font.split(Component.literal(value), width - 8);
    }

    @Override
    protected void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.fill(getX(), getY(), getX() + width, getY() + height, isFocused() ? 0xFFFFFFFF : 0xFFA0A0A0);
        graphics.fill(getX() + 1, getY() + 1, getX() + width - 1, getY() + height - 1, 0xFF000000);
        graphics.enableScissor(getX() + 1, getY() + 1, getX() + width - 1, getY() + height - 1);
        int tx = getX() + 4;
        int ty = getY() + 4 - (int) scrollAmount;
        if (value.isEmpty() && !isFocused()) {
            graphics.drawWordWrap(font, placeholder, tx, ty, width - 8, 0xCCE0E0E0);
        } else {
            List<FormattedCharSequence> lines = lines();
            for (FormattedCharSequence line : lines) {
                graphics.drawString(font, line, tx, ty, 0xFFE0E0E0, true);
                ty += font.lineHeight;
            }
        }
        graphics.disableScissor();
    }

    @Override
    public String toString() {
        return super.toString() + " value \"" + value.replace("\n", "\\n") + "\"";
    }
}
