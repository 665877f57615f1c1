/*
 * Radar view tests for the mod's weather screen, laptop and link items, built on a linked radar
 * from the pmweather mod and storms spawned with the host's storm command. One host serves every
 * test, and a reset before each test clears the storms, the static radar and station links, and
 * the screen's frame history, because those live in static fields of the mod's classes. Draw
 * operations from one rendered frame are filtered down to the radar's coloured quads, which are
 * then checked against the colour tables, the zoom and the echo strength. Further tests cover
 * auto-linking, storm cells and warnings, playback and drawing, laptop textures, chunk forcing,
 * the radar upgrades and the polygon geometry helpers.
 */
package org.r.lwm;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import com.mojang.blaze3d.platform.NativeImage;
import dev.protomanly.pmweather.block.entity.RadarBlockEntity;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.main.Main;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ChunkPos;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.r.lwm.TornadoTrackerScreen.StormCell;
import org.r.lwm.client.RadarBackgroundTick;

class RadarTest {
    /**
     * Shared across tests, so any static state in the mod carries over from one test to the next
     * unless it is cleared below.
     */
    @TempDir static Path dir;
    static Main host;

    @BeforeAll
    static void start() throws Exception { host = Main.start(dir); }

    @BeforeEach
    void reset() {
        host.run("close");
        // Storms, radar links and frame history are static, so without clearing them a test would
        // see the previous test's radar.
        host.weather.storms.clear();
        TornadoTrackerEvent.LINKED_RADAR = TornadoTrackerEvent.LINKED_STATION = null;
        TornadoTrackerScreen.FRAME_HISTORY.clear();
    }

    /**
     * Runs each command in order and joins all their outputs into one string, so a caller can
     * search the whole sequence's output at once.
     */
    static String run(String... cmds) {
        return Arrays.stream(cmds).map(host::run).collect(Collectors.joining());
    }

    // radar at x 64 0 linked by the remote, a storm 300 south of it, radar screen open
    static void radarScreen(int x, int rot) {
        // Places the radar, spawns the storm, links the radar by shift-using the remote on it,
        // lets 70 ticks pass, then opens the weather item's screen.
        run("setblock " + x + " 64 0 pmweather:radar", "storm " + x + " 300 200 70 0 0 " + rot,
                "give lwm:tv_remote", "useon " + x + " 64 0 up shift", "tick 70", "give lwm:weather", "use");
    }

    /**
     * Renders one frame and keeps meshes with 8 coordinates, four x and y pairs, whose first
     * colour has 0xE5 in its top byte.
     */
    static List<GuiGraphics.DrawOp> radarQuads() {
        GuiGraphics g = new GuiGraphics(host.mc, new MultiBufferSource.BufferSource());
        host.mc.screen.render(g, 0, 0, 0);
        return g.ops().stream().filter(o -> o.kind().equals("mesh") && o.points().length == 8 && o.colors()[0] >>> 24 == 0xE5).toList();
    }

    /**
     * Collects the RGB of every radar quad, with the top byte masked off, and fails unless there
     * is at least one and all of them appear in the given table.
     */
    static Set<Integer> coloursFrom(int[] table) {
        Set<Integer> colours = radarQuads().stream().map(o -> o.colors()[0] & 0xFFFFFF).collect(Collectors.toSet());
        assertFalse(colours.isEmpty());
        assertTrue(Arrays.stream(table).boxed().toList().containsAll(colours), colours.toString());
        return colours;
    }

    /**
     * Width of the first quad, the x of its third corner less the x of its first; it renders
     * twice, once for each read.
     */
    static float quadWidth() { return radarQuads().get(0).points()[4] - radarQuads().get(0).points()[0]; }

    @Test
    void radarDataIsCopiedAndDrawnInEachPaletteAndMode() {
        radarScreen(100, 0);
        run("tick 40");
        CompoundTag radar = nbt(100, 0);
        // The radar's saved entry count must equal the copied map's size, so every entry is
        // copied.
        assertEquals(radar.getInt("ReflectivityEntries"), TornadoTrackerEvent.REFLECTIVITY_MAP.size());
        // The saved peak is expected to equal 75 times the largest value in the copied map.
        assertEquals(radar.getFloat("PeakDBZ"), 75 * TornadoTrackerEvent.REFLECTIVITY_MAP.values().stream().reduce(0f, Math::max), 0.01);
        assertFalse(TornadoTrackerEvent.REF_HISTORY.isEmpty());
        // a frame every 100 ticks: the server level's tick does not advance the client's timers
        TornadoTrackerEvent.REF_HISTORY.clear();
        run("tick 300");
        // 300 ticks give 3 frames, one for every 100.
        assertEquals(3, TornadoTrackerEvent.REF_HISTORY.size());

        Set<Integer> standard = coloursFrom(RadarColorTables.REF_STANDARD);
        run("press Palette");
        // After one Palette press the colours must come from the high contrast table and differ
        // from the standard ones.
        assertNotEquals(standard, coloursFrom(RadarColorTables.REF_HIGH_CONTRAST));
        // Six Palette presses in total before switching the mode to velocity, whose colours must
        // then come from the standard velocity table.
        run("press Palette", "press Palette", "press Palette", "press Palette", "press Palette", "press Mode");
        assertTrue(run("screen").contains("VELOCITY_BASE"));
        coloursFrom(RadarColorTables.VEL_STANDARD);
        // Two presses of v from VELOCITY_BASE are expected to land back on reflectivity.
        run("key v", "key v");
        assertEquals(TornadoTrackerScreen.RadarMode.REFLECTIVITY, TornadoTrackerScreen.currentMode);
    }

    @Test
    void echoesAllTooWeakToShowDrawNothing() {
        // A storm this weak still fills the reflectivity map, but every echo falls below what is
        // drawn.
        run("setblock 300 64 0 pmweather:radar", "storm 300 300 200 4", "give lwm:tv_remote", "useon 300 64 0 up shift", "tick 70", "give lwm:weather", "use");
        assertFalse(TornadoTrackerEvent.REFLECTIVITY_MAP.isEmpty());
        assertTrue(radarQuads().isEmpty());
    }

    @Test
    void withoutRadarItWaitsAndAutoLinkTakesTheNearest() {
        run("give lwm:weather", "use");
        assertTrue(run("tick", "screen").contains("WAITING FOR RADAR LINK..."));
        // Auto-Link is pressed twice with a tick between; the radar at 6 64 4 is the one expected,
        // not the one at 20 64 0.
        run("setblock 20 64 0 pmweather:radar", "setblock 6 64 4 pmweather:radar", "press Auto-Link", "tick", "press Auto-Link");
        assertEquals(new BlockPos(6, 64, 4), TornadoTrackerEvent.LINKED_RADAR);
        // Once a radar is linked, the waiting text is gone.
        assertFalse(run("screen").contains("WAITING"));
    }

    @Test
    void strongShearMakesStormCellsAndAWarningUnderTheMouse() throws Exception {
        radarScreen(-150, 0);
        radarQuads();
        // The storm at -150 with rotation 0 yields no active cells.
        assertTrue(RadarBackgroundTick.globalActiveCells.isEmpty());
        radarScreen(150, 80);
        radarQuads();
        // The storm at 150 with rotation 80 yields a cell that is classed as a supercell.
        assertEquals("SUPERCELL", Polygon.getStormType(RadarBackgroundTick.globalActiveCells.get(0)));
        run("tick 20");
        // More than 5 seconds of wall-clock time must pass before a warning polygon forms from a
        // cell.
        Thread.sleep(5100);
        run("tick 20");
        // the mouse over the cell 288 south of the radar, then 150 blocks west of it
        assertTrue(run("mouse 249 189", "screen").contains("SEVERE THUNDERSTORM WARNING"));
        assertFalse(run("mouse 213 189", "screen").contains("WARNING"));
    }

    @Test
    void lockZoomPlaybackAndDrawing() throws Exception {
        radarScreen(100, 0);
        run("press Lock");
        // Pressing Lock once locks the view to the radar.
        assertEquals(TornadoTrackerScreen.LockMode.RADAR, TornadoTrackerScreen.currentLock);
        float w = quadWidth();
        run("scroll 1");
        // One scroll step zooms in by 1.2, so a quad grows from width w to w times 1.2.
        assertEquals(w * 1.2f, quadWidth(), 0.01);

        run("tick 120");
        int n = TornadoTrackerScreen.FRAME_HISTORY.size();
        assertTrue(n >= 2);
        // Playback starts on frame 2 of the n frames recorded.
        assertTrue(run("press Playback", "screen").contains("PLAYBACK (2/" + n + ")"));
        Thread.sleep(1100);
        // After 1.1 s playback moves one frame on and wraps: with n 2 it shows 1, with n 3 it
        // shows 3.
        assertTrue(run("screen").contains("PLAYBACK (" + (2 % n + 1) + "/" + n + ")"));

        run("press Draw Mode", "mouse 200 100", "mouse 250 100", "key esc", "mouse 200 100", "mouse 250 100", "mouse 250 150", "press Finish");
        // Escape throws away the first two clicks, so the finished polygon has only the three
        // points placed after it.
        assertEquals(3, TornadoTrackerScreen.PLAYER_POLYGONS.get(0).points.size());
        // Draw Mode, Playback and Lock are pressed a second time at the end of the test.
        run("press Draw Mode", "press Playback", "press Lock");
    }

    @Test
    void laptopLinksOpensItsScreensAndDrawsTheRadar() throws Exception {
        run("setblock 100 64 -100 pmweather:radar", "setblock 110 64 -100 pmweather:metar", "storm 100 -100 200 70",
                "give lwm:laptop", "useon 120 63 -100 up", "setblock 160 64 -100 lwm:laptop", "tick 70");
        // The laptop placed by using the item on the block at y 63 ends up at y 64 and saves the
        // coordinates of the radar it linked.
        assertEquals("{RadarX:100,RadarY:64,RadarZ:-100}", nbt(120, -100).toString());
        // A laptop placed by setblock links no radar.
        assertFalse(nbt(160, -100).contains("RadarX"));
        assertTrue(run("click 120 64 -100").contains("LaptopScreen"));
        assertTrue(run("press SPC").contains("SpcOutlookScreen"));
        assertTrue(run("screen").contains("NO SIGNAL"));
        run("give lwm:tv_remote", "useon 100 64 -100 up shift", "useon 110 64 -100 up shift", "tick 60");
        // Once the station is linked, the day 1 risk is one of the six listed categories, and the
        // outlook screen shows it in quotes.
        String day1 = TornadoTrackerEvent.getDay1Risk();
        assertTrue(List.of("TSTM", "MRGL", "SLGT", "ENH", "MDT", "HIGH").contains(day1), day1);
        assertTrue(run("screen").contains("\"" + day1 + "\""));
        // Pairs of a button to press and the screen it must open, walked two entries at a time.
        String[] path = {"Back", "LaptopScreen", "Radar", "TornadoTrackerScreen", "Home", "LaptopScreen", "Social", "MediaScreen", "Back", "LaptopScreen"};
        for (int i = 0; i < path.length; i += 2) assertTrue(run("press " + path[i]).contains(path[i + 1]), path[i]);

        // Rendering the laptop block draws its dynamic radar texture as quads.
        assertTrue(run("close", "render 120 64 -100").contains("[minecraft:dynamic/laptop_radar_screen_1] QUADS"));
        NativeImage img = host.mc.getTextureManager().getTexture(ResourceLocation.parse("dynamic/laptop_radar_screen_1")).getPixels();
        // The centre pixel must not be the value 0xFF151515, so the radar has been drawn into the
        // texture.
        assertNotEquals(0xFF151515, img.getPixelRGBA(64, 64));

        // last drawn in a world whose game time was further on: this world's time still redraws it
        Field last = LaptopBlockEntityRenderer.class.getDeclaredField("lastUpdateTick");
        last.setAccessible(true);
        // A stored time far beyond this world's game time.
        last.setLong(null, 1_000_000);
        // The pixel is blanked so that only a redraw can change it again.
        img.setPixelRGBA(64, 64, 0);
        run("render 120 64 -100");
        // The renderer still redraws after the stored time has been set ahead.
        assertNotEquals(0, img.getPixelRGBA(64, 64));
    }

    @Test
    void laptopHandsItsOwnRadarToTheViewAndItsScanSkipsUpgradeBlocks() {
        // Emptied first, so any echoes present later come from the radar linked here.
        TornadoTrackerEvent.REFLECTIVITY_MAP.clear();
        run("setblock 206 64 -54 pmweather:radar", "setblock 206 64 -55 lwm:radar_upgrade_t1", "storm 206 -54 150 62",
                "setblock 200 64 -60 lwm:laptop", "setblock 400 64 -60 lwm:laptop", "tick 70");
        // The saved link points at the radar block and not at the upgrade block beside it.
        assertEquals("{RadarX:206,RadarY:64,RadarZ:-54}", nbt(200, -60).toString());
        run("click 200 64 -60");
        // Opening the laptop hands its own radar to the shared view link.
        assertEquals(new BlockPos(206, 64, -54), TornadoTrackerEvent.LINKED_RADAR);
        assertFalse(run("press Radar", "tick 15", "screen").contains("WAITING"));
        run("close", "render 200 64 -60");
        NativeImage img = host.mc.getTextureManager().getTexture(ResourceLocation.parse("dynamic/laptop_radar_screen_1")).getPixels();
        assertNotEquals(0xFF151515, img.getPixelRGBA(64, 64));
        // a laptop that linked nothing leaves the view's link as it is
        run("click 400 64 -60", "close");
        // The laptop at 400 with no link leaves the link from the first laptop in place.
        assertEquals(new BlockPos(206, 64, -54), TornadoTrackerEvent.LINKED_RADAR);
    }

    /**
     * Saves the server block entity at height 64 and the given x and z, without metadata, for
     * comparing tags.
     */
    static CompoundTag nbt(int x, int z) {
        return host.server.getBlockEntity(new BlockPos(x, 64, z)).saveWithoutMetadata(host.server.registryAccess());
    }

    /**
     * The radar's tick counter, read from the pmweather block entity at height 64.
     */
    static int tickCount(int x, int z) {
        return ((RadarBlockEntity) host.server.getBlockEntity(new BlockPos(x, 64, z))).tickCount;
    }

    @Test
    void t3UpgradeAddsFortyTicksAndTheRemoteKeepsItsRadarsChunkForced() {
        run("setblock 100 64 40 pmweather:radar", "setblock 100 65 40 lwm:radar_upgrade_t3", "tick");
        // One tick with the t3 upgrade gives 41, the 1 normal tick plus 40 extra.
        assertEquals(41, tickCount(100, 40));

        BlockPos far = new BlockPos(1000, 64, 1000);
        // Forcing from the client alone leaves the far position unloaded.
        ForceChunkLoadRadar.forceLoad(host.client, far);
        assertFalse(host.server.isLoaded(far));
        run("setblock 1000 64 1000 pmweather:radar", "tp 1000 64 1000", "give lwm:tv_remote", "useon 1000 64 1000 up shift", "tp 0 64 0", "tick 20");
        // Block 1000 lies in chunk 62, since 1000 divided by 16 rounds down to 62, and that chunk
        // must be forced once the remote links the far radar.
        assertTrue(host.server.getForcedChunks().contains(ChunkPos.asLong(62, 62)));
        // With its chunk forced, the radar ticks all 20 ticks even though the player is back at
        // the origin.
        assertEquals(20, tickCount(1000, 1000));
        // linking another radar releases the first
        run("setblock 3000 64 3000 pmweather:radar", "tp 3000 64 3000", "useon 3000 64 3000 up shift", "tp 0 64 0", "tick 20");
        // Linking the radar at 3000 unloads the one at 1000, so its count stays at 20 while the
        // new radar gets its 20.
        assertFalse(host.server.isLoaded(far));
        assertEquals(20, tickCount(1000, 1000));
        assertEquals(20, tickCount(3000, 3000));
    }

    /**
     * Turns a flat list x0, z0, x1, z1 and so on into points; with an odd count the last value is
     * dropped.
     */
    static List<float[]> poly(float... xz) {
        return java.util.stream.IntStream.range(0, xz.length / 2).mapToObj(i -> new float[]{xz[2 * i], xz[2 * i + 1]}).toList();
    }

    @Test
    void polygonRules() {
        List<float[]> square = poly(0, 0, 10, 0, 10, 10, 0, 10);
        assertTrue(Polygon.isPointInPolygon(5, 5, square));
        assertFalse(Polygon.isPointInPolygon(15, 5, square));
        // A two-point polygon has no area, so it contains no point, not even one on its segment.
        assertFalse(Polygon.isPointInPolygon(1, 1, poly(0, 0, 10, 10)));
        // Overlapping squares merge into one polygon, while squares 40 apart stay as two.
        assertEquals(1, Polygon.getMergedPolygons(List.of(square, poly(5, 0, 15, 0, 15, 10, 5, 10))).size());
        assertEquals(2, Polygon.getMergedPolygons(List.of(square, poly(50, 0, 60, 0, 60, 10, 50, 10))).size());

        // Triangulation returns a flat list of vertices, three per triangle: the square gives 2
        // triangles, 6 vertices.
        assertEquals(6, Polygon.triangulate(square).size());
        List<float[]> ell = poly(0, 0, 2, 0, 2, 1, 1, 1, 1, 2, 0, 2), t = Polygon.triangulate(ell);
        // The six-corner L gives 4 triangles, so 12 vertices.
        assertEquals(12, t.size());
        for (int i = 0; i < 12; i += 3) // each triangle's centre lies in the L
            assertTrue(Polygon.isPointInPolygon((t.get(i)[0] + t.get(i + 1)[0] + t.get(i + 2)[0]) / 3, (t.get(i)[1] + t.get(i + 1)[1] + t.get(i + 2)[1]) / 3, ell));

        // Type depends on the cell's extent and wind: 200 by 200 with wind 90 is a supercell, with
        // wind 60 a thunderstorm.
        assertEquals("SUPERCELL", Polygon.getStormType(cell(200, 200, 90)));
        assertEquals("THUNDERSTORM", Polygon.getStormType(cell(200, 200, 60)));
        assertEquals("SQUALL_LINE", Polygon.getStormType(cell(600, 100, 90)));
        assertEquals("OVERCAST", Polygon.getStormType(cell(1500, 1500, 40)));
    }

    /**
     * A storm cell with two points, the origin and (w, d), both with the same wind.
     */
    static StormCell cell(float w, float d, float wind) {
        StormCell c = new StormCell();
        c.add(0, 0, wind);
        c.add(w, d, wind);
        return c;
    }

    @Test
    void colourTablesHoldSixtyAndTerrainPixelsMatchTheirBlocks() throws Exception {
        // Every public field of the colour tables is read as an int array and must hold 60
        // entries.
        for (var f : RadarColorTables.class.getFields()) assertEquals(60, ((int[]) f.get(null)).length, f.getName());

        run("setblock -1 64 -1 minecraft:stone");
        // Repeated terrain ticks around the origin fill in the terrain data before the texture is
        // built.
        for (int i = 0; i < 200; i++) TerrainRenderer.tickTerrain(host.mc, new BlockPos(0, 64, 0));
        NativeImage img = new NativeImage(256, 256, false);
        TerrainRenderer.updateMapTexture(img, 0, 0, 10, 0, 0);
        int stone = 0xFF434343, grass = 0xFF216A4C;
        // The pixel at 127, 127 takes the stone colour, while its neighbours one step right and
        // one step down take the grass colour.
        assertEquals(stone, img.getPixelRGBA(127, 127));
        assertEquals(grass, img.getPixelRGBA(128, 127));
        assertEquals(grass, img.getPixelRGBA(127, 128));
    }
}
