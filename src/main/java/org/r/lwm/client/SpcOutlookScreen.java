/*
 * Dashboard screen that shows current station readings and a five-day outlook, all read from
 * static state in TornadoTrackerEvent. init adds the back button and fills the display strings,
 * and tick refreshes them on every client tick, so render only draws the cached strings. When no
 * station is linked, the fields show NO LINK or NO SIGNAL and the Day 1 colour falls back to grey.
 */
package org.r.lwm.client;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.r.lwm.TornadoTrackerEvent;

class SpcOutlookScreen extends Screen {
    /**
     * The back button returns to this screen, so the dashboard goes back to whatever opened it.
     */
    private final Screen parentScreen;

    // Live Data Fields
    private String windSpeed = "Loading...";
    private String dewPoint = "Loading...";
    private String soilMoisture = "Loading...";

    // Day 1 and Day 2 Categorical Risks
    private String day1Risk = "Loading...";
    private String day2Risk = "Loading...";

    // Day 3-5 Probabilities
    private String day3Prob = "Loading...";
    private String day4Prob = "Loading...";
    private String day5Prob = "Loading...";

    public SpcOutlookScreen(Screen parentScreen) {
        super(Component.literal("SPC Outlook"));
        this.parentScreen = parentScreen;
    }

    @Override
    protected void init() {
        super.init();
        // Clearing first keeps a second back button from stacking up if init runs again.
        this.clearWidgets();

        // Back Button (Top Left)
        this.addRenderableWidget(new LaptopScreen.CleanLaptopButton(10, 10, 60, 20, Component.literal("<- Back"), () -> {
            if (minecraft != null) {
                minecraft.setScreen(parentScreen);
            }
        }));

        fetchLiveWeatherData();
    }

    @Override
    public void tick() {
        super.tick();
        // Refetching on each tick, 20 times a second, keeps the shown values current with
        // TornadoTrackerEvent.
        fetchLiveWeatherData();
    }

    private void fetchLiveWeatherData() {
        // Without a world the strings keep their previous values, which on first open are the
        // Loading placeholders.
        if (this.minecraft == null || this.minecraft.level == null) return;

        // Attempt to pull all live data from TornadoTrackerEvent
        try {
            if (TornadoTrackerEvent.LINKED_STATION == null) {
                // Specific message when station is not linked
                this.windSpeed = "NO LINK";
                this.dewPoint = "NO LINK";
                this.soilMoisture = "NO LINK";
                this.day1Risk = "NO SIGNAL";
                this.day2Risk = "NO SIGNAL";
                this.day3Prob = "NO SIGNAL";
                this.day4Prob = "NO SIGNAL";
                this.day5Prob = "NO SIGNAL";
            } else {
                // %.1f keeps one decimal, so a reading of 12.345 shows as 12.3 mph. In the soil
                // format, %% prints a literal percent sign.
                this.windSpeed = String.format("%.1f mph", TornadoTrackerEvent.getWindSpeed());
                this.dewPoint = String.format("%.1f°F", TornadoTrackerEvent.getDewPoint());
                this.soilMoisture = String.format("%.1f%%", TornadoTrackerEvent.getSoilMoisture());
                this.day1Risk = TornadoTrackerEvent.getDay1Risk();
                this.day2Risk = TornadoTrackerEvent.getDay2Risk();
                this.day3Prob = TornadoTrackerEvent.getDay3Prob();
                this.day4Prob = TornadoTrackerEvent.getDay4Prob();
                this.day5Prob = TornadoTrackerEvent.getDay5Prob();
            }
        } catch (Exception e) {
            // An exception from any getter sets the three readings and Day 1 to an error label.
            // Days 2 to 5 keep their last values.
            this.windSpeed = "Data Error";
            this.dewPoint = "Data Error";
            this.soilMoisture = "Data Error";
            this.day1Risk = "Data Error";
        }
    }

    @Override
    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        // 0. Background (Gradient)
        g.fillGradient(0, 0, this.width, this.height, 0xFF1E1E2E, 0xFF11111B);

        // 1. Render Buttons
        super.render(g, mouseX, mouseY, partialTick);

        // 2. Header
        int centerX = this.width / 2;
        // The panel drawn from here on comes after the widgets, so it would cover them. It does
        // not, because the back button at the top left lies above the panel's top edge.
        g.drawCenteredString(this.font, "Storm Prediction Center - Dashboard", centerX, 25, 0xFF89B4FA); // Light blue title

        // 3. 2-COLUMN LAYOUT
        int boxWidth = 380;
        int boxHeight = 150;
        // Centres the 380-pixel panel. On a 480-pixel-wide screen, centerX is 240 and boxX is 50,
        // so the panel spans x 50 to 430.
        int boxX = centerX - boxWidth / 2;
        int boxY = 60;

        // Box Background & Border
        g.fill(boxX, boxY, boxX + boxWidth, boxY + boxHeight, 0xFF181825);
        // Only one-pixel lines above and below the fill are drawn, in a lighter shade. The sides
        // have no border.
        g.fill(boxX - 1, boxY - 1, boxX + boxWidth + 1, boxY, 0xFF313244);
        g.fill(boxX - 1, boxY + boxHeight, boxX + boxWidth + 1, boxY + boxHeight + 1, 0xFF313244);

        // --- LEFT COLUMN: Live Station Data ---
        int leftColX = boxX + 15;
        // The right column starts 195 pixels into the panel. The divider is drawn 10 pixels to its
        // left, at boxX + 185.
        int rightColX = boxX + 195; // Middle divider

        g.drawString(this.font, ChatFormatting.UNDERLINE + "CURRENT CONDITIONS" + ChatFormatting.RESET, leftColX, boxY + 15, 0xFFFFFF);
        
        g.drawString(this.font, "Wind:", leftColX, boxY + 40, 0xFFAAAAAA); 
        // Each value is offset from its label by a fixed 35 or 60 pixels so that it sits after the
        // label text.
        g.drawString(this.font, windSpeed, leftColX + 35, boxY + 40, 0xFFDDDDDD);

        g.drawString(this.font, "Dew Point:", leftColX, boxY + 65, 0xFFAAAAAA); 
        g.drawString(this.font, dewPoint, leftColX + 60, boxY + 65, 0xFF55FFAA); // Mint Green

        g.drawString(this.font, "Soil Moist:", leftColX, boxY + 90, 0xFFAAAAAA); 
        g.drawString(this.font, soilMoisture, leftColX + 60, boxY + 90, 0xFF55AAFF); // Light Blue

        // Vertical Divider
        g.fill(rightColX - 10, boxY + 10, rightColX - 9, boxY + boxHeight - 10, 0xFF313244);

        // --- RIGHT COLUMN: SPC Convective Outlook ---
        g.drawString(this.font, ChatFormatting.UNDERLINE + "CONVECTIVE OUTLOOK" + ChatFormatting.RESET, rightColX, boxY + 15, 0xFFFFFF);

        // Dynamically fetch the risk color from Tornado Tracker state when link is active, else grey
        int dynamicRiskColor = TornadoTrackerEvent.LINKED_STATION != null ? TornadoTrackerEvent.CURRENT_SPC_COLOR : 0xFFAAAAAA;

        g.drawString(this.font, "Day 1:", rightColX, boxY + 40, 0xFFAAAAAA); 
        // Only Day 1 takes the linked station's colour. Days 2 to 5 use fixed colours whatever
        // their text says.
        g.drawString(this.font, day1Risk, rightColX + 35, boxY + 40, dynamicRiskColor);

        g.drawString(this.font, "Day 2:", rightColX, boxY + 60, 0xFFAAAAAA); 
        g.drawString(this.font, day2Risk, rightColX + 35, boxY + 60, 0xFFFFFF55); // Day 2 stays yellow

        g.drawString(this.font, "Day 3:", rightColX, boxY + 80, 0xFFAAAAAA); 
        g.drawString(this.font, day3Prob, rightColX + 35, boxY + 80, 0xFF55FF55); // Green

        g.drawString(this.font, "Day 4:", rightColX, boxY + 100, 0xFFAAAAAA); 
        g.drawString(this.font, day4Prob, rightColX + 35, boxY + 100, 0xFF55FF55); // Green

        g.drawString(this.font, "Day 5:", rightColX, boxY + 120, 0xFFAAAAAA); 
        g.drawString(this.font, day5Prob, rightColX + 35, boxY + 120, 0xFF888888); // Fog Grey
    }

    /**
     * Returning false keeps the game running underneath while the dashboard is open.
     */
    @Override public boolean isPauseScreen() { return false; }
}
