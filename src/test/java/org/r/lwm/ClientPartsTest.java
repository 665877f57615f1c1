/*
 * Runs client behaviour end to end against one host started in a temporary directory and shared by
 * every test. Tests drive the host with text commands through host.run, then check the printed
 * screen and post-effect dumps or the draw operations that frame records. The host, the saved
 * config and TornadoTrackerEvent.LINKED_RADAR all persist between tests, so state left by one test
 * is seen by the next.
 */
package org.r.lwm;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.main.Main;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.fml.config.ConfigTracker;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ClientPartsTest {
    @TempDir static Path dir;
    static Main host;

    @BeforeAll
    static void start() throws Exception {
        host = Main.start(dir);
    }

    // sets a config value and saves it, as the config screen does
    @SuppressWarnings("unchecked")
    static void set(String name, Object value) {
        for (var v : Config.SPEC.getValues()) {
            // Matches on the last path element only, so every value with that key name, in any
            // section, is set and saved.
            if (v.getPath().get(v.getPath().size() - 1).equals(name)) {
                ((ModConfigSpec.ConfigValue<Object>) v).set(value);
                v.save();
            }
        }
    }

    static List<GuiGraphics.DrawOp> frame() {
        GuiGraphics g = new GuiGraphics(host.mc, new MultiBufferSource.BufferSource());
        // Renders the open screen with the mouse at 0,0 into a fresh GuiGraphics, so the returned
        // ops hold only this frame.
        host.mc.screen.renderWithTooltip(g, 0, 0, 0);
        return g.ops();
    }

    @Test
    void vhsChainLoadsWhileOnAndShutsDownWhenOff() {
        set("enableVhsShader", true);
        // Ticks after each change so the client applies the new config before the post chain is
        // dumped.
        host.run("tick");
        assertTrue(host.run("post").contains("lwm:shaders/post/vhs.json\n  pass lwm:vhs"));
        set("enableVhsShader", false);
        host.run("tick");
        assertTrue(host.run("post").contains("no post effect"));
    }

    @Test
    void effectsThatWereNeverOnShutNothingDown() {
        // Loads the effect outside the config path, so the tick must leave it alone; the shutdown
        // afterwards clears it for later tests.
        host.mc.gameRenderer.loadEffect(ResourceLocation.parse("lwm:shaders/post/vhs.json"));
        host.run("tick");
        assertNotNull(host.mc.gameRenderer.currentEffect());
        host.mc.gameRenderer.shutdownEffect();
    }

    @Test
    void neonUniformFollowsTheConfigOnlyWherePresent() {
        set("enableNeonRadar", true);
        set("neonIntensity", 2.5);
        host.run("tick");
        String post = host.run("post");
        assertTrue(post.contains("pass lwm:radar") && post.contains("NeonIntensity=[2.5]"), post);
        // The chain also holds a plain blit pass, which must carry no NeonIntensity uniform.
        assertTrue(post.contains("pass minecraft:blit []"), post);
        set("neonIntensity", 4.0);
        host.run("tick");
        assertTrue(host.run("post").contains("NeonIntensity=[4.0]"));
        // the game clears the post effect (camera change, respawn): the next tick loads it again
        host.mc.gameRenderer.shutdownEffect();
        host.run("tick");
        assertTrue(host.run("post").contains("pass lwm:radar"));
        set("enableNeonRadar", false);
        host.run("tick");
        assertTrue(host.run("post").contains("no post effect"));
    }

    @Test
    void journeyMapOverlayDrawsTheLinkedRadarAtTheMapsCentreAndZoom() {
        TornadoTrackerEvent.LINKED_RADAR = null;
        // With no linked radar, pressing Radar shows NOT LINKED instead of an error and draws no
        // mesh.
        host.run("journeymap 0 0 256");
        String s = host.run("press Radar") + host.run("screen");
        assertTrue(s.contains("Radar: NOT LINKED") && !s.contains("Error"), s);
        assertTrue(frame().stream().noneMatch(o -> o.kind().equals("mesh")));

        host.run("setblock 0 64 0 pmweather:radar");
        host.run("give lwm:tv_remote 1");
        // Shift-using the remote on the radar block links it, which the overlay below depends on.
        host.run("useon 0 64 0 up shift");
        host.run("storm 200 100 300 60 10 0 50");
        host.run("tick 70");
        host.run("journeymap -256 0 256");
        List<GuiGraphics.DrawOp> ops = frame();
        // Each drawn radar point is one mesh op, so the count must equal the Points figure on
        // screen.
        long quads = ops.stream().filter(o -> o.kind().equals("mesh")).count();
        s = host.run("screen");
        assertTrue(quads > 0 && s.contains("\"Swap Mode\"") && s.contains("ACTIVE [REFLECTIVITY] | Points: " + quads), s);
        // radar 256 blocks east of the centre, 256 px per 512 blocks
        float x = (float) (host.mc.screen.width / 2.0 + 128 / host.mc.getWindow().getGuiScale());
        int y = host.mc.screen.height / 2;
        assertTrue(ops.stream().anyMatch(o -> o.kind().equals("fill") && o.colors()[0] == 0xFFFF0000
                && o.points()[0] == (int) x - 1 && o.points()[1] == y - 1));
        host.run("shot " + dir.resolve("jm.png"));
        // a radar whose echoes are all too weak to show draws no points, and no error
        host.run("setblock 0 64 6000 pmweather:radar");
        host.run("useon 0 64 6000 up shift");
        host.run("storm 0 6100 300 4");
        host.run("tick 70");
        host.run("journeymap 0 6000 256");
        frame();
        s = host.run("screen");
        assertTrue(s.contains("ACTIVE [REFLECTIVITY] | Points: 0") && !s.contains("ERROR"), s);

        // Swap Mode prints nothing when it works and switches the product from reflectivity to
        // velocity.
        assertTrue(host.run("press Swap Mode").isEmpty());
        assertTrue(host.run("screen").contains("ACTIVE [VELOCITY]"));
        // A second press turns the overlay off: both the status text and the mesh go away.
        host.run("press Radar");
        assertFalse(host.run("screen").contains("Radar:"));
        assertTrue(frame().stream().noneMatch(o -> o.kind().equals("mesh")));
        host.run("close");
    }

    @Test
    void remoteScreenOpensWithItsWidgetsAndGetsNoMapButtons() {
        host.run("setblock 4 64 4 pmweather:radar");
        // No TV stands at 9,64,9, so the screen shows TV Not Found, while the radar at 4,64,4 can
        // still be activated.
        host.mc.setScreen(new RemoteScreen(new BlockPos(9, 64, 9), new BlockPos(4, 64, 4)));
        String s = host.run("screen");
        assertTrue(s.contains("Cycle TV Mode") && s.contains("Activate Local Radar") && s.contains("TV Not Found"), s);
        // The remote screen must not get the map overlay's Swap Mode button.
        assertFalse(s.contains("Swap Mode"));
        host.run("press Activate Local Radar");
        assertEquals(new BlockPos(4, 64, 4), TornadoTrackerEvent.LINKED_RADAR);
        host.run("close");
    }

    @Test
    void configScreenShowsSectionsAndSavesAnEditedValueReadBackOnStart() throws Exception {
        host.run("config");
        String s = host.run("screen");
        assertTrue(s.contains("text \"General\"") && s.contains("text \"Gameplay > Radar\""), s);
        host.run("scroll -5");
        AbstractWidget box = (AbstractWidget) host.mc.screen.children().stream()
                .filter(w -> w.toString().contains("\"radarResolution\"")).findFirst().orElseThrow();
        host.run("mouse " + (box.getX() + 5) + " " + (box.getY() + 5));
        // End followed by two backspaces must empty the field for 128 to become the whole value,
        // so the value there before has at most two characters.
        host.run("key end");
        host.run("key backspace");
        host.run("key backspace");
        host.run("type 128");
        // Done saves and closes, and then the static Config.radarResolution and the TOML file must
        // both read 128.
        assertTrue(host.run("press Done").contains("[screen closed]"));
        assertEquals(128, Config.radarResolution);
        assertTrue(Files.readString(dir.resolve("config/lwm-common.toml")).contains("radarResolution = 128"));

        // Zeroing the static and then reloading from disk shows that the saved value is what a
        // start reads back.
        Config.radarResolution = 0;
        ConfigTracker.INSTANCE.loadConfigs(ModConfig.Type.COMMON, dir.resolve("config"));
        assertEquals(128, Config.radarResolution);
    }

    @Test
    void unusedPublicPartsWorkWhenCalled() {
        var menu = new TornadoRaterMenuProvider().createMenu(7, host.player.getInventory(), host.player);
        assertInstanceOf(TornadoRaterMenu.class, menu);
        assertEquals(7, menu.containerId);

        // ColorTable gives null for the weak 4f reading, so callers must skip a null colour.
        assertNull(ColorTable.getReflectivityColor(0, 4f));
        assertArrayEquals(new float[] {1, 0, 0, 0.85f}, ColorTable.getReflectivityColor(0, 50f));
        assertArrayEquals(new float[] {1, 1, 0, 0.85f}, ColorTable.getVelocityColor(0, 1f));
        assertEquals(0xFF7F00, ColorTable.getEFColorInt(3));

        GuiGraphics g = new GuiGraphics(host.mc, new MultiBufferSource.BufferSource());
        TVSIcons.renderTVS(g, 10, 20, 100, 50, 2f, 0, 0);
        // renderTVS draws exactly three ops, and their first colours must come out in this order.
        assertEquals(List.of(0xFF000000, 0xFFFF0000, 0xFFFFFF00), g.ops().stream().map(o -> o.colors()[0]).toList());
        assertArrayEquals(new float[] {114, 83.5f, 126, 83.5f, 120, 96.5f}, g.ops().get(0).points());
    }
}
