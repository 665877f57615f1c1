/*
 * Feed screen that reads the rating posts stored as text files in lwm_notebooks and lists those
 * whose expiry is still ahead. The list is rebuilt when the screen opens and then about once a
 * second from tick. Each frame, render measures the whole feed to clamp the scroll position, then
 * draws it inside a scissor region with a scrollbar. Optional images from the screenshots folder
 * become textures on first use and stay cached by file name until the screen is removed.
 */
package org.r.lwm.client;

import com.mojang.blaze3d.platform.NativeImage;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;

public class WalkieTalkieScreen extends Screen {

    /**
     * One parsed post: body text with & replaced by §, an optional screenshot file name, and the
     * expiry in epoch milliseconds.
     */
    private static class WeatherAlert {
        String message;
        String imageName;
        long expireTime;

        WeatherAlert(String message, String imageName, long expireTime) {
            this.message = message;
            this.imageName = imageName;
            this.expireTime = expireTime;
        }
    }

    private final List<WeatherAlert> activeWarnings = new ArrayList<>();
    /**
     * Maps a screenshot file name to its registered texture. A failed load stores nothing, so the
     * lookup tries the file again on the next call.
     */
    private final Map<String, ResourceLocation> images = new HashMap<>();
    
    // --- SCROLLING VARIABLES ---
    private double scrollOffset = 0;
    /**
     * Height in pixels of the content that extends below the viewport. render recomputes it each
     * frame, and at zero wheel scrolling is passed on to the default handling.
     */
    private int maxScroll = 0;

    public WalkieTalkieScreen() {
        super(Component.literal("Walkie Talkie"));
    }

    // opened through here, so that the common item or block names no client class
    public static void open() {
        Minecraft.getInstance().setScreen(new WalkieTalkieScreen());
    }

    @Override
    protected void init() {
        super.init();
        syncWithSocialMedia();
    }

    private int tickCounter = 0;

    @Override
    public void tick() {
        super.tick();
        tickCounter++;
        // Every 20 ticks the list is reloaded, so new posts appear and expired ones drop out.
        if (tickCounter % 20 == 0) {
            syncWithSocialMedia();
        }
    }

    // Reloads all unexpired posts from the notebooks folder
    private void syncWithSocialMedia() {
        // Clearing before the early returns means a missing client or folder leaves an empty feed
        // instead of old posts.
        activeWarnings.clear();
        if (this.minecraft == null) return;

        File dir = new File(this.minecraft.gameDirectory, "lwm_notebooks");
        if (!dir.exists() || !dir.isDirectory()) return;

        File[] files = dir.listFiles((d, name) -> name.endsWith(".txt"));
        if (files == null) return;

        long currentTime = System.currentTimeMillis();

        for (File file : files) {
            try {
                List<String> lines = Files.readAllLines(file.toPath());
                String image = null;
                // A post with no readable EXPIRES line keeps 0 here and is never shown, because 0
                // is not after the current time.
                long expiresTime = 0;
                StringBuilder text = new StringBuilder();
                boolean isTextMode = false;

                // Lines are matched in order. IMAGE: and EXPIRES: set fields wherever they appear.
                // TEXT: switches to body mode without keeping the rest of its own line, and each
                // later line that starts with neither key becomes body text.
                for (String line : lines) {
                    if (line.startsWith("IMAGE:")) {
                        String imgStr = line.substring(6);
                        if (!imgStr.equals("none")) image = imgStr; 
                    } else if (line.startsWith("EXPIRES:")) {
                        // Safe parsing just in case the text file gets messed up
                        try { expiresTime = Long.parseLong(line.substring(8)); } catch (Exception ignored) {}
                    } else if (line.startsWith("TEXT:")) {
                        isTextMode = true;
                    } else if (isTextMode) {
                        // Turning & into § lets posts use & colour codes, since § is the
                        // formatting prefix that Minecraft text reads.
                        text.append(line.replace("&", "§")).append("\n");
                    }
                }

                // Only show it if it hasn't expired yet!
                if (expiresTime > currentTime) {
                    // Pass the image into our Alert object
                    activeWarnings.add(new WeatherAlert(text.toString().trim(), image, expiresTime));
                }

            } catch (Exception ignored) {}
        }
    }

    @Override
    public void renderBackground(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Intentionally empty
    }

    @Override
    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        int boxWidth = 340;
        int boxHeight = 220;
        // Centres the 340 by 220 box. On a 480 by 270 screen it starts at (70, 25).
        int startX = (width - boxWidth) / 2;
        int startY = (height - boxHeight) / 2;

        int bgTop = 0xFF2A2A35;    // Dark Gray
        int bgBot = 0xFF1E1E2E;    // Darker Gradient

        // Draw outer box and border
        g.fillGradient(startX, startY, startX + boxWidth, startY + boxHeight, bgTop, bgBot);
        g.renderOutline(startX, startY, boxWidth, boxHeight, 0xFF555555);
        
        g.drawCenteredString(font, "NWS Walkie-Talkie Network", width / 2, startY + 10, 0xFFFFFF);

        if (activeWarnings.isEmpty()) {
            g.drawString(font, "No active weather warnings in the area.", startX + 15, startY + 40, 0xAAAAAA);
            return;
        }

        // --- SCROLL CALCULATIONS ---
        int maxTextWidth = boxWidth - 30;
        // The per-post amounts match the drawing loop below: 12 for the header and each wrapped
        // line, 50 for an image, and 10 between posts.
        int totalContentHeight = 20; // Starting padding
        
        // Predict the exact height of the whole feed
        for (WeatherAlert alert : activeWarnings) {
            totalContentHeight += 12; // Header line
            totalContentHeight += font.split(Component.literal(alert.message), maxTextWidth).size() * 12;
            if (image(alert) != null) totalContentHeight += 50;
            totalContentHeight += 10; // Space between posts
        }

        int viewportHeight = boxHeight - 35;
        // For example, two posts with three wrapped lines each and no images give 20 + 2 × (12 +
        // 36 + 10) = 136. That is under the 185-pixel viewport, so maxScroll is 0 and no scrollbar
        // is drawn.
        maxScroll = Math.max(0, totalContentHeight - viewportHeight);
        // Clamping on each frame also covers the feed shrinking after a sync, which would
        // otherwise leave the offset past the end.
        scrollOffset = Math.max(0, Math.min(scrollOffset, maxScroll)); // Lock to limits

        // --- RENDER SCROLLING CONTENT ---
        // Anything drawn outside these bounds is clipped
        g.enableScissor(startX + 2, startY + 25, startX + boxWidth - 2, startY + boxHeight - 2);

        // Content shifts up by the scroll offset, and the scissor region set above hides whatever
        // moves past the box's edges.
        int textY = startY + 30 - (int)scrollOffset;
        g.drawString(font, "LIVE WARNINGS:", startX + 15, textY, 0xFF5555);
        textY += 15;

        for (WeatherAlert alert : activeWarnings) {
            // MINIMALIST HEADER: Only show the flashing timer!
            long minsLeft = (alert.expireTime - System.currentTimeMillis()) / 60000;
            boolean flash = (System.currentTimeMillis() / 500) % 2 == 0;
            int flashColor = flash ? 0xFF5555 : 0xFFAAAA; 
            
            String header = ">> WARNING - EXPIRES IN " + (minsLeft + 1) + "m <<";
            g.drawString(font, header, startX + 15, textY, flashColor); 
            textY += 12;

            // Wrap and draw the message
            List<FormattedCharSequence> splitLines = font.split(Component.literal(alert.message), maxTextWidth);
            for (FormattedCharSequence line : splitLines) {
                g.drawString(font, line, startX + 15, textY, 0xDDDDDD); 
                textY += 12;
            }
            if (image(alert) != null) {
                g.blit(image(alert), startX + 15, textY, 0, 0, 80, 45, 80, 45);
                textY += 50;
            }
            textY += 10; // Gap between warnings
        }

        g.disableScissor(); // Turn off clipping bounds

        // --- RENDER SCROLLBAR ---
        if (maxScroll > 0) {
            int scrollBarX = startX + boxWidth - 8;
            int scrollBarYStart = startY + 25;
            // The handle length is proportional to the visible fraction. With a 185-pixel viewport
            // and 370 pixels of content it is 92 pixels tall.
            int scrollBarHeight = (int)((float)viewportHeight / totalContentHeight * viewportHeight);
            // The handle moves only through the part of the track it does not itself cover, so at
            // maxScroll it sits flush with the bottom.
            int scrollHandleY = scrollBarYStart + (int)((scrollOffset / maxScroll) * (viewportHeight - scrollBarHeight));

            // Draw track and handle
            g.fill(scrollBarX, scrollBarYStart, scrollBarX + 4, scrollBarYStart + viewportHeight, 0x55000000);
            g.fill(scrollBarX, scrollHandleY, scrollBarX + 4, scrollHandleY + scrollBarHeight, 0xFF888888);
        }
    }

    // The post's screenshot, loaded once
    private ResourceLocation image(WeatherAlert alert) {
        if (alert.imageName == null) return null;
        return images.computeIfAbsent(alert.imageName, name -> {
            // The file name is looked up under the game directory's screenshots folder. Any read
            // or decode error returns null, and render then leaves no space for the image.
            try (FileInputStream in = new FileInputStream(new File(minecraft.gameDirectory, "screenshots/" + name))) {
                return minecraft.getTextureManager().register("walkie_img", new DynamicTexture(NativeImage.read(in)));
            } catch (Exception e) {
                return null;
            }
        });
    }

    @Override
    public void removed() {
        // Releasing each cached texture when the screen closes frees its image memory. The map is
        // emptied so that a reused screen would load the images again.
        images.values().forEach(minecraft.getTextureManager()::release);
        images.clear();
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        if (maxScroll > 0) {
            // scrollY is positive when scrolling up, which lowers the offset and moves the content
            // down. Each notch moves 15 pixels.
            scrollOffset -= scrollY * 15; // Scroll up or down (15 pixels per notch)
            scrollOffset = Math.max(0, Math.min(scrollOffset, maxScroll));
            return true;
        }
        return super.mouseScrolled(mouseX, mouseY, scrollX, scrollY);
    }

    @Override public boolean isPauseScreen() { return false; }
}
