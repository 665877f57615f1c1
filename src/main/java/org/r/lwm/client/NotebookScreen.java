/*
 * Lets the player write a post, pick a prefilled warning text, choose an active-warning duration
 * and attach a screenshot, then saves it as a text file in lwm_notebooks for the feed screen to
 * read. init builds the left page of controls and the right page's screenshot browser, and the
 * dropdown and toggle callbacks store their choices in fields so a rebuild keeps them. publishPost
 * writes AUTHOR, IMAGE, EXPIRES and TEXT lines and may send a chat message. The screenshot list,
 * the selected index and one dynamic texture are shared by paging, publishing and render, and the
 * texture is released when the screen is removed.
 */
package org.r.lwm.client;

import com.mojang.blaze3d.platform.NativeImage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.components.MultiLineEditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class NotebookScreen extends Screen {
    private MultiLineEditBox textBox;
    /**
     * Shown on the left page after a publish attempt; an empty value hides it.
     */
    private Component publishStatus = Component.literal("");

    /**
     * PNG files from the screenshots folder, newest first.
     */
    private List<File> screenshots = new ArrayList<>();
    /**
     * -1 means nothing is selected yet; init picks 0 the first time the list is non-empty.
     */
    private int currentScreenshotIndex = -1;

    private DynamicTexture currentTexture;
    private ResourceLocation currentTextureLocation;
    /**
     * These choices are read back by init as the widgets' initial values, so they survive a
     * rebuild.
     */
    private String selectedPrefill = "a tornado";
    private boolean sendChatBroadcast = false;
    private int warningDurationMinutes = 0;

    public NotebookScreen() {
        super(Component.literal("Notebook"));
    }

    // opened through here, so that the common item or block names no client class
    public static void open() {
        Minecraft.getInstance().setScreen(new NotebookScreen());
    }

    @Override
    protected void init() {
        super.init();
        // clearWidgets is needed because init also runs after a broadcast and on resize; without
        // it the controls would be doubled.
        this.clearWidgets();

        int margin = 20;
        // Each page is half the screen less a 20-pixel margin, and the event dropdown and prefill
        // button split the top row of the left page.
        int halfWidth = this.width / 2 - margin;

        // --- LEFT PAGE ---
        CycleButton<String> prefillDropdown = CycleButton.builder(Component::literal)
                .withValues(List.of("a tornado", "a PDS tornado", "a severe thunderstorm", "a flash flood", "a hurricane", "other"))
                .withInitialValue(selectedPrefill)
                .create(margin, margin + 20, (halfWidth / 2) - 2, 20, Component.literal("Event"),
                        (cycleButton, value) -> selectedPrefill = value);
        this.addRenderableWidget(prefillDropdown);

        this.addRenderableWidget(Button.builder(Component.literal("Prefill Text"), button -> {
            // Prefill texts start with & codes that the feed turns into colours, and the default
            // branch also covers any unexpected selection. When the box already holds text, the
            // prefill is appended after a blank line, so several warnings can be stacked.
            String prefillText = "";
            switch (selectedPrefill) {
                case "a PDS tornado":
                    prefillText = "&d🚨 PDS TORNADO WARNING: A Particularly Dangerous Situation is unfolding! This is a catastrophic, life-threatening tornado event! Take cover immediately in an underground shelter or interior room! 🚨";
                    break;
                case "a severe thunderstorm":
                    prefillText = "&e⚠️ SEVERE THUNDERSTORM WARNING: A powerful storm is moving through the area! Expect destructive high winds, frequent lightning, and potentially large hail. Seek shelter indoors immediately! ⚠️";
                    break;
                case "a flash flood":
                    prefillText = "&a🌊 FLASH FLOOD WARNING: Rapid and dangerous flooding is occurring or imminent! Move to higher ground immediately! Remember: Turn around, don't drown. Do not attempt to drive or walk through flooded roadways! 🌊";
                    break;
                case "a hurricane":
                    prefillText = "&b🌀 HURRICANE WARNING: A dangerous hurricane is approaching the coast! Extremely high winds, devastating storm surge, and torrential rainfall are expected. Please follow all local evacuation orders and stay safe! 🌀";
                    break;
                case "other":
                    prefillText = "&7ℹ️ WEATHER UPDATE: The National Weather Service has issued a special weather statement. Please check your local weather radar and stay tuned for further details and safety instructions. ℹ️";
                    break;
                case "a tornado":
                default:
                    prefillText = "&c🚨 TORNADO WARNING: A Tornado has been spotted on the ground! This is a highly dangerous situation. Take cover immediately in a basement or windowless room! 🚨";
                    break;
            }
            String currentText = textBox.getValue();
            if (currentText.isEmpty()) textBox.setValue(prefillText);
            else textBox.setValue(currentText + "\n\n" + prefillText);
        }).bounds(margin + (halfWidth / 2) + 2, margin + 20, (halfWidth / 2) - 2, 20).build());

        // The text box is created anew on each init, so its contents do not carry over into a
        // rebuilt screen.
        textBox = new MultiLineEditBox(font, margin, margin + 45, halfWidth, this.height - margin - 130,
                Component.literal("Write a caption for your post..."), Component.literal("Notebook Text"));
        this.addRenderableWidget(textBox);

        // A value of 0 means no active warning; 15, 30 or 45 become an expiry that many minutes
        // after publishing.
        CycleButton<Integer> warningDropdown = CycleButton.<Integer>builder(val -> val == 0 ? Component.literal("Not an Active Warning") : Component.literal("Active Warning: " + val + " Minutes"))
                .withValues(List.of(0, 15, 30, 45))
                .withInitialValue(warningDurationMinutes)
                .create(margin, this.height - margin - 75, halfWidth, 20, Component.literal("Duration"),
                        (cycleButton, value) -> warningDurationMinutes = value);
        this.addRenderableWidget(warningDropdown);

        this.addRenderableWidget(CycleButton.onOffBuilder(sendChatBroadcast)
                .create(margin, this.height - margin - 50, halfWidth, 20, Component.literal("Broadcast Event in Chat"),
                        (cycleButton, value) -> sendChatBroadcast = value));

        this.addRenderableWidget(Button.builder(Component.literal("Publish Post"), button -> publishPost())
                .bounds(margin, this.height - margin - 25, halfWidth, 20).build());

        // The list is reloaded on every init, but the current index is kept, so a rebuild shows
        // the same position.
        loadScreenshotList();
        int rightPageX = (this.width / 2) + margin / 2;

        this.addRenderableWidget(Button.builder(Component.literal("< Prev"), button -> changeScreenshot(-1))
                .bounds(rightPageX, this.height - margin - 25, 60, 20).build());

        this.addRenderableWidget(Button.builder(Component.literal("Next >"), button -> changeScreenshot(1))
                .bounds(this.width - margin - 60, this.height - margin - 25, 60, 20).build());

        // Only the first init that finds screenshots selects and loads one; later calls leave the
        // existing texture in place.
        if (!screenshots.isEmpty() && currentScreenshotIndex == -1) {
            currentScreenshotIndex = 0;
            loadScreenshotTexture();
        }
    }

    private void publishPost() {
        if (minecraft == null) return;
        File notebookDir = new File(minecraft.gameDirectory, "lwm_notebooks");
        if (!notebookDir.exists()) notebookDir.mkdirs();

        // Names use local time to the second; if that file exists, suffixes _2, _3 and so on are
        // tried until one is free, so two posts in the same second give Post_<stamp>.txt and
        // Post_<stamp>_2.txt.
        String timeStamp = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd_HH-mm-ss"));
        File saveFile = new File(notebookDir, "Post_" + timeStamp + ".txt");
        for (int i = 2; saveFile.exists(); i++) saveFile = new File(notebookDir, "Post_" + timeStamp + "_" + i + ".txt");

        String imageName = "none";
        // The screenshot is referenced by file name only, and only if its texture loaded; the feed
        // later looks for that name in the same screenshots folder.
        if (!screenshots.isEmpty() && currentScreenshotIndex >= 0 && currentTextureLocation != null) {
            imageName = screenshots.get(currentScreenshotIndex).getName();
        }

        // The author is the logged-in user name, written without any & conversion.
        String author = minecraft.getUser().getName();

        try (FileWriter writer = new FileWriter(saveFile)) {
            writer.write("AUTHOR:" + author + "\n");
            writer.write("IMAGE:" + imageName + "\n");

            long expireTime = 0;
            // EXPIRES holds an absolute epoch millisecond time: 15 minutes adds 900,000 ms to the
            // current time, and 0 marks an ordinary post.
            if (warningDurationMinutes > 0) {
                expireTime = System.currentTimeMillis() + (warningDurationMinutes * 60000L);
            }
            writer.write("EXPIRES:" + expireTime + "\n");
            // TEXT: sits on its own line, so the feed reads every following line as body.
            writer.write("TEXT:\n" + textBox.getValue());

            publishStatus = Component.literal("§aPost Published!");
            // The box is cleared only after all writes succeed, so a failed write keeps the typed
            // text.
            textBox.setValue("");

            // The chat message is chosen from the event dropdown, not from the typed text, and
            // names the attached file when there is one.
            if (sendChatBroadcast && minecraft.player != null) {
                String chatMessage = "";
                switch (selectedPrefill) {
                    case "a PDS tornado":
                        chatMessage = "🚨 PDS TORNADO WARNING: A Particularly Dangerous Situation is unfolding! This is a catastrophic, life-threatening tornado event! Take cover immediately in an underground shelter or interior room! 🚨";
                        break;
                    case "a severe thunderstorm":
                        chatMessage = "⚠️ SEVERE THUNDERSTORM WARNING: A powerful storm is moving through the area! Expect destructive high winds, frequent lightning, and potentially large hail. Seek shelter indoors immediately! ⚠️";
                        break;
                    case "a flash flood":
                        chatMessage = "🌊 FLASH FLOOD WARNING: Rapid and dangerous flooding is occurring or imminent! Move to higher ground immediately! Remember: Turn around, don't drown. Do not attempt to drive or walk through flooded roadways! 🌊";
                        break;
                    case "a hurricane":
                        chatMessage = "🌀 HURRICANE WARNING: A dangerous hurricane is approaching the coast! Extremely high winds, devastating storm surge, and torrential rainfall are expected. Please follow all local evacuation orders and stay safe! 🌀";
                        break;
                    case "other":
                        chatMessage = "ℹ️ WEATHER UPDATE: The National Weather Service has issued a special weather statement. Please check your local weather radar and stay tuned for further details and safety instructions. ℹ️";
                        break;
                    case "a tornado":
                    default:
                        chatMessage = "🚨 TORNADO WARNING: A Tornado has been spotted on the ground! This is a highly dangerous situation. Take cover immediately in a basement or windowless room! 🚨";
                        break;
                }

                if (!imageName.equals("none")) {
                    chatMessage += " [📸 Attached: " + imageName + "]";
                }

                // At most the first 256 characters are sent. The toggle and duration are then
                // reset, and init re-runs so the rebuilt widgets show those reset values.
                minecraft.player.connection.sendChat(chatMessage.length() > 256 ? chatMessage.substring(0, 256) : chatMessage);
                sendChatBroadcast = false;
                warningDurationMinutes = 0;
                this.init();
            }
        } catch (IOException e) {
            // A failed write sets a red status and prints the stack trace.
            publishStatus = Component.literal("§cFailed to publish.");
            e.printStackTrace();
        }
    }

    /**
     * Matches .png case-insensitively and sorts by last-modified time, newest first; a missing
     * folder leaves the previous list in place.
     */
    private void loadScreenshotList() {
        if (minecraft == null) return;
        File screenshotDir = new File(minecraft.gameDirectory, "screenshots");
        if (!screenshotDir.exists() || !screenshotDir.isDirectory()) return;

        File[] files = screenshotDir.listFiles((d, name) -> name.toLowerCase().endsWith(".png"));
        if (files != null) {
            Arrays.sort(files, Comparator.comparingLong(File::lastModified).reversed());
            screenshots = Arrays.asList(files);
        }
    }

    /**
     * Moves one step and wraps at both ends: with 3 screenshots, Prev from index 0 goes to 2 and
     * Next from 2 goes to 0.
     */
    private void changeScreenshot(int direction) {
        if (screenshots.isEmpty()) return;
        currentScreenshotIndex += direction;
        if (currentScreenshotIndex < 0) currentScreenshotIndex = screenshots.size() - 1;
        if (currentScreenshotIndex >= screenshots.size()) currentScreenshotIndex = 0;
        loadScreenshotTexture();
    }

    /**
     * Reads the file into a NativeImage, releases the previous texture and registers the new one
     * under an lwm id made unique by the current time. If reading fails, the old texture is
     * released as well, so no image shows and publishing attaches none.
     */
    private void loadScreenshotTexture() {
        if (currentScreenshotIndex < 0 || currentScreenshotIndex >= screenshots.size()) return;
        File imageFile = screenshots.get(currentScreenshotIndex);

        try (FileInputStream inputStream = new FileInputStream(imageFile)) {
            NativeImage image = NativeImage.read(inputStream);
            if (currentTexture != null && currentTextureLocation != null) {
                Minecraft.getInstance().getTextureManager().release(currentTextureLocation);
            }
            currentTexture = new DynamicTexture(image);
            currentTextureLocation = ResourceLocation.fromNamespaceAndPath("lwm", "screenshot_" + System.currentTimeMillis());
            Minecraft.getInstance().getTextureManager().register(currentTextureLocation, currentTexture);
        } catch (Exception e) {
            releaseImage();
            System.err.println("Failed to load: " + imageFile.getName());
        }
    }

    /**
     * Frees the registered texture and clears the location, which render and publishPost treat as
     * having no image.
     */
    private void releaseImage() {
        if (currentTextureLocation != null) Minecraft.getInstance().getTextureManager().release(currentTextureLocation);
        currentTextureLocation = null;
    }

    @Override
    public void removed() { releaseImage(); }

    @Override
    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        g.fillGradient(0, 0, this.width, this.height, 0xFF2A2A35, 0xFF1E1E2E);
        // The dark strip down the middle divides the two pages.
        g.fill(this.width / 2 - 1, 10, this.width / 2 + 1, this.height - 10, 0xFF11111B);

        // Widgets are drawn before the labels and preview, and the zoom overlay comes last so it
        // covers all of them.
        super.render(g, mouseX, mouseY, partialTick);

        g.drawString(this.font, "Create Post", 20, 10, 0xFFFFFF);
        if (!publishStatus.getString().isEmpty()) {
            g.drawString(this.font, publishStatus, 20, this.height - 100, 0xFFFFFF);
        }

        int rightPageX = (this.width / 2) + 10;
        g.drawString(this.font, "Attach Media", rightPageX, 10, 0xFFFFFF);

        boolean isHoveringImage = false;

        // The preview is always drawn as a 16:9 box (0.5625 is 9/16), whatever the screenshot's
        // own proportions; a 640-wide screen gives 280 by 157.
        if (currentTextureLocation != null) {
            int imgWidth = (this.width / 2) - 40;
            int imgHeight = (int)(imgWidth * 0.5625);
            int imgY = 30;

            isHoveringImage = mouseX >= rightPageX && mouseX <= rightPageX + imgWidth && mouseY >= imgY && mouseY <= imgY + imgHeight;

            g.fill(rightPageX - 2, imgY - 2, rightPageX + imgWidth + 2, imgY + imgHeight + 2, 0xFF000000);
            g.blit(currentTextureLocation, rightPageX, imgY, 0, 0, imgWidth, imgHeight, imgWidth, imgHeight);

            g.drawString(this.font, (currentScreenshotIndex + 1) + " of " + screenshots.size(), rightPageX, imgY + imgHeight + 10, 0x888888);
        } else {
            g.drawString(this.font, "No screenshots found.", rightPageX, 30, 0x888888);
        }

        // --- HOVER-TO-ZOOM OVERLAY ---
        if (isHoveringImage && currentTextureLocation != null) {
            // The overlay is raised 400 in depth to cover the widgets. Its size starts at the
            // screen width minus 80 at 16:9 and is capped at the screen height minus 40 with the
            // width recomputed: on a 640 by 300 screen, 560 by 315 is too tall, so it becomes 462
            // by 260.
            g.pose().pushPose();
            g.pose().translate(0, 0, 400);

            int bigWidth = this.width - 80;
            int bigHeight = (int)(bigWidth * 0.5625);
            if (bigHeight > this.height - 40) {
                bigHeight = this.height - 40;
                bigWidth = (int)(bigHeight / 0.5625);
            }
            int bigX = (this.width - bigWidth) / 2;
            int bigY = (this.height - bigHeight) / 2;

            g.fillGradient(0, 0, this.width, this.height, 0xD9000000, 0xD9000000);
            g.fill(bigX - 2, bigY - 2, bigX + bigWidth + 2, bigY + bigHeight + 2, 0xFFFFFFFF);
            g.blit(currentTextureLocation, bigX, bigY, 0, 0, bigWidth, bigHeight, bigWidth, bigHeight);

            g.pose().popPose();
        }
    }

    /**
     * Returning false keeps the game running while the notebook is open.
     */
    @Override public boolean isPauseScreen() { return false; }
}
