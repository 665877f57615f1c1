/*
 * Shows a laptop home screen with three centred, stacked buttons. Each button replaces the current
 * screen with the radar view, the outlook view or the social feed, passing this screen to it.
 * Rendering paints a dark vertical gradient, then the widgets, then the title on top, and the game
 * keeps running while the screen is open.
 */
package org.r.lwm.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.r.lwm.TornadoTrackerScreen;

// Home screen of the laptop: opens the radar, the SPC dashboard and the social feed
public class LaptopScreen extends Screen {

    public LaptopScreen() {
        super(Component.literal("Laptop"));
    }

    // opened through here, so that the common item or block names no client class
    public static void open() {
        Minecraft.getInstance().setScreen(new LaptopScreen());
    }

    @Override
    protected void init() {
        super.init();
        int buttonW = 140;
        // Centres the 140-wide column: on a 400-wide screen, x = (400 - 140) / 2 = 130. The three
        // rows sit 40 and 10 above the middle and 20 below it.
        int x = (this.width - buttonW) / 2;
        int y = this.height / 2 - 40;

        this.addRenderableWidget(new CleanLaptopButton(x, y, buttonW, 20, Component.literal("Radar"), () ->
                minecraft.setScreen(new TornadoTrackerScreen(this))));
        this.addRenderableWidget(new CleanLaptopButton(x, y + 30, buttonW, 20, Component.literal("SPC Outlook"), () ->
                minecraft.setScreen(new SpcOutlookScreen(this))));
        this.addRenderableWidget(new CleanLaptopButton(x, y + 60, buttonW, 20, Component.literal("Social Feed"), () ->
                minecraft.setScreen(new MediaScreen(this))));
    }

    @Override
    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        g.fillGradient(0, 0, this.width, this.height, 0xFF1E1E2E, 0xFF11111B);
        // The title is drawn after super.render so nothing that super.render draws can cover it.
        super.render(g, mouseX, mouseY, partialTick);
        g.drawCenteredString(this.font, "LWM Laptop", this.width / 2, this.height / 2 - 70, 0xFF89B4FA);
    }

    @Override public boolean isPauseScreen() { return false; }

    // Flat button in the laptop's colours
    public static class CleanLaptopButton extends Button {

        public CleanLaptopButton(int x, int y, int width, int height, Component message, Runnable onPress) {
            super(x, y, width, height, message, button -> onPress.run(), DEFAULT_NARRATION);
        }

        @Override
        protected void renderWidget(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
            int color = isHoveredOrFocused() ? 0xFF45475A : 0xFF313244;
            g.fill(getX(), getY(), getX() + getWidth(), getY() + getHeight(), color);
            // Centres the label vertically by taking the text as 8 pixels high: on a 20-high
            // button it starts (20 - 8) / 2 = 6 pixels below the top.
            g.drawCenteredString(Minecraft.getInstance().font, getMessage(), getX() + getWidth() / 2, getY() + (getHeight() - 8) / 2, 0xFFCDD6F4);
        }
    }
}
