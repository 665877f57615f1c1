/*
 * Client screen that shows a linked TV's current mode and two buttons. It is built from TV and
 * radar positions passed in at construction. The mode line is recomputed every frame from the
 * client level, and the radar button copies the stored radar position into the static target that
 * the radar overlay reads.
 */
package org.r.lwm;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;

public class RemoteScreen extends Screen {

    private final BlockPos linkedTvPos;
    private final BlockPos linkedRadarPos;

    public RemoteScreen(BlockPos tvPos, BlockPos radarPos) {
        super(Component.literal("TV Remote Control"));
        this.linkedTvPos = tvPos;
        this.linkedRadarPos = radarPos;
    }

    @Override
    protected void init() {
        int centerX = this.width / 2;
        int centerY = this.height / 2;

        this.addRenderableWidget(Button.builder(Component.literal("Cycle TV Mode"), (button) -> {
            if (this.minecraft != null && this.minecraft.player != null) {
                this.minecraft.player.displayClientMessage(Component.literal("§eSent Mode Cycle Signal"), true);
            }
        }).bounds(centerX - 75, centerY - 20, 150, 20).build());

        this.addRenderableWidget(Button.builder(Component.literal("Activate Local Radar"), (button) -> {
            // Does nothing when the screen was opened without a radar position.
            if (linkedRadarPos != null) {
                TornadoTrackerEvent.LINKED_RADAR = linkedRadarPos;
                if (this.minecraft != null && this.minecraft.player != null) {
                    this.minecraft.player.displayClientMessage(Component.literal("§bRadar Activated"), true);
                }
            }
        }).bounds(centerX - 75, centerY + 10, 150, 20).build());
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        this.renderBackground(graphics, mouseX, mouseY, partialTick);
        super.render(graphics, mouseX, mouseY, partialTick);

        int centerX = this.width / 2;
        int centerY = this.height / 2;

        graphics.drawCenteredString(this.font, "TV Remote Control", centerX, centerY - 60, 0xFFFFFF);

        // These defaults stay when there is no TV position or no client level. A position whose
        // block entity is not a TV shows red not-found text instead.
        String currentModeText = "Mode: Unknown";
        int modeColor = 0x888888;

        if (this.minecraft != null && this.minecraft.level != null && this.linkedTvPos != null) {
            if (this.minecraft.level.getBlockEntity(this.linkedTvPos) instanceof TvBlockEntity tv) {
                String modeName = tv.getOriginEntity().getMode().name();
                currentModeText = "Current Mode: " + modeName;

                // The colour is picked by substring of the enum name, first match winning, with
                // white for any other mode.
                if (modeName.contains("REFLECTIVITY")) modeColor = 0x55FF55;
                else if (modeName.contains("VELOCITY")) modeColor = 0xFF5555;
                else if (modeName.contains("CALENDAR")) modeColor = 0x55FFFF;
                else modeColor = 0xFFFFFF;
            } else {
                currentModeText = "Status: TV Not Found/Out of Range";
                modeColor = 0xFF5555;
            }
        }

        graphics.drawCenteredString(this.font, currentModeText, centerX, centerY - 40, modeColor);
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }
}
