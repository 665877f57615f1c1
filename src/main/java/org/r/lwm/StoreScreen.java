/*
 * Draws a client-side shop screen that shows one market entry at a time from either the buy list
 * or the sell list, with arrow buttons cycling an index through the chosen list. The mode flag and
 * the index are the shared state. The buttons change them, and renderBg reads them every frame to
 * pick the entry, price, trend and owned count. The action button turns them into a numeric id
 * sent for the open menu through the container button-click channel.
 */
package org.r.lwm;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.r.lwm.item.CredItem;

public class StoreScreen extends AbstractContainerScreen<StoreMenu> {

    /**
     * Selects which list currentIndex points into; the mode button is the only place this flips,
     * and it resets the index to 0 so the index stays within the other list.
     */
    private boolean isBuyMode = true;
    private int currentIndex = 0;
    /**
     * Kept as fields so updateButtonText can relabel them after a mode switch; they stay null
     * until init runs, which is why that method checks them.
     */
    private Button actionButton;
    private Button modeButton;

    public StoreScreen(StoreMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        // Set before init, since init and renderBg centre the panel by subtracting these from the
        // screen size; a screen 430 wide gives startX (430 - 230) / 2 = 100.
        this.imageWidth = 230;
        this.imageHeight = 190;
    }

    @Override
    protected void init() {
        super.init();

        int startX = (this.width - this.imageWidth) / 2;
        int startY = (this.height - this.imageHeight) / 2;

        // Mode Button (BUY/SELL Toggle)
        this.modeButton = this.addRenderableWidget(Button.builder(Component.literal("Mode: BUY"), button -> {
            isBuyMode = !isBuyMode;
            currentIndex = 0; // Reset carousel
            updateButtonText();
        }).bounds(startX + 10, startY + 10, 90, 20).build());

        // Left Arrow
        this.addRenderableWidget(Button.builder(Component.literal("<"), button -> {
            int max = isBuyMode ? ItemList.BUY_ITEMS.size() : ItemList.SELL_ITEMS.size();
            // Adding max before the modulo keeps the result non-negative when stepping left from
            // 0: with 5 items, (0 - 1 + 5) % 5 = 4, wrapping to the last entry. An empty list
            // leaves the index unchanged.
            if (max > 0) currentIndex = (currentIndex - 1 + max) % max;
        }).bounds(startX + 20, startY + 160, 20, 20).build());

        // Right Arrow
        this.addRenderableWidget(Button.builder(Component.literal(">"), button -> {
            int max = isBuyMode ? ItemList.BUY_ITEMS.size() : ItemList.SELL_ITEMS.size();
            // Wraps forward after the last entry: with 5 items, index 4 becomes (4 + 1) % 5 = 0.
            if (max > 0) currentIndex = (currentIndex + 1) % max;
        }).bounds(startX + 190, startY + 160, 20, 20).build());

        // Purchase / Sell Button (sell ids are offset by 1000)
        this.actionButton = this.addRenderableWidget(Button.builder(Component.literal("BUY"), button -> {
            // Buy and sell share one int channel, so index 3 sends 3 when buying and SELL_OFFSET +
            // 3 when selling.
            int idToSend = isBuyMode ? currentIndex : StoreMenu.SELL_OFFSET + currentIndex;
            // Sends the id for the open menu identified by containerId; the screen itself changes
            // no inventory or balance.
            this.minecraft.gameMode.handleInventoryButtonClick(this.menu.containerId, idToSend);
        }).bounds(startX + 65, startY + 160, 100, 20).build());

        // Replaces the builder labels with the text for the current mode, so the action button
        // reads PURCHASE ITEM from the first frame.
        updateButtonText();
    }

    private void updateButtonText() {
        if (modeButton != null) {
            modeButton.setMessage(Component.literal(isBuyMode ? "Mode: BUY" : "Mode: SELL"));
        }
        if (actionButton != null) {
            actionButton.setMessage(Component.literal(isBuyMode ? "PURCHASE ITEM" : "SELL ITEM"));
        }
    }

    @Override
    protected void renderBg(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        int startX = (this.width - this.imageWidth) / 2;
        int startY = (this.height - this.imageHeight) / 2;

        // --- TABLET FRAME ---
        guiGraphics.fill(startX, startY, startX + this.imageWidth, startY + this.imageHeight, 0xFF1E1E1E); // Dark outline
        guiGraphics.fill(startX + 2, startY + 2, startX + this.imageWidth - 2, startY + this.imageHeight - 2, 0xFF2D2D2D); // Bezel
        guiGraphics.fill(startX + 10, startY + 35, startX + this.imageWidth - 10, startY + 150, 0xFF1A1A1A); // Screen

        // --- WALLET AT TOP RIGHT ---
        int totalCreds = CredItem.getAnyInventoryCreds(this.minecraft.player);
        String walletText = "Wallet: " + String.format("%,d", totalCreds) + " C";
        int walletWidth = this.font.width(walletText);
        // Right-aligned: the measured width is subtracted so the text's right edge sits 15 pixels
        // inside the panel edge whatever the balance length; %,d groups digits, so 1234567 shows
        // as 1,234,567.
        guiGraphics.drawString(this.font, walletText, startX + this.imageWidth - walletWidth - 15, startY + 16, 0xFFD700, false);

        // --- ITEM DISPLAY ---
        MarketPrices.MarketItem currentMarketItem = null;
        int maxItems = 0;

        // The isEmpty checks leave currentMarketItem null for an empty list, so nothing below the
        // frame and wallet is drawn.
        if (isBuyMode && !ItemList.BUY_ITEMS.isEmpty()) {
            currentMarketItem = ItemList.BUY_ITEMS.get(currentIndex);
            maxItems = ItemList.BUY_ITEMS.size();
        } else if (!isBuyMode && !ItemList.SELL_ITEMS.isEmpty()) {
            currentMarketItem = ItemList.SELL_ITEMS.get(currentIndex);
            maxItems = ItemList.SELL_ITEMS.size();
        }

        if (currentMarketItem != null) {
            // Draw Big Item Center
            guiGraphics.pose().pushPose();
            // The translate sets the item's centre point and the 3x scale enlarges around it;
            // drawing at -8, -8 centres the 16-pixel icon on that point, and popPose restores the
            // unscaled pose for the text below.
            guiGraphics.pose().translate(startX + 115, startY + 65, 0);
            guiGraphics.pose().scale(3.0f, 3.0f, 3.0f); // Scale it up big!
            guiGraphics.renderItem(new ItemStack(currentMarketItem.item()), -8, -8);
            guiGraphics.pose().popPose();

            // Item Name
            String itemName = currentMarketItem.item().getDescription().getString();
            int textWidth = this.font.width(itemName);
            guiGraphics.drawString(this.font, itemName, startX + (this.imageWidth - textWidth) / 2, startY + 95, 0xFFFFFF, true);

            // --- INVENTORY COUNT ---
            int count = countItemInInventory(currentMarketItem.item());
            String ownedText = "You Own: " + count;
            int ownedWidth = this.font.width(ownedText);
            int ownedColor = count > 0 ? 0x55FF55 : 0xAAAAAA;
            guiGraphics.drawString(this.font, ownedText, startX + (this.imageWidth - ownedWidth) / 2, startY + 110, ownedColor, false);

            // --- PRICE WITH COLORED TREND ARROWS ---
            int currentPrice = currentMarketItem.getCurrentPrice(this.minecraft.level);
            int yesterdayPrice = currentMarketItem.getYesterdayPrice(this.minecraft.level);

            String trend = "";
            int trendColor = 0xAAAAAA; // Gray for no change

            // Today's price against yesterday's: 120 against 100 gives a green up arrow, 80
            // against 100 a red down arrow, and equal prices leave no arrow and the grey default.
            if (currentPrice > yesterdayPrice) {
                trend = " ▲"; // Up Arrow
                trendColor = 0x55FF55; // Green
            } else if (currentPrice < yesterdayPrice) {
                trend = " ▼"; // Down Arrow
                trendColor = 0xFF5555; // Red
            }

            String priceLabel = isBuyMode ? "Cost: " : "Value: ";
            String priceText = priceLabel + String.format("%,d", currentPrice) + " C";

            int basePriceWidth = this.font.width(priceText);
            // The trend width is included so price and arrow are centred together as one line;
            // with no change the trend is empty and adds zero width.
            int fullWidth = basePriceWidth + this.font.width(trend);
            int textStartX = startX + (this.imageWidth - fullWidth) / 2;

            // Draw the price in white, then the colored arrow immediately after it
            guiGraphics.drawString(this.font, priceText, textStartX, startY + 125, 0xFFFFFF, false);
            guiGraphics.drawString(this.font, trend, textStartX + basePriceWidth, startY + 125, trendColor, false);

            // Page Indicator
            String pageText = (currentIndex + 1) + " / " + maxItems;
            int pageWidth = this.font.width(pageText);
            guiGraphics.drawString(this.font, pageText, startX + (this.imageWidth - pageWidth) / 2, startY + 145, 0x888888, false);
        }
    }

    // Quick counter for the inventory
    private int countItemInInventory(Item item) {
        int count = 0;
        // Sums counts over every slot the player inventory reports, so several partial stacks add
        // up; matching is by item type only.
        for (int i = 0; i < this.minecraft.player.getInventory().getContainerSize(); i++) {
            ItemStack stack = this.minecraft.player.getInventory().getItem(i);
            if (stack.getItem() == item) count += stack.getCount();
        }
        return count;
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Backdrop first, then super.render draws renderBg, slots and widgets, and the tooltip
        // last so it lies on top.
        this.renderBackground(guiGraphics, mouseX, mouseY, partialTick);
        super.render(guiGraphics, mouseX, mouseY, partialTick);
        this.renderTooltip(guiGraphics, mouseX, mouseY);
    }

    /**
     * Left empty so the default title and inventory labels are not drawn over the custom panel.
     */
    @Override
    protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        // Blank
    }
}
