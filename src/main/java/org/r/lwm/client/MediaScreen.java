/*
 * Shows posts saved as text files in the game directory's lwm_notebooks folder as a paged feed,
 * newest first, each with an optional screenshot. init reads every post through loadPosts, builds
 * the back, clear and paging buttons, and loads the current post's image into a dynamic texture.
 * render then draws the post card from the feed list, the current index and that texture. Paging
 * changes currentPostIndex and reloads the texture, clearing the cache deletes the files and
 * re-runs init, and releaseImage frees the texture when the screen is removed or a post has no
 * usable image.
 */
package org.r.lwm.client;

import com.mojang.blaze3d.platform.NativeImage;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

class MediaScreen extends Screen {
    /**
     * Screen restored by the Back button.
     */
    private final Screen parentScreen;
    /**
     * Posts in display order, index 0 being the most recently modified file; rebuilt from disk on
     * every init.
     */
    private final List<Post> feed = new ArrayList<>();
    /**
     * Position in feed; lower values are newer posts.
     */
    private int currentPostIndex = 0;

    private DynamicTexture currentTexture;
    /**
     * Registered id of the current post's image; null means render draws no picture.
     */
    private ResourceLocation currentTextureLocation;
    /**
     * Pixel size of the last image read, used to keep its aspect ratio when scaling; starting at 1
     * avoids dividing by zero before any image loads.
     */
    private int currentImageWidth = 1;
    private int currentImageHeight = 1;

    public MediaScreen(Screen parentScreen) {
        super(Component.literal("Social Feed"));
        this.parentScreen = parentScreen;
    }

    @Override
    protected void init() {
        super.init();
        // clearWidgets is needed because init runs again after clearCache and on resize; without
        // it the buttons would pile up.
        this.clearWidgets();
        loadPosts();

        this.addRenderableWidget(new LaptopScreen.CleanLaptopButton(10, 10, 60, 20, Component.literal("<- Back"), () -> {
            if (minecraft != null) minecraft.setScreen(parentScreen);
        }));

        // Clear Cache button: deletes all saved posts
        this.addRenderableWidget(new LaptopScreen.CleanLaptopButton(width - 110, 10, 100, 20, Component.literal("§cClear Cache"), this::clearCache));

        // Paging buttons exist only when there is at least one post, and the first image is loaded
        // only then, since loadPostImage needs a valid index.
        if (!feed.isEmpty()) {
            int centerX = this.width / 2;
            this.addRenderableWidget(new LaptopScreen.CleanLaptopButton(centerX - 90, this.height - 30, 80, 20, Component.literal("<< Newer"), () -> {
                // Newer moves toward index 0 and Older toward the end; both stop at the ends
                // instead of wrapping, and each move replaces the texture.
                if (currentPostIndex > 0) { currentPostIndex--; loadPostImage(); }
            }));
            this.addRenderableWidget(new LaptopScreen.CleanLaptopButton(centerX + 10, this.height - 30, 80, 20, Component.literal("Older >>"), () -> {
                if (currentPostIndex < feed.size() - 1) { currentPostIndex++; loadPostImage(); }
            }));
            loadPostImage();
        }
    }

    /**
     * Deletes only the .txt post files, leaving screenshots in place, then empties the in-memory
     * feed, frees the texture and re-runs init so the paging buttons disappear and render shows
     * the empty message.
     */
    private void clearCache() {
        if (minecraft == null) return;
        File dir = new File(minecraft.gameDirectory, "lwm_notebooks");
        if (dir.exists() && dir.isDirectory()) {
            File[] files = dir.listFiles((d, name) -> name.endsWith(".txt"));
            if (files != null) {
                for (File file : files) file.delete();
            }
        }
        currentPostIndex = 0;
        feed.clear();
        releaseImage();
        this.init();
    }

    private void releaseImage() {
        if (currentTextureLocation != null) Minecraft.getInstance().getTextureManager().release(currentTextureLocation);
        currentTextureLocation = null;
    }

    @Override
    public void removed() { releaseImage(); }

    /**
     * AUTHOR:, IMAGE: and EXPIRES: lines set single fields, and TEXT: switches into body mode so
     * that it and every later line become the post text. A file that cannot be read is skipped,
     * and a bad EXPIRES value leaves 0, meaning no active warning.
     */
    private void loadPosts() {
        feed.clear();
        if (minecraft == null) return;
        File dir = new File(minecraft.gameDirectory, "lwm_notebooks");
        if (!dir.exists() || !dir.isDirectory()) return;

        File[] files = dir.listFiles((d, name) -> name.endsWith(".txt"));
        if (files == null) return;

        // Sorting by last-modified time, descending, puts the newest post first: files modified at
        // 300 and 100 come out in the order 300, 100.
        Arrays.sort(files, Comparator.comparingLong(File::lastModified).reversed());

        for (File file : files) {
            try {
                List<String> lines = Files.readAllLines(file.toPath());
                String author = "Unknown";
                String image = "none";
                long expiresTime = 0;
                StringBuilder text = new StringBuilder();
                boolean isTextMode = false;

                for (String line : lines) {
                    // substring(7) drops the 7-character AUTHOR: prefix, and the other prefixes
                    // likewise cut 6, 8 and 5 characters; & becomes §, so codes such as &c turn
                    // into Minecraft formatting codes.
                    if (line.startsWith("AUTHOR:")) author = line.substring(7).replace("&", "§");
                    else if (line.startsWith("IMAGE:")) image = line.substring(6);
                    else if (line.startsWith("EXPIRES:")) {
                        try { expiresTime = Long.parseLong(line.substring(8)); } catch (Exception e) {}
                    }
                    else if (line.startsWith("TEXT:")) {
                        isTextMode = true;
                        // Text after TEXT: on the same line is kept; a bare TEXT: line only starts
                        // body mode.
                        if (line.length() > 5) text.append(line.substring(5).replace("&", "§")).append("\n");
                    }
                    else if (isTextMode) text.append(line.replace("&", "§")).append("\n");
                }
                // trim removes the trailing newline added after the last body line.
                feed.add(new Post(author, image, text.toString().trim(), expiresTime));
            } catch (Exception ignored) {}
        }
    }

    /**
     * Images are looked up by name in the screenshots folder; IMAGE:none, a missing file or an
     * unreadable one all end with no texture, so render skips the picture.
     */
    private void loadPostImage() {
        if (feed.isEmpty() || minecraft == null) return;
        Post currentPost = feed.get(currentPostIndex);

        if (currentPost.imageName.equals("none")) {
            releaseImage();
            return;
        }

        File imageFile = new File(minecraft.gameDirectory, "screenshots/" + currentPost.imageName);
        if (!imageFile.exists()) {
            releaseImage();
            return;
        }

        try (FileInputStream inputStream = new FileInputStream(imageFile)) {
            NativeImage image = NativeImage.read(inputStream);
            currentImageWidth = image.getWidth();
            currentImageHeight = image.getHeight();

            // The old texture is released before the new one is registered, and the timestamped
            // name gives each load its own id.
            if (currentTexture != null && currentTextureLocation != null) {
                Minecraft.getInstance().getTextureManager().release(currentTextureLocation);
            }

            currentTexture = new DynamicTexture(image);
            String path = "feed_img_" + System.currentTimeMillis();
            currentTextureLocation = Minecraft.getInstance().getTextureManager().register(path, currentTexture);
        } catch (Exception e) {
            releaseImage();
        }
    }

    @Override
    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        g.fillGradient(0, 0, this.width, this.height, 0xFF1E1E2E, 0xFF11111B);
        super.render(g, mouseX, mouseY, partialTick);

        if (feed.isEmpty()) {
            g.drawCenteredString(this.font, "No posts yet. Cache is clear.", this.width / 2, this.height / 2, 0x888888);
            return;
        }

        Post post = feed.get(currentPostIndex);
        // The card is 260 pixels wide, centred, and leaves 80 pixels of height for the header and
        // paging rows.
        int boxWidth = 260; int boxHeight = this.height - 80;
        int boxX = (this.width - boxWidth) / 2; int boxY = 20;

        g.fill(boxX, boxY, boxX + boxWidth, boxY + boxHeight, 0xFF181825);
        g.fill(boxX - 1, boxY - 1, boxX + boxWidth + 1, boxY, 0xFF313244);
        g.fill(boxX - 1, boxY + boxHeight, boxX + boxWidth + 1, boxY + boxHeight + 1, 0xFF313244);

        g.drawString(this.font, "User: " + post.author, boxX + 10, boxY + 10, 0xFF89B4FA);

        int textY = boxY + 35;

        // --- FLASHING ACTIVE WARNING BANNER ---
        long timeRemaining = post.expiresTime - System.currentTimeMillis();
        // A post whose EXPIRES is still in the future gets a red banner that pushes the image and
        // text down 20 pixels; EXPIRES of 0 always takes the else branch, which draws only a
        // divider line.
        if (timeRemaining > 0) {
            // Blink effect using system time (alternates between two reds every 500ms)
            boolean flash = (System.currentTimeMillis() / 500) % 2 == 0;
            int alertColor = flash ? 0xFFFF5555 : 0xFFFFAAAA;

            // Whole minutes are rounded down and 1 is added, so 90,000 ms left shows 2m and 30,000
            // ms shows 1m.
            long minsLeft = timeRemaining / 60000;
            g.fill(boxX, boxY + 25, boxX + boxWidth, boxY + 45, 0x55FF0000);
            g.drawCenteredString(this.font, "🚨 ACTIVE WARNING - EXPIRES IN " + (minsLeft + 1) + "m 🚨", boxX + boxWidth/2, boxY + 30, alertColor);
            textY += 20;
        } else {
            g.fill(boxX, boxY + 25, boxX + boxWidth, boxY + 26, 0xFF313244);
        }

        boolean isHoveringImage = false;

        // The image is fitted inside the card using the smaller of the two scale factors, so
        // neither side overflows: in a 240 by 110 space a 1920 by 1080 image gets a scale of about
        // 0.102 and draws about 195 by 110.
        if (currentTextureLocation != null && currentImageWidth > 0 && currentImageHeight > 0) {
            int maxImgWidth = boxWidth - 20;
            int maxImgHeight = boxHeight - 110;

            float scaleX = (float) maxImgWidth / currentImageWidth;
            float scaleY = (float) maxImgHeight / currentImageHeight;
            float scale = Math.min(scaleX, scaleY);

            int scaledWidth = (int)(currentImageWidth * scale);
            int scaledHeight = (int)(currentImageHeight * scale);

            int imgX = boxX + (boxWidth - scaledWidth) / 2;
            g.blit(currentTextureLocation, imgX, textY, 0, 0, scaledWidth, scaledHeight, scaledWidth, scaledHeight);

            // Hover is tested against the drawn rectangle, edges included, and switches on the
            // zoom overlay drawn last.
            isHoveringImage = mouseX >= imgX && mouseX <= imgX + scaledWidth && mouseY >= textY && mouseY <= textY + scaledHeight;
            textY += scaledHeight + 10;
        }

        // Body text wraps at the card width minus 20 pixels and starts below the banner and image
        // when they are present.
        g.drawWordWrap(this.font, Component.literal(post.text), boxX + 10, textY, boxWidth - 20, 0xFFDDDDDD);
        g.drawCenteredString(this.font, (currentPostIndex + 1) + " / " + feed.size(), this.width / 2, this.height - 45, 0x666666);

        // --- HOVER-TO-ZOOM OVERLAY ---
        if (isHoveringImage && currentTextureLocation != null) {
            // The overlay is drawn after everything else and lifted 400 units in depth so it
            // covers the card and buttons; pushPose and popPose keep that shift out of later
            // drawing.
            g.pose().pushPose();
            g.pose().translate(0, 0, 400); // Forces drawing on top of the laptop

            // Width starts at the screen width minus 80 and height follows the image's aspect; if
            // that is taller than the screen height minus 40, height is capped and width
            // recomputed. A 480 by 270 screen and a 1920 by 1080 image give 400 by 225, which
            // fits.
            int bigWidth = this.width - 80;
            int bigHeight = (int)(bigWidth * ((float)currentImageHeight / currentImageWidth));
            if (bigHeight > this.height - 40) {
                bigHeight = this.height - 40;
                bigWidth = (int)(bigHeight * ((float)currentImageWidth / currentImageHeight));
            }

            int bigX = (this.width - bigWidth) / 2;
            int bigY = (this.height - bigHeight) / 2;

            // Background Dim effect
            g.fillGradient(0, 0, this.width, this.height, 0xD9000000, 0xD9000000);

            // Draw White Border & Image
            g.fill(bigX - 2, bigY - 2, bigX + bigWidth + 2, bigY + bigHeight + 2, 0xFFFFFFFF);
            g.blit(currentTextureLocation, bigX, bigY, 0, 0, bigWidth, bigHeight, bigWidth, bigHeight);

            g.pose().popPose();
        }
    }

    @Override public boolean isPauseScreen() { return false; }

    /**
     * Plain holder for one parsed post file; expiresTime is an epoch millisecond value or 0.
     */
    private static class Post {
        String author; String imageName; String text; long expiresTime;
        public Post(String author, String imageName, String text, long expiresTime) {
            this.author = author; this.imageName = imageName; this.text = text; this.expiresTime = expiresTime;
        }
    }
}
