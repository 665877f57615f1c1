// Stand-in for Minecraft 1.21.1 net.minecraft.client.gui.components.AbstractButton: a widget pressed by click, Enter or Space.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class AbstractButton extends AbstractWidget {
    public AbstractButton(int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    public abstract void onPress();

    /** A grey face (lighter when hovered or focused, darker when inactive) with a border and the centred label. */
    @Override
    protected void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        int face = !active ? 0xFF2C2C2C : isHoveredOrFocused() ? 0xFF8A8A8A : 0xFF6F6F6F;
        graphics.fill(getX(), getY(), getX() + width, getY() + height, face);
        graphics.renderOutline(getX(), getY(), width, height, isHoveredOrFocused() && active ? 0xFFFFFFFF : 0xFF000000);
        renderString(graphics, Minecraft.getInstance().font, active ? 0xFFFFFF : 0xA0A0A0);
    }

    public void renderString(GuiGraphics graphics, Font font, int color) {
        graphics.drawCenteredString(font, getMessage(), getX() + width / 2, getY() + (height - 8) / 2, color | (int) (alpha * 255f) << 24);
    }

    @Override
    public void onClick(double mouseX, double mouseY) { onPress(); }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        if (!active || !visible) return false;
        if (keyCode == 257 || keyCode == 32 || keyCode == 335) {
            onPress();
            return true;
        }
        return false;
    }
}
