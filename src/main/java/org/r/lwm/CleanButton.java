/*
 * Draws a flat button: a translucent dark fill, a one-pixel grey line along its bottom edge and
 * its label centred in white. Pressing it runs the given Runnable.
 */
package org.r.lwm;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

// Flat, borderless button of the tornado tracker
public class CleanButton extends Button {

    public CleanButton(int x, int y, int width, int height, Component message, Runnable onPress) {
        // Wraps the Runnable in the Button press callback, which ignores the button argument.
        super(x, y, width, height, message, button -> onPress.run(), DEFAULT_NARRATION);
    }

    @Override
    protected void renderWidget(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        // The fill turns lighter while the mouse is over the button or it has keyboard focus.
        int color = isHoveredOrFocused() ? 0xCC3A3A3A : 0xCC1A1A1A;
        g.fill(getX(), getY(), getX() + getWidth(), getY() + getHeight(), color);
        g.fill(getX(), getY() + getHeight() - 1, getX() + getWidth(), getY() + getHeight(), 0xFF555555);
        // Treats the text as 8 pixels tall, so a 20-pixel button starts the label at y + 6.
        g.drawCenteredString(Minecraft.getInstance().font, getMessage(), getX() + getWidth() / 2, getY() + (getHeight() - 8) / 2, 0xFFFFFFFF);
    }
}
