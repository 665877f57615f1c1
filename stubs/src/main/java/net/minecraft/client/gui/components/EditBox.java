// Stand-in for Minecraft 1.21.1 net.minecraft.client.gui.components.EditBox: a one-line text field.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private final Font font;
    private String value = "";
    private int maxLength = 32;
    private Component hint;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    public void setValue(String text) { value = text.length() > maxLength ? text.substring(0, maxLength) : text; }

    public String getValue() { return value; }

    public void setMaxLength(int length) {
        maxLength = length;
        setValue(value);
    }

    public void setHint(Component hint) { this.hint = hint; }

    @Override
    public boolean charTyped(char c, int modifiers) {
        if (!isFocused() || c == '\u00A7' || c < ' ' || c == 127) return false;
        setValue(value + c);
        return true;
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        // Only backspace, key code 259, is handled here, and it always drops the last character;
        // the real EditBox edits at its cursor and also handles arrows, delete, selection and
        // copy-paste shortcuts.
        if (!isFocused() || keyCode != 259) return false;
        if (!value.isEmpty()) value = value.substring(0, value.length() - 1);
        return true;
    }

    @Override
    protected void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.fill(getX() - 1, getY() - 1, getX() + width + 1, getY() + height + 1, isFocused() ? 0xFFFFFFFF : 0xFFA0A0A0);
        graphics.fill(getX(), getY(), getX() + width, getY() + height, 0xFF000000);
        int ty = getY() + (height - 8) / 2;
        if (value.isEmpty() && hint != null && !isFocused()) graphics.drawString(font, hint, getX() + 4, ty, 0xFF808080);
        else graphics.drawString(font, value.substring(Math.max(0, value.length() - (width - 8) / 6)), getX() + 4, ty, 0xE0E0E0);
    }

    @Override
    public String toString() { return super.toString() + " value \"" + value + "\""; }
}
