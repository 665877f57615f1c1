/*
 * Client-side tests for the mod's posts, which are text files in the run directory's notebook
 * folder. Each post has an AUTHOR line, an IMAGE line naming a screenshot or none, an EXPIRES line
 * holding epoch milliseconds or 0, and TEXT followed by the body. The tests make screenshots and
 * posts directly with set modification times, then publish through the notebook and rater screens
 * and read posts back through the feed and walkie-talkie screens. Some also check that chat
 * broadcasts are sent and that image textures are released when a screen closes. One host and
 * laptop serve every test, and the two folders are emptied before each test.
 */
package org.r.lwm;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import javax.imageio.ImageIO;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.main.Main;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.r.lwm.client.PostManager;

class PostsTest {
    /**
     * Shared across tests, which is why the notebook and screenshot folders are emptied before
     * each one.
     */
    @TempDir static Path dir;
    static Main host;

    @BeforeAll
    static void start() throws Exception {
        host = Main.start(dir);
        // Placed once; the feed test opens this laptop to reach the social feed.
        host.run("setblock 3 64 0 lwm:laptop");
    }

    @BeforeEach
    void clean() throws Exception {
        host.run("close");
        // listFiles returns null when the folder does not exist yet, hence the null check before
        // deleting.
        for (String d : new String[]{"lwm_notebooks", "screenshots"}) {
            File[] files = dir.resolve(d).toFile().listFiles();
            if (files != null) for (File f : files) f.delete();
        }
    }

    /**
     * Renders the open screen once into a fresh GuiGraphics and returns the draw operations it
     * recorded, so tests can look at textures and draw order.
     */
    static List<GuiGraphics.DrawOp> frame() {
        GuiGraphics g = new GuiGraphics(host.mc, new MultiBufferSource.BufferSource());
        host.mc.screen.render(g, 0, 0, 0);
        return g.ops();
    }

    static File notebooks() { return dir.resolve("lwm_notebooks").toFile(); }

    /**
     * Returns the contents of every post file; an empty list means the folder is missing or has no
     * files.
     */
    static List<String> posts() throws Exception {
        List<String> out = new ArrayList<>();
        File[] files = notebooks().listFiles();
        if (files != null) for (File f : files) out.add(Files.readString(f.toPath()));
        return out;
    }

    /**
     * Writes a blank 16 by 9 PNG into screenshots and sets its modification time, which the
     * screens use to order screenshots.
     */
    static void png(String name, long modified) throws Exception {
        File f = dir.resolve("screenshots/" + name).toFile();
        f.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(16, 9, BufferedImage.TYPE_INT_RGB), "png", f);
        // The time is set after writing, since writing would otherwise leave it at the current
        // time.
        f.setLastModified(modified);
    }

    /**
     * Writes a post file by hand in the same format the mod uses, with a chosen modification time
     * for ordering in the feed.
     */
    static File post(String name, String body, long modified) throws Exception {
        notebooks().mkdirs();
        File f = new File(notebooks(), name);
        Files.writeString(f.toPath(), body);
        f.setLastModified(modified);
        return f;
    }

    @Test
    void notebookPublishesCaptionTemplateScreenshotAndBroadcast() throws Exception {
        // Two screenshots, a.png older than b.png; the post below is expected to attach a.png, the
        // first of the two.
        png("a.png", 1_000_000);
        png("b.png", 2_000_000);
        host.run("give lwm:notebook 1");
        // Using the notebook from the hand opens the notebook screen, and the output reports which
        // screen opened.
        assertTrue(host.run("use").contains("[screen opened] org.r.lwm.client.NotebookScreen"));
        // The screenshot counter shows the first of the two found.
        assertTrue(host.run("screen").contains("text \"1 of 2\""));
        host.run("press Notebook Text");
        host.run("type Wedge near town");
        host.run("press Prefill Text");
        host.run("press Duration");
        host.run("press Broadcast");
        host.run("press Next");
        host.run("press Publish Post");

        String post = posts().get(0);
        // The author is the player's name, and the image is the screenshot that was showing when
        // publishing.
        assertTrue(post.startsWith("AUTHOR:Dev\nIMAGE:a.png\nEXPIRES:"), post);
        // The third line is EXPIRES:, and substring(8) skips those eight characters to leave the
        // number.
        long expires = Long.parseLong(post.split("\n")[2].substring(8));
        // The chosen duration makes the post expire 15 minutes after it was published, allowing
        // one minute either way for timing.
        assertTrue(Math.abs(expires - System.currentTimeMillis() - 15 * 60000L) < 60000);
        assertTrue(post.contains("TEXT:\nWedge near town\n\n&c🚨 TORNADO WARNING"));
        // The newest entry in the player's sent chat is the broadcast from this publish.
        String chat = host.player.connection.sentChat.get(host.player.connection.sentChat.size() - 1);
        assertTrue(chat.startsWith("🚨 TORNADO WARNING") && chat.endsWith("[📸 Attached: a.png]"), chat);
        assertTrue(host.run("screen").contains("Post Published!"));
        // closing the notebook releases the screenshot's texture
        ResourceLocation shown = frame().stream().filter(op -> op.kind().equals("blit")).findFirst().orElseThrow().texture();
        // The texture is taken from the first blit drawn before closing, and after closing the
        // texture manager must no longer hold it.
        host.run("close");
        assertNull(host.mc.getTextureManager().getTexture(shown));
    }

    @Test
    void broadcastLongerThanTheChatLimitIsCutToIt() throws Exception {
        png("2026-12-11_22.49.31_hurricane_landfall.png", 1_000_000);
        host.run("give lwm:notebook 1");
        host.run("use");
        for (int i = 0; i < 4; i++) host.run("press Event");
        host.run("press Broadcast");
        host.run("press Publish Post");
        String chat = host.player.connection.sentChat.get(host.player.connection.sentChat.size() - 1);
        // The broadcast is cut to exactly 256 characters, the chat length limit.
        assertTrue(chat.startsWith("🌀 HURRICANE WARNING") && chat.length() == 256, chat);
    }

    @Test
    void notebookWithoutScreenshotsPublishesEmptyCaptionWithoutImageOrChat() throws Exception {
        int chats = host.player.connection.sentChat.size();
        host.run("give lwm:notebook 1");
        host.run("use");
        assertTrue(host.run("screen").contains("No screenshots found."));
        // With no screenshots these presses print nothing, yet Publish Post still writes a post.
        assertEquals("", host.run("press Next"));
        assertEquals("", host.run("press Publish Post"));
        // The single post has an empty text, no image and EXPIRES 0.
        assertEquals(List.of("AUTHOR:Dev\nIMAGE:none\nEXPIRES:0\nTEXT:\n"), posts());
        // Nothing is sent to chat when there is nothing to caption.
        assertEquals(chats, host.player.connection.sentChat.size());
    }

    @Test
    void raterSavesPostEvenWithEmptyWindAndCloses() throws Exception {
        host.run("give lwm:tornadorater 1");
        assertTrue(host.run("use").contains("org.r.lwm.client.TornadoRaterScreen"));
        // one background, the title on it
        List<String> drawn = frame().stream().map(op -> op.kind().equals("text") ? op.text() : op.kind()).toList();
        // The frame has exactly one gradient, the background, and the title text is drawn after
        // it, so the title is not covered.
        assertEquals(1, java.util.Collections.frequency(drawn, "gradient"));
        assertTrue(drawn.indexOf("Tornado Rating System") > drawn.indexOf("gradient"), drawn.toString());
        host.run("press Rating");
        host.run("press Rating");
        // This click puts focus in the notes field, so the typed words land in the notes and not
        // in the wind box.
        host.run("mouse 213 120");
        host.run("type Debarked trees");
        assertTrue(host.run("press Save").contains("[screen closed]"));
        String post = posts().get(0);
        assertTrue(post.startsWith("AUTHOR:Dev\nIMAGE:none\nEXPIRES:"));
        // Two presses of Rating give EF2, and the untouched wind field leaves two spaces between
        // the colon and mph.
        assertTrue(post.endsWith("TEXT:🚨 NEW TORNADO RATING ISSUED 🚨\nRating: EF2\nEst. Wind:  mph\nSurveyor Notes: Debarked trees\n"), post);
    }

    @Test
    void feedListsNewestFirstPagesWithinBoundsShowsImageAndClearsCache() throws Exception {
        png("shot.png", 1_000_000);
        // Older post with an image and colour codes in the author and text; new.txt below is newer
        // and has no image.
        post("old.txt", "AUTHOR:&aAnna\nIMAGE:shot.png\nEXPIRES:0\nTEXT:\nfirst &eline\nsecond", 1_000_000);
        post("new.txt", "AUTHOR:Bob\nIMAGE:none\nEXPIRES:0\nTEXT:header\nbody", 2_000_000);
        host.run("click 3 64 0");
        assertTrue(host.run("press Social Feed").contains("org.r.lwm.client.MediaScreen"));
        // Already on the newest post, so Newer does not move and the page still reads 1 of 2.
        host.run("press Newer");
        String first = host.run("screen");
        assertTrue(first.contains("User: Bob") && first.contains("text \"header\"") && first.contains("text \"1 / 2\""), first);
        // Two presses of Older from page 1 stop at the last page, 2 of 2, without going past it.
        host.run("press Older");
        host.run("press Older");
        String second = host.run("screen");
        // The ampersand colour codes are stripped from the displayed author and text.
        assertTrue(second.contains("User: Anna") && second.contains("first line") && second.contains("text \"2 / 2\""), second);
        // The older post's image is loaded as a texture with feed_img in its path.
        assertTrue(frame().stream().anyMatch(op -> op.texture() != null && op.texture().getPath().contains("feed_img")));

        // Clearing the cache deletes the post files themselves, so posts() comes back empty.
        host.run("press Clear Cache");
        assertTrue(host.run("screen").contains("No posts yet. Cache is clear."));
        assertEquals(List.of(), posts());
    }

    @Test
    void walkieTalkieShowsOnlyUnexpiredPosts() throws Exception {
        // The expiry is one second in the past, so this post must not be shown.
        post("expired.txt", "AUTHOR:X\nIMAGE:none\nEXPIRES:" + (System.currentTimeMillis() - 1000) + "\nTEXT:\nold warning", 1_000_000);
        // Written through the mod's own save method, as the rater saves it.
        PostManager.savePost(host.mc, "Dev", "EF4", "190", "Slabbed houses");
        png("shot.png", 1_000_000);
        // Expires a minute from now, with an image.
        post("live.txt", "AUTHOR:X\nIMAGE:shot.png\nEXPIRES:" + (System.currentTimeMillis() + 60_000) + "\nTEXT:\nhail core", 1_000_000);
        host.run("give lwm:walkie_talkie 1");
        assertTrue(host.run("use").contains("org.r.lwm.client.WalkieTalkieScreen"));
        String shown = host.run("screen");
        // The saved rating is shown with a 10 minute expiry label.
        assertTrue(shown.contains("WARNING - EXPIRES IN 10m") && shown.contains("Surveyor Notes: Slabbed houses"), shown);
        assertFalse(shown.contains("old warning"));
        assertTrue(shown.contains("hail core"));
        assertTrue(host.run("shot " + dir.resolve("walkie.png")).contains("wrote"));
        // GuiGraphics.current() holds the ops from the shot just taken; the walkie's image texture
        // is picked from those.
        ResourceLocation image = GuiGraphics.current().ops().stream().filter(op -> op.kind().equals("blit") && op.texture().getPath().startsWith("dynamic/walkie_img")).findFirst().orElseThrow().texture();
        host.run("close");
        // Closing the walkie-talkie must release the dynamic image texture.
        assertNull(host.mc.getTextureManager().getTexture(image));
    }

    @Test
    void backgroundWarningsWriteOnePostPerPolygonHoldingThePlayer() throws Exception {
        // The radar sits far from the player so that it only feeds data; the shift-use of the
        // remote on it links it.
        host.run("setblock -150 64 -150 pmweather:radar");
        host.run("give lwm:tv_remote 1");
        host.run("useon -150 64 -150 up shift");
        host.run("storm 0 0 400 65 0 0 80");
        host.run("tick 70");
        host.run("give lwm:weather 1");
        host.run("use");
        // Three clicks draw a triangle on the radar view, and Finish Polygon closes it.
        host.run("press Draw Mode");
        host.run("mouse 193 100");
        host.run("mouse 233 100");
        host.run("mouse 213 140");
        host.run("press Finish Polygon");
        host.run("screen");
        host.run("tick 20");
        // Exactly one post after the hand-drawn polygon: the surveyor warning for the polygon that
        // holds the player.
        assertEquals(1, posts().size());
        assertTrue(posts().get(0).contains("AUTHOR:NWS Surveyor System") && posts().get(0).contains("A TORNADO WARNING includes your current location!"));

        Thread.sleep(5200); // cells must persist 5 s before an automatic polygon forms
        host.run("screen");
        host.run("tick 20");
        host.run("screen");
        host.run("tick 40");
        // A second post, from the automatic radar polygon, after the cells have lasted long
        // enough.
        assertEquals(2, posts().size());
        assertTrue(posts().stream().anyMatch(p -> p.contains("AUTHOR:NWS Automated Radar") && p.contains("WARNING includes your current location!")));
    }
}
