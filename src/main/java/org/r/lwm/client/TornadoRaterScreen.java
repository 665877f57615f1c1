/*
 * Form for issuing a tornado rating. A cycle button picks EF0 to EF5, and two text boxes take wind
 * speed and notes. The save button passes these values with the player's name to
 * PostManager.savePost, then closes the screen. The three widget fields are assigned in init and
 * read only inside the save callback, so they refer to the widgets of the latest init.
 */
package org.r.lwm.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class TornadoRaterScreen extends Screen {

    private CycleButton<String> ratingDropdown;
    private EditBox windSpeedBox;
    private EditBox reasonBox;

    public TornadoRaterScreen() {
        super(Component.literal("Tornado Rater"));
    }

    // opened through here, so that the common item or block names no client class
    public static void open() {
        Minecraft.getInstance().setScreen(new TornadoRaterScreen());
    }

    @Override
    protected void init() {
        super.init();
        // Clearing first keeps a re-run of init from adding a second copy of every widget.
        this.clearWidgets();
        int centerX = this.width / 2;

        // 1. TORNADO TYPE DROPDOWN
        this.ratingDropdown = CycleButton.<String>builder(Component::literal)
                .withValues("EF0", "EF1", "EF2", "EF3", "EF4", "EF5")
                .create(centerX - 50, 40, 100, 20, Component.literal("Rating"), (btn, val) -> {
                });
        // The change callback is empty because the selection is read straight from the button at
        // save time. The first value, EF0, is selected initially.
        this.addRenderableWidget(ratingDropdown);

        // 2. WIND SPEED TEXT BOX
        this.windSpeedBox = new EditBox(this.font, centerX - 100, 80, 200, 20, Component.literal("Wind Speed"));
        this.windSpeedBox.setHint(Component.literal("Enter wind speed..."));
        this.addRenderableWidget(windSpeedBox);

        // 3. REASON TEXT BOX
        this.reasonBox = new EditBox(this.font, centerX - 100, 110, 200, 20, Component.literal("Reason"));
        this.reasonBox.setHint(Component.literal("Reason for rating..."));
        this.addRenderableWidget(reasonBox);

        // 4. SAVE BUTTON
        this.addRenderableWidget(Button.builder(Component.literal("Save & Post Warning"), btn -> {
            String rating = this.ratingDropdown.getValue();
            // Both boxes are taken exactly as typed, so an empty box puts an empty string into the
            // post.
            String wind = this.windSpeedBox.getValue();
            String reason = this.reasonBox.getValue();
            
            // Fallback author for when no player is available, so the AUTHOR line always has a
            // name.
            String author = "Unknown NWS Surveyor";
            if (this.minecraft != null && this.minecraft.player != null) {
                author = this.minecraft.player.getName().getString();
            }

            // Create the post file
            PostManager.savePost(this.minecraft, author, rating, wind, reason);
            
            // Close the screen
            this.onClose(); 
            
        }).bounds(centerX - 65, 150, 130, 20).build());
    }

    @Override
    public void render(GuiGraphics gfx, int mouseX, int mouseY, float partialTick) {
        super.render(gfx, mouseX, mouseY, partialTick);

        // Draw Titles using gfx.drawCenteredString
        gfx.drawCenteredString(this.font, "Tornado Rating System", this.width / 2, 20, 0xFFFFFF);
    }

    @Override
    public boolean isPauseScreen() {
        // Not pausing lets the world keep running while the form is filled in.
        return false;
    }
}
