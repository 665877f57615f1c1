/*
 * Shows a grid of the items in ItemList.FARMABLE_ITEMS. Clicking an item only marks it as pending.
 * A click on the OK button sends a FarmSelectPacket with this menu's block position and the item's
 * registry key to the server. renderBg and mouseClicked each rebuild the same layout: 20-pixel
 * cells starting 10,20 inside the centered panel, wrapping after x + 150. A change to one must be
 * made in the other, or clicks will land on the wrong items.
 */
package org.r.lwm;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.network.PacketDistributor;

import org.r.lwm.network.FarmSelectPacket;

public class FarmScreen extends AbstractContainerScreen<FarmMenu> {
    /**
     * AIR means nothing is chosen yet. Until a real item is set, the OK button is neither drawn
     * nor clickable.
     */
    private Item pendingSelection = Items.AIR;

    public FarmScreen(FarmMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);
        // These sizes center the panel and bound where the vanilla slots are drawn.
        this.imageWidth = 176;
        this.imageHeight = 220; // A bit taller for the grid
    }

    @Override
    protected void init() {
        super.init();
        // Hide default Minecraft titles so we don't overlap with the "SELECT CROP" label
        this.titleLabelX = 10000;
        this.inventoryLabelX = 10000;
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // First the backdrop, then the panel, slots and labels through super, then the tooltip so
        // it sits on top.
        this.renderBackground(guiGraphics, mouseX, mouseY, partialTick);
        super.render(guiGraphics, mouseX, mouseY, partialTick);
        this.renderTooltip(guiGraphics, mouseX, mouseY);
    }

    @Override
    protected void renderBg(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        // Top-left corner of the centered panel. Every drawn position and hit test is an offset
        // from it.
        int x = (width - imageWidth) / 2;
        int y = (height - imageHeight) / 2;

        // 1. Draw Background
        guiGraphics.fill(x, y, x + imageWidth, y + imageHeight, 0xFF333333);
        guiGraphics.fill(x + 5, y + 15, x + 171, y + 80, 0xFF111111);

        // 2. Draw Output Slot
        int ox = x + 75;
        int oy = y + 95;
        guiGraphics.fill(ox, oy, ox + 26, oy + 26, 0xFF222222);
        guiGraphics.renderOutline(ox, oy, 26, 26, 0xFFFFFFFF);

        // 3. Draw Item Grid & Selection Box
        int startX = x + 10;
        int startY = y + 20;
        int currentX = startX;
        int currentY = startY;

        // Cells sit every 20 pixels. After a cell at x + 150 the next x would be x + 170, which
        // wraps, so each row holds eight items and the 28 entries fill three rows plus four.
        for (Item item : ItemList.FARMABLE_ITEMS) {
            // Draw Selection Border (Hover or Selected)
            if (item == pendingSelection) {
                guiGraphics.fill(currentX - 1, currentY - 1, currentX + 17, currentY + 17, 0xFF00FF00); // Bright Green
            } else if (mouseX >= currentX && mouseX <= currentX + 16 && mouseY >= currentY && mouseY <= currentY + 16) {
                guiGraphics.fill(currentX, currentY, currentX + 16, currentY + 16, 0x66FFFFFF);
            }

            // renderFakeItem draws just the icon, with no count and no link to any inventory.
            guiGraphics.renderFakeItem(new ItemStack(item), currentX, currentY);

            currentX += 20;
            if (currentX > x + 150) {
                currentX = startX;
                currentY += 20;
            }
        }

        // 4. Draw OK Button
        if (pendingSelection != Items.AIR) {
            int bx = x + 110;
            int by = y + 98;
            boolean bHover = mouseX >= bx && mouseX <= bx + 50 && mouseY >= by && mouseY <= by + 20;
            guiGraphics.fill(bx, by, bx + 50, by + 20, bHover ? 0xFF555555 : 0xFF222222);
            guiGraphics.renderOutline(bx, by, 50, 20, 0xFFFFFFFF);
            guiGraphics.drawString(font, "OK", bx + 18, by + 6, 0xFFFFFF, false);
        }
    }

    @Override
    protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        // Since we hid the default labels, we draw them manually at specific Y coordinates
        guiGraphics.drawString(this.font, "SELECT CROP", 8, 5, 0xFFFFFF, false);
        guiGraphics.drawString(this.font, "OUT", 53, 105, 0xAAAAAA, false);
        guiGraphics.drawString(this.font, "INVENTORY", 8, 125, 0xFFFFFF, false);
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        int x = (width - imageWidth) / 2;
        int y = (height - imageHeight) / 2;

        int currentX = x + 10;
        int currentY = y + 20;

        for (Item item : ItemList.FARMABLE_ITEMS) {
            // Bounds are inclusive on both ends, so each cell reacts over 17 pixels, matching the
            // hover test in renderBg.
            if (mouseX >= currentX && mouseX <= currentX + 16 && mouseY >= currentY && mouseY <= currentY + 16) {
                // Returning true takes the click, so it never reaches the slots underneath.
                pendingSelection = item; // Just set pending, don't send packet yet
                return true;
            }
            currentX += 20;
            if (currentX > x + 150) {
                currentX = x + 10;
                currentY += 20;
            }
        }

        if (pendingSelection != Items.AIR) {
            int bx = x + 110;
            int by = y + 98;
            // The selection stays pending after sending, so pressing OK again sends the same item
            // again.
            if (mouseX >= bx && mouseX <= bx + 50 && mouseY >= by && mouseY <= by + 20) {
                PacketDistributor.sendToServer(new FarmSelectPacket(this.menu.getBlockPos(), BuiltInRegistries.ITEM.getKey(pendingSelection)));
                return true;
            }
        }
        // Clicks outside the grid and the button go to normal container handling, such as slot
        // clicks.
        return super.mouseClicked(mouseX, mouseY, button);
    }
}
