// Stand-in for Minecraft 1.21.1 net.minecraft.client.gui.components.MultiLineEditBox: a multi-line text field.
package net.minecraft.client.gui.components;

import java.util.List;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

public class MultiLineEditBox extends AbstractWidget {
    private final Font font;
    private final Component placeholder;
    private String value = "";

    public MultiLineEditBox(Font font, int x, int y, int width, int height, Component placeholder, Component message) {
        super(x, y, width, height, message);
        this.font = font;
        this.placeholder = placeholder;
    }

    public void setValue(String text) { value = text; }

    public String getValue() { return value; }

    @Override
    public boolean charTyped(char c, int modifiers) {
        if (!isFocused() || c == '\u00A7' || c < ' ' || c == 127) return false;
        value += c;
        return true;
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        if (!isFocused()) return false;
        // Enter (257) and keypad enter (335) append a newline and backspace (259) drops the last
        // character, always at the end of the text; the real widget edits at a movable cursor and
        // also handles arrow, delete and selection keys.
        if (keyCode == 257 || keyCode == 335) value += "\n";
        else if (keyCode == 259 && !value.isEmpty()) value = value.substring(0, value.length() - 1);
        else return keyCode == 259;
        return true;
    }

    @Override
    protected void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.fill(getX(), getY(), getX() + width, getY() + height, isFocused() ? 0xFFFFFFFF : 0xFFA0A0A0);
        graphics.fill(getX() + 1, getY() + 1, getX() + width - 1, getY() + height - 1, 0xFF000000);
        graphics.enableScissor(getX() + 1, getY() + 1, getX() + width - 1, getY() + height - 1);
        if (value.isEmpty() && !isFocused()) {
            graphics.drawWordWrap(font, placeholder, getX() + 4, getY() + 4, width - 8, 0xCCE0E0E0);
        } else {
            List<FormattedCharSequence> lines = font.split(Component.literal(value), width - 8);
            int ty = getY() + 4 - Math.max(0, lines.size() * font.lineHeight + 8 - height);
            for (FormattedCharSequence line : lines) {
                graphics.drawString(font, line, getX() + 4, ty, 0xFFE0E0E0);
                ty += font.lineHeight;
            }
        }
        graphics.disableScissor();
    }

    @Override
    public String toString() { return super.toString() + " value \"" + value.replace("\n", "\\n") + "\""; }
}
