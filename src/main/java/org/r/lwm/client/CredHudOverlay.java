/*
 * Each render call checks both hands for a CredItem whose HUD_OPEN component is true. If one is
 * found, it asks CredItem.getAnyInventoryCreds for the total across the whole inventory and draws
 * that total as gold text on a translucent black box in the top-left corner.
 */
package org.r.lwm.client;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.r.lwm.Lwm;
import org.r.lwm.item.CredItem;

// Wallet readout, shown while the player holds a cred battery whose HUD is switched on
public class CredHudOverlay implements LayeredDraw.Layer {

    @Override
    public void render(GuiGraphics guiGraphics, DeltaTracker deltaTracker) {
        Minecraft mc = Minecraft.getInstance();
        Player player = mc.player;
        if (player == null || !holdsOpenBattery(player)) return;

        // %,d groups digits by the default locale, so 12345 creds read "Wallet: 12,345 C" in
        // English.
        String text = "Wallet: " + String.format("%,d", CredItem.getAnyInventoryCreds(player)) + " C";
        int width = mc.font.width(text);
        // The box runs from x 6 to width+14 and from y 6 to 20, which leaves 4 px around text
        // drawn at (10, 9). 0xAA000000 is black at about two-thirds opacity.
        guiGraphics.fill(6, 6, 14 + width, 20, 0xAA000000);
        guiGraphics.drawString(mc.font, text, 10, 9, 0xFFD700, false);
    }

    private static boolean holdsOpenBattery(Player player) {
        for (InteractionHand hand : InteractionHand.values()) {
            ItemStack stack = player.getItemInHand(hand);
            // getOrDefault treats a battery that has no HUD_OPEN component as closed.
            if (stack.getItem() instanceof CredItem && stack.getOrDefault(Lwm.HUD_OPEN.get(), false)) return true;
        }
        return false;
    }
}
