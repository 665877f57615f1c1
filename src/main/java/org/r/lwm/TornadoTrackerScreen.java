/*
 * Draws a top-down weather radar screen. Each frame it samples the reflectivity and velocity grids
 * held in TornadoTrackerEvent, colours them through palette tables into a quad mesh over a terrain
 * texture, and groups high-shear samples into StormCell objects. Those cells are matched against
 * the previous frame's cells to track their motion. tick() keeps the radar link, records up to
 * fifteen snapshot frames for playback and feeds the terrain renderer, while render() draws those
 * frames, markers, warnings, the log and a legend. Mouse and key handlers change zoom, cycle modes
 * and build player-drawn warning polygons, using getMouseWorldCoords as the inverse of the render
 * transform. Settings, history and polygons sit in static fields, so they persist across screen
 * instances, while zoom and playback state reset on each open.
 */
package org.r.lwm;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.MeshData;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.mojang.math.Axis;

import dev.protomanly.pmweather.block.entity.RadarBlockEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

import org.joml.Matrix4f;
import org.r.lwm.client.RadarBackgroundTick;

/**
 * Static fields hold state that other classes read and that survives reopening the screen;
 * instance fields such as zoom, playback position and the terrain texture belong to one opened
 * screen.
 */
public class TornadoTrackerScreen extends Screen {

    /**
     * Screen the Home button returns to; it is null when opened through open(), and then Home
     * closes the screen instead.
     */
    private final Screen parentScreen;

    /**
     * Storm cells found in the last live frame; render() matches new cells against these to
     * inherit direction history, and replaces the contents only outside playback.
     */
    public static final List<StormCell> PREVIOUS_CELLS = Collections.synchronizedList(new ArrayList<>());
    public static final List<TornadoLogEntry> TORNADO_LOG = Collections.synchronizedList(new ArrayList<>());
    /**
     * Snapshot frames for playback, oldest first; tick() appends copies and drops index 0 once the
     * size passes MAX_HISTORY_FRAMES.
     */
    public static final List<RadarFrame> FRAME_HISTORY = Collections.synchronizedList(new ArrayList<>());
    public static final int MAX_HISTORY_FRAMES = 15;

    /**
     * While true, clicks inside the radar square add polygon points instead of reaching the
     * widgets.
     */
    public static boolean isDrawingMode = false;
    /**
     * 0 is tornado, 1 severe and 2 flood, going by the Type button label; it is cycled modulo 3.
     */
    public static int drawWarningType = 0;
    /**
     * Sealed player polygons, each with at least three points; a copy is handed to
     * RadarBackgroundTick every frame.
     */
    public static final List<Polygon.CustomPolygon> PLAYER_POLYGONS = new ArrayList<>();
    /**
     * Polygon under construction, or null when none; it joins PLAYER_POLYGONS only when sealed
     * with three or more points.
     */
    private Polygon.CustomPolygon currentDrawingPoly = null;
    /**
     * World position under the cursor, refreshed each render and passed to the polygon and hover
     * drawing.
     */
    private double currentMouseWorldX = 0, currentMouseWorldZ = 0;

    /**
     * Cycled in order by the Mode button and the V key; every mode other than REFLECTIVITY draws
     * velocity.
     */
    public enum RadarMode { REFLECTIVITY("REF"), VELOCITY_BASE("VEL (Base)"), VELOCITY_SRM("VEL (SRM)"); public final String name; RadarMode(String name) { this.name = name; } }
    public static RadarMode currentMode = RadarMode.REFLECTIVITY;

    public enum RadarPalette { STANDARD("Standard"), HIGH_CONTRAST("Contrast"), COLORBLIND("Colorblind"), NWS_CLASSIC("NWS Classic"), MONOCHROME("Monochrome"), RETRO("Retro 8-Bit"); public final String name; RadarPalette(String name) { this.name = name; } }
    public static RadarPalette currentPalette = RadarPalette.STANDARD;

    public enum LockMode { PLAYER("Player"), RADAR("Radar Station"); public final String name; LockMode(String name) { this.name = name; } }
    /**
     * PLAYER centres the view on the player, RADAR on the linked radar block, falling back to the
     * player while no radar is linked.
     */
    public static LockMode currentLock = LockMode.PLAYER;

    /**
     * Count of scans recorded by tick(); because it is static it keeps counting across openings.
     */
    private static int scansCompleted = 0;
    /**
     * Ticks since the last recorded scan; a scan is recorded once this reaches
     * Config.radarScanCooldownTicks while non-empty reflectivity data is present.
     */
    private static int ticksSinceLastScan = 0;
    public static boolean showPolygons = true;
    public static boolean showLog = true;
    public static boolean autoConnect = false;

    /**
     * World-to-screen factor before display scaling; mouseScrolled keeps it within 0.005 to 10.
     */
    private double zoom = 0.3;
    /**
     * Side of the square radar display in screen pixels, set to 85 percent of the height in
     * render() and read by getMouseWorldCoords.
     */
    private int displaySize = 256;

    /**
     * View centre used when the terrain texture was last built; MAX_VALUE marks that no texture
     * has been built yet.
     */
    private double lastMapViewX = Double.MAX_VALUE, lastMapViewZ = Double.MAX_VALUE;
    private boolean isPlaybackMode = false;
    private int playbackIndex = 0;
    /**
     * Wall-clock milliseconds of the last playback step; a frame advances once more than 1000 ms
     * have passed.
     */
    private long lastPlaybackTick = 0;

    private DynamicTexture mapTex;
    private ResourceLocation mapRes;
    /**
     * Render calls since the last terrain texture rebuild.
     */
    private int mapUpdateTimer = 0;

    /**
     * One line of the warning log; when isTornado is set, maxEF picks the text colour through
     * getEFColorInt, otherwise the line is amber.
     */
    public static class TornadoLogEntry { public String message; public int maxEF; public boolean isTornado; public TornadoLogEntry(String message, int ef, boolean isTornado) { this.message = message; this.maxEF = ef; this.isTornado = isTornado; } }
    /**
     * A snapshot of both data grids, keyed by the same packed cell id that getMapValue computes.
     */
    public static class RadarFrame { public Map<Long, Float> reflectivity; public Map<Long, Float> velocity; public RadarFrame(Map<Long, Float> ref, Map<Long, Float> vel) { this.reflectivity = ref; this.velocity = vel; } }

    public TornadoTrackerScreen(Screen parentScreen) {
        super(Component.literal("Weather Radar"));
        this.parentScreen = parentScreen;

        // A 256 by 256 texture that TerrainRenderer fills with the map background; blur and
        // mipmaps are off so its pixels stay sharp when scaled.
        this.mapTex = new DynamicTexture(256, 256, false);
        this.mapTex.setFilter(false, false);
        // Registered under a fixed name; removed() releases it when the screen closes.
        this.mapRes = Minecraft.getInstance().getTextureManager().register("radar_map", this.mapTex);
    }

    // opened through here, so that the common item or block names no client class
    static void open() {
        Minecraft.getInstance().setScreen(new TornadoTrackerScreen(null));
    }

    @Override
    protected void init() {
        super.init();
        // Each button callback calls clearWidgets and init again so the labels show the new state;
        // buttons stack 20 pixels apart from y 25.
        this.clearWidgets();
        int btnW = 110, btnH = 18, space = 20;
        int y = 25;

        addRenderableWidget(new CleanButton(10, y, btnW, btnH, Component.literal("Mode: " + currentMode.name), () -> {
            // Advances to the next constant and wraps, e.g. VELOCITY_SRM at ordinal 2 goes to (2 +
            // 1) % 3 = 0, REFLECTIVITY.
            currentMode = RadarMode.values()[(currentMode.ordinal() + 1) % RadarMode.values().length];
            clearWidgets(); init();
        })); y += space;

        addRenderableWidget(new CleanButton(10, y, btnW, btnH, Component.literal("Palette: " + currentPalette.name), () -> {
            currentPalette = RadarPalette.values()[(currentPalette.ordinal() + 1) % RadarPalette.values().length];
            clearWidgets(); init();
        })); y += space;

        addRenderableWidget(new CleanButton(10, y, btnW, btnH, Component.literal("Log: " + (showLog ? "ON" : "OFF")), () -> {
            showLog = !showLog;
            clearWidgets(); init();
        })); y += space;

        addRenderableWidget(new CleanButton(10, y, btnW, btnH, Component.literal("Playback: " + (isPlaybackMode ? "ON" : "OFF")), () -> {
            isPlaybackMode = !isPlaybackMode;
            // Restarts playback at the oldest stored frame whenever the toggle changes.
            playbackIndex = 0;
            clearWidgets(); init();
        })); y += space;

        addRenderableWidget(new CleanButton(10, y, btnW, btnH, Component.literal("Auto-Polys: " + (showPolygons ? "ON" : "OFF")), () -> {
            showPolygons = !showPolygons;
            clearWidgets(); init();
        })); y += space;

        addRenderableWidget(new CleanButton(10, y, btnW, btnH, Component.literal("Lock: " + currentLock.name), () -> {
            currentLock = LockMode.values()[(currentLock.ordinal() + 1) % LockMode.values().length];
            clearWidgets(); init();
        })); y += space;

        addRenderableWidget(new CleanButton(10, y, btnW, btnH, Component.literal("Auto-Link: " + (autoConnect ? "§aON" : "OFF")), () -> {
            autoConnect = !autoConnect;
            clearWidgets(); init();
        })); y += space + 5;

        // An extra 5 pixel gap separates the drawing controls from the view toggles above.
        addRenderableWidget(new CleanButton(10, y, btnW, btnH, Component.literal(isDrawingMode ? "§a[ Draw Mode: ON ]" : "Draw Mode: OFF"), () -> {
            isDrawingMode = !isDrawingMode;
            // Leaving draw mode drops an unsealed polygon without saving it.
            if (!isDrawingMode) currentDrawingPoly = null;
            clearWidgets(); init();
        })); y += space;

        // The Type and Finish buttons exist only in draw mode, so Clear Warnings moves down two
        // rows while it is on.
        if (isDrawingMode) {
            String typeStr = drawWarningType == 0 ? "§cTornado" : (drawWarningType == 1 ? "§eSevere" : "§aFlood");
            addRenderableWidget(new CleanButton(10, y, btnW, btnH, Component.literal("Type: " + typeStr), () -> {
                drawWarningType = (drawWarningType + 1) % 3;
                // Also retypes the polygon in progress, so its type can change after points were
                // placed.
                if (currentDrawingPoly != null) currentDrawingPoly.warningType = drawWarningType;
                clearWidgets(); init();
            })); y += space;

            addRenderableWidget(new CleanButton(10, y, btnW, btnH, Component.literal("§bFinish Polygon"), () -> {
                if (currentDrawingPoly != null) {
                    // A polygon with fewer than three points encloses no area, so it is discarded
                    // rather than saved.
                    if (currentDrawingPoly.points.size() >= 3) {
                        PLAYER_POLYGONS.add(currentDrawingPoly);
                    }
                    currentDrawingPoly = null;
                }
            })); y += space;
        }

        // Removes every player polygon and the one in progress; the automatic storm warnings come
        // from activeCells and are untouched.
        addRenderableWidget(new CleanButton(10, y, btnW, btnH, Component.literal("Clear Warnings"), () -> {
            PLAYER_POLYGONS.clear();
            currentDrawingPoly = null;
        }));

        // Anchored 25 pixels above the bottom edge rather than following the button stack.
        addRenderableWidget(new CleanButton(10, this.height - 25, btnW, btnH, Component.literal("<- Home"), () -> {
            if (parentScreen != null) minecraft.setScreen(parentScreen);
            else onClose();
        }));
    }

    /**
     * Left empty so no default background is drawn; render() paints its own opaque fill.
     */
    @Override public void renderBackground(GuiGraphics g, int mouseX, int mouseY, float pt) { }
    @Override public void removed() { Minecraft.getInstance().getTextureManager().release(mapRes); }
    /**
     * Returning false keeps the game running while the radar is open.
     */
    @Override public boolean isPauseScreen() { return false; }

    @Override
    public void tick() {
        super.tick();
        Minecraft mc = Minecraft.getInstance();
        // Nothing is linked, recorded or rendered for terrain without a loaded level.
        if (mc.level == null) return;

        if (autoConnect && mc.player != null) {
            BlockPos playerPos = mc.player.blockPosition();
            // Searches again when nothing is linked or the link is too far; distSqr compares
            // squared distance, hence 65536 = 256 * 256.
            if (TornadoTrackerEvent.LINKED_RADAR == null || TornadoTrackerEvent.LINKED_RADAR.distSqr(playerPos) > 65536) { // 256 blocks
                // Scans 32 blocks out horizontally and 16 vertically for a radar block entity;
                // when none is found, orElse keeps the previous link, however distant.
                TornadoTrackerEvent.LINKED_RADAR = BlockPos.findClosestMatch(playerPos, 32, 16, p -> mc.level.getBlockEntity(p) instanceof RadarBlockEntity)
                        .orElse(TornadoTrackerEvent.LINKED_RADAR);
            }
        }

        ticksSinceLastScan++;
        // A scan counts only after the cooldown, with a link and reflectivity data; while the map
        // is empty the counter keeps rising, so the next tick tries again.
        if (TornadoTrackerEvent.LINKED_RADAR != null && TornadoTrackerEvent.REFLECTIVITY_MAP != null && ticksSinceLastScan >= Config.radarScanCooldownTicks) {
            if (!TornadoTrackerEvent.REFLECTIVITY_MAP.isEmpty()) {
                scansCompleted++;
                ticksSinceLastScan = 0;

                if (TornadoTrackerEvent.VELOCITY_MAP != null) {
                    // Both maps are copied into new HashMaps so later changes to the live maps do
                    // not alter stored frames; a frame is stored only when velocity data also
                    // exists.
                    FRAME_HISTORY.add(new RadarFrame(new HashMap<>(TornadoTrackerEvent.REFLECTIVITY_MAP), new HashMap<>(TornadoTrackerEvent.VELOCITY_MAP)));
                    if (FRAME_HISTORY.size() > MAX_HISTORY_FRAMES) {
                        // Drops the oldest frame, keeping at most fifteen.
                        FRAME_HISTORY.remove(0);
                    }
                }
            }
        }

        // View centre follows the lock mode, offset by 0.5 to the block's middle when locked to
        // the radar.
        double viewX = currentLock == LockMode.RADAR && TornadoTrackerEvent.LINKED_RADAR != null ? TornadoTrackerEvent.LINKED_RADAR.getX() + 0.5 : mc.player.getX();
        double viewZ = currentLock == LockMode.RADAR && TornadoTrackerEvent.LINKED_RADAR != null ? TornadoTrackerEvent.LINKED_RADAR.getZ() + 0.5 : mc.player.getZ();
        BlockPos center = BlockPos.containing(viewX, mc.player.getY(), viewZ);

        // Hands the view centre, at the player's height, to TerrainRenderer on every tick.
        TerrainRenderer.tickTerrain(mc, center);
    }

    // Looks up a grid cell by its packed id; -999 marks a missing value
    private float getMapValue(Map<Long, Float> map, int x, int z, int res, int grid) {
        // A null map or coordinates outside -res..res count as missing.
        if (map == null || x < -res || x > res || z < -res || z > res) return -999.0f;
        // Packs the cell into one key: both axes shift by res + 1 so they start at 1, and z is
        // multiplied by the row width grid = 2 * res + 1. With res 2 and grid 5, cell (-2, -2)
        // gives 1 + 1 * 5 = 6 and (2, 2) gives 5 + 5 * 5 = 30.
        long id = (x + res + 1) + ((long)(z + res + 1) * grid);
        Float val = map.get(id);
        return val != null ? val : -999.0f;
    }

    /**
     * Reflectivity table for the current palette; STANDARD and any palette not listed use
     * REF_STANDARD.
     */
    private int[] getActiveReflectivityColors() {
        if (currentPalette == RadarPalette.HIGH_CONTRAST) return RadarColorTables.REF_HIGH_CONTRAST;
        if (currentPalette == RadarPalette.COLORBLIND) return RadarColorTables.REF_COLORBLIND;
        if (currentPalette == RadarPalette.NWS_CLASSIC) return RadarColorTables.REF_NWS_CLASSIC;
        if (currentPalette == RadarPalette.MONOCHROME) return RadarColorTables.REF_MONOCHROME;
        if (currentPalette == RadarPalette.RETRO) return RadarColorTables.REF_RETRO;
        return RadarColorTables.REF_STANDARD;
    }

    /**
     * HIGH_CONTRAST has no velocity table here and falls through to VEL_STANDARD.
     */
    private int[] getActiveVelocityColors() {
        if (currentPalette == RadarPalette.COLORBLIND) return RadarColorTables.VEL_COLORBLIND;
        if (currentPalette == RadarPalette.NWS_CLASSIC) return RadarColorTables.VEL_NWS_CLASSIC;
        if (currentPalette == RadarPalette.MONOCHROME) return RadarColorTables.VEL_MONOCHROME;
        if (currentPalette == RadarPalette.RETRO) return RadarColorTables.VEL_RETRO;
        return RadarColorTables.VEL_STANDARD;
    }

    private float[] resolveColor(float val, boolean isVel) {
        // Missing values and non-positive reflectivity give a fully transparent colour, which
        // render() skips; zero and negative velocities stay drawable.
        if (val == -999.0f || (val <= 0.01f && !isVel)) {
            return new float[]{0.0f, 0.0f, 0.0f, 0.0f};
        }

        int index;
        if (isVel) {
            // Velocity is clamped to ±65 and mapped onto indices 0..59, e.g. 32.5 gives norm 0.5
            // and index (1.5 / 2 * 59) = 44, while -65 gives 0 and 65 gives 59.
            float norm = Math.max(-1.0f, Math.min(1.0f, val / 65.0f));
            index = (int) ((norm + 1.0f) / 2.0f * 59.0f);
        } else {
            // Reflectivity is scaled so that 1.0 equals 75 dBZ; below 5 dBZ is transparent and
            // 5..85 dBZ spreads over indices 0..59. For example 0.5 gives 37.5 dBZ, norm 32.5 / 80
            // = 0.406 and index 23.
            float dbz = val * 75.0f;
            if (dbz < 5.0f) return new float[]{0.0f, 0.0f, 0.0f, 0.0f};
            float norm = Math.max(0.0f, Math.min(1.0f, (dbz - 5.0f) / 80.0f));
            index = (int) (norm * 59.0f);
        }
        // Guards the table lookup, so only indices 0..59 are read.
        index = Math.max(0, Math.min(59, index));

        int hex = isVel ? getActiveVelocityColors()[index] : getActiveReflectivityColors()[index];

        // Splits a packed 0xRRGGBB value into channels in 0..1.
        float r = ((hex >> 16) & 0xFF) / 255f;
        float g = ((hex >> 8) & 0xFF) / 255f;
        float b = (hex & 0xFF) / 255f;
        float alpha = 0.9f;

        // Neon mode multiplies all four channels by the intensity and caps each at 1, so
        // intensities above 1 both brighten and make cells more opaque.
        if (Config.enableNeonRadar) {
            alpha = Math.min(1.0f, alpha * Config.neonIntensity);
            r = Math.min(1.0f, r * Config.neonIntensity);
            g = Math.min(1.0f, g * Config.neonIntensity);
            b = Math.min(1.0f, b * Config.neonIntensity);
        }

        return new float[]{r, g, b, alpha};
    }

    @Override
    public void render(GuiGraphics g, int mouseX, int mouseY, float pt) {
        // The radar square is 85 percent of the screen height and centred; x0, y0 is its top-left
        // corner.
        int cx = width / 2, cy = height / 2;
        displaySize = (int)(height * 0.85f);
        int x0 = cx - (displaySize / 2), y0 = cy - (displaySize / 2);

        g.fill(0, 0, width, height, 0xFF101010);

        long systemTime = Util.getMillis();
        // Phase within the current second; the sine's magnitude rises from 0 to 1 and back each
        // second, giving the 155..255 alpha pulse of the blinking labels.
        float animTime = (systemTime % 1000) / 1000.0f;
        float pulse = (float) Math.abs(Math.sin(animTime * Math.PI));

        // Without a link only the waiting message and the widgets are drawn.
        if (TornadoTrackerEvent.LINKED_RADAR == null) {
            int alpha = (int) (155 + (100 * pulse));
            g.drawCenteredString(font, "§cWAITING FOR RADAR LINK...", cx, cy, (alpha << 24) | 0xFF0000);
            super.render(g, mouseX, mouseY, pt);
            return;
        }

        Map<Long, Float> velMap = TornadoTrackerEvent.VELOCITY_MAP;
        Map<Long, Float> refMap = TornadoTrackerEvent.REFLECTIVITY_MAP;

        // Playback swaps the live maps for a stored frame, stepping one frame per second of
        // wall-clock time and wrapping back to the oldest.
        if (isPlaybackMode && !FRAME_HISTORY.isEmpty()) {
            if (systemTime - lastPlaybackTick > 1000) {
                playbackIndex = (playbackIndex + 1) % FRAME_HISTORY.size();
                lastPlaybackTick = systemTime;
            }
            RadarFrame frame = FRAME_HISTORY.get(playbackIndex);
            refMap = frame.reflectivity;
            velMap = frame.velocity;
        }

        Player player = Minecraft.getInstance().player;
        double radarX = TornadoTrackerEvent.LINKED_RADAR.getX() + 0.5;
        double radarZ = TornadoTrackerEvent.LINKED_RADAR.getZ() + 0.5;
        double viewX = currentLock == LockMode.RADAR ? radarX : player.getX();
        double viewZ = currentLock == LockMode.RADAR ? radarZ : player.getZ();

        // The cursor's world position depends on displaySize, already set for this frame above.
        double[] mcCoords = getMouseWorldCoords(mouseX, mouseY);
        currentMouseWorldX = mcCoords[0];
        currentMouseWorldZ = mcCoords[1];

        // On the first frame the texture anchor starts at the current view.
        if (lastMapViewX == Double.MAX_VALUE) { lastMapViewX = viewX; lastMapViewZ = viewZ; }

        // Rebuilds and uploads the terrain texture only every third render call; between rebuilds
        // it stays anchored at the older view centre.
        if (++mapUpdateTimer > 2) {
            lastMapViewX = viewX; lastMapViewZ = viewZ;
            TerrainRenderer.updateMapTexture(mapTex.getPixels(), lastMapViewX, lastMapViewZ, zoom, 0, 0);
            mapUpdateTimer = 0;
            mapTex.upload();
        }

        // scale converts world blocks to screen pixels, e.g. height 480 gives displaySize 408,
        // displayScale 1.594 and, at zoom 0.3, scale 0.478.
        float displayScale = displaySize / 256.0f;
        float scale = (float)zoom * displayScale;

        // Clips everything drawn until disableScissor to the radar square.
        g.enableScissor(x0, y0, x0 + displaySize, y0 + displaySize);
        g.pose().pushPose();
        // After these three steps drawing uses world coordinates: world X maps to screen X and
        // world Z to screen Y, with the view centre at the screen centre.
        g.pose().translate(cx, cy, 0);
        g.pose().scale(scale, scale, 1.0f);
        g.pose().translate(-viewX, -viewZ, 0);

        g.pose().pushPose();
        // Undoing the zoom leaves only displayScale, so the 256 texel texture spans exactly
        // displaySize pixels, centred where the view was when it was built.
        g.pose().translate(lastMapViewX, lastMapViewZ, 0);
        g.pose().scale(1.0f / (float)zoom, 1.0f / (float)zoom, 1.0f);
        g.blit(mapRes, -128, -128, 0, 0, 256, 256, 256, 256);
        g.pose().popPose();

        RenderSystem.enableBlend(); RenderSystem.defaultBlendFunc();
        RenderSystem.setShader(GameRenderer::getPositionColorShader);

        // Radar is drawn if either map has data; storm cells are found only inside this branch, so
        // activeCells stays empty otherwise.
        boolean canDrawRadar = (refMap != null && !refMap.isEmpty()) || (velMap != null && !velMap.isEmpty());
        List<StormCell> activeCells = new ArrayList<>();

        if (canDrawRadar) {
            Tesselator tess = Tesselator.getInstance();
            BufferBuilder buffer = tess.begin(VertexFormat.Mode.QUADS, DefaultVertexFormat.POSITION_COLOR);
            Matrix4f matrix = g.pose().last().pose();

            int renderRes = Config.radarResolution;
            // step is the world size of one drawn cell; below, render cells are mapped onto the
            // data grid by proportion.
            float step = TornadoTrackerEvent.RADAR_SIM_SIZE / renderRes;
            int dataRes = TornadoTrackerEvent.RADAR_RESOLUTION;
            int dataGrid = (dataRes * 2) + 1;
            boolean isVel = currentMode != RadarMode.REFLECTIVITY;

            // A shear sample closer than this to an existing cell's centre joins that cell; the
            // distance is never less than 150 blocks.
            float groupingDist = Math.max(step * 3.5f, 150.0f);
            float stormMotion = 0.0f;
            // Storm-relative mode takes the mean of all velocities whose magnitude exceeds 0.1 as
            // storm motion and subtracts it from each drawn value.
            if (currentMode == RadarMode.VELOCITY_SRM && velMap != null) {
                float sum = 0; int count = 0;
                for (float f : velMap.values()) {
                    if (Math.abs(f) > 0.1f) { sum += f; count++; }
                }
                if (count > 0) stormMotion = sum / count;
            }

            for (int x = -renderRes; x <= renderRes; x++) {
                for (int z = -renderRes; z <= renderRes; z++) {
                    float px = x * step, pz = z * step;
                    // Scales the render index onto the data grid and rounds, e.g. renderRes 100
                    // and dataRes 50 map x 37 to round(18.5) = 19.
                    int mapX = Math.round(((float)x / renderRes) * dataRes);
                    int mapZ = Math.round(((float)z / renderRes) * dataRes);

                    float refValMask = getMapValue(refMap, mapX, mapZ, dataRes, dataGrid);
                    // Cells under 5 dBZ or without data are skipped in every mode, so velocity is
                    // shown, and shear sought, only where reflectivity is present.
                    if (refValMask == -999.0f || (refValMask * 75.0f) < 5.0f) continue;

                    if (velMap != null) {
                        float left = getMapValue(velMap, mapX - 1, mapZ, dataRes, dataGrid);
                        float right = getMapValue(velMap, mapX + 1, mapZ, dataRes, dataGrid);
                        if (left != -999.0f && right != -999.0f) {
                            // Shear is the difference between the left and right neighbours along
                            // x; half of it, times 2.23694 to turn m/s into mph and times 1.5, is
                            // the wind estimate. Neighbours 20 and -20 give 40 / 2 * 2.23694 * 1.5
                            // ≈ 67.1 mph, above the 58 threshold.
                            float shear = Math.abs(left - right);
                            float windSpeedMph = (shear / 2.0f) * 2.23694f * 1.5f;

                            if (windSpeedMph > 58.0f) {
                                // Joins the nearest cell within groupingDist, measured from its
                                // bounding-box centre, which shifts as points are added; otherwise
                                // a new cell starts.
                                StormCell closest = null; float minDist = Float.MAX_VALUE;
                                for (StormCell cell : activeCells) {
                                    float dist = getDistance(cell.getCenterX(), cell.getCenterZ(), px, pz);
                                    if (dist < groupingDist && dist < minDist) { minDist = dist; closest = cell; }
                                }
                                if (closest != null) closest.add(px, pz, windSpeedMph);
                                else { StormCell newCell = new StormCell(); newCell.add(px, pz, windSpeedMph); activeCells.add(newCell); }
                            }
                        }
                    }

                    Map<Long, Float> activeMap = isVel ? velMap : refMap;
                    float val = getMapValue(activeMap, mapX, mapZ, dataRes, dataGrid);

                    // Missing values are left at -999 so resolveColor still treats them as
                    // missing.
                    if (currentMode == RadarMode.VELOCITY_SRM && val != -999.0f && isVel) {
                        val -= stormMotion;
                    }

                    float[] color = resolveColor(val, isVel);

                    if (color[3] > 0.0f) {
                        // Each quad is centred on its sample and placed relative to the radar, not
                        // the view, so echoes stay fixed over the world as the view moves.
                        float drawX = (float)radarX + px - step / 2.0f;
                        float drawZ = (float)radarZ + pz - step / 2.0f;
                        buffer.addVertex(matrix, drawX, drawZ, 0).setColor(color[0], color[1], color[2], color[3]);
                        buffer.addVertex(matrix, drawX, drawZ + step, 0).setColor(color[0], color[1], color[2], color[3]);
                        buffer.addVertex(matrix, drawX + step, drawZ + step, 0).setColor(color[0], color[1], color[2], color[3]);
                        buffer.addVertex(matrix, drawX + step, drawZ, 0).setColor(color[0], color[1], color[2], color[3]);
                    }
                }
            }
            MeshData mesh = buffer.build();
            // build() returns null when no vertex was added, for example when every cell was
            // skipped.
            if (mesh != null) BufferUploader.drawWithShader(mesh);

            // Cells with fewer than four shear samples are dropped before tracking and warnings.
            activeCells.removeIf(cell -> cell.points.size() < 4);
            for (StormCell cell : activeCells) {
                StormCell prev = null; float closestDist = Float.MAX_VALUE;
                // Finds the nearest previous cell within 1500 blocks; the match's direction
                // history is carried over and the centre displacement is added to it.
                for (StormCell p : PREVIOUS_CELLS) {
                    float d = getDistance(cell.getCenterX(), cell.getCenterZ(), p.getCenterX(), p.getCenterZ());
                    if (d < closestDist && d < 1500.0f) { closestDist = d; prev = p; }
                }
                if (prev != null) {
                    cell.vectorHistory.addAll(prev.vectorHistory);
                    float mvX = cell.getCenterX() - prev.getCenterX(); float mvZ = cell.getCenterZ() - prev.getCenterZ();
                    cell.updateDirection(mvX, mvZ);
                }
            }
        }

        Tesselator tessP = Tesselator.getInstance();
        g.pose().pushPose();
        // Moves to the player and cancels the world scale, so the arrow is drawn in screen pixels
        // at a fixed size, rotated by the player's yaw.
        g.pose().translate(player.getX(), player.getZ(), 0.0f);
        g.pose().scale(1.0f / scale, 1.0f / scale, 1.0f);
        g.pose().mulPose(Axis.ZP.rotationDegrees(player.getYRot()));
        BufferBuilder bufferP = tessP.begin(VertexFormat.Mode.TRIANGLES, DefaultVertexFormat.POSITION_COLOR);
        Matrix4f matP = g.pose().last().pose();
        bufferP.addVertex(matP, 0, -6, 0).setColor(1f, 1f, 1f, 1f); bufferP.addVertex(matP, -4, 4, 0).setColor(1f, 1f, 1f, 1f); bufferP.addVertex(matP, 4, 4, 0).setColor(1f, 1f, 1f, 1f);
        BufferUploader.drawWithShader(bufferP.buildOrThrow());

        // A smaller green triangle drawn over the white one leaves a white outline.
        bufferP = tessP.begin(VertexFormat.Mode.TRIANGLES, DefaultVertexFormat.POSITION_COLOR);
        bufferP.addVertex(matP, 0, -4, 0).setColor(0f, 1f, 0f, 1f); bufferP.addVertex(matP, -2, 2, 0).setColor(0f, 1f, 0f, 1f); bufferP.addVertex(matP, 2, 2, 0).setColor(0f, 1f, 0f, 1f);
        BufferUploader.drawWithShader(bufferP.buildOrThrow());
        g.pose().popPose();

        g.pose().pushPose();
        // A magenta 6 pixel square marks the radar, also at a fixed screen size.
        g.pose().translate(radarX, radarZ, 0.0f);
        g.pose().scale(1.0f / scale, 1.0f / scale, 1.0f);
        Matrix4f matR = g.pose().last().pose();
        BufferBuilder bufferR = tessP.begin(VertexFormat.Mode.QUADS, DefaultVertexFormat.POSITION_COLOR);
        bufferR.addVertex(matR, -3, -3, 0).setColor(1f, 0f, 1f, 1f); bufferR.addVertex(matR, -3, 3, 0).setColor(1f, 0f, 1f, 1f); bufferR.addVertex(matR, 3, 3, 0).setColor(1f, 0f, 1f, 1f); bufferR.addVertex(matR, 3, -3, 0).setColor(1f, 0f, 1f, 1f);
        BufferUploader.drawWithShader(bufferR.buildOrThrow());
        g.pose().popPose();

        // Closes the world transform opened before the terrain texture.
        g.pose().popPose();
        g.disableScissor();

        // Copies hand this frame's cells and player polygons to RadarBackgroundTick's static
        // fields.
        RadarBackgroundTick.globalActiveCells = new ArrayList<>(activeCells);
        RadarBackgroundTick.globalCustomPolygons = new ArrayList<>(PLAYER_POLYGONS);

        if (showPolygons) {
            // Automatic warnings get the screen centre, the scale and the radar's offset from the
            // view centre.
            Polygon.drawWarnings(g, activeCells, cx, cy, scale, 0, 0, radarX - viewX, radarZ - viewZ);
        }

        if (!PLAYER_POLYGONS.isEmpty() || currentDrawingPoly != null) {
            Polygon.drawPlayerWarnings(g, PLAYER_POLYGONS, currentDrawingPoly, currentMouseWorldX, currentMouseWorldZ, cx, cy, scale, viewX, viewZ);
        }

        Polygon.drawHoverOverlay(g, font, mouseX, mouseY, currentMouseWorldX, currentMouseWorldZ, activeCells);

        if (isPlaybackMode) {
            int pbWidth = 300;
            int pbX = cx - (pbWidth / 2);
            int pbY = y0 - 15;
            g.fill(pbX, pbY, pbX + pbWidth, pbY + 4, 0xFF444444);
            if (!FRAME_HISTORY.isEmpty()) {
                // Progress is the playback index over the last index, so the bar is full on the
                // newest frame.
                int progress = (int)(pbWidth * ((float)playbackIndex / (FRAME_HISTORY.size() - 1)));
                g.fill(pbX, pbY, pbX + progress, pbY + 4, 0xFF00FFFF);
                g.fill(pbX + progress - 3, pbY - 2, pbX + progress + 3, pbY + 6, 0xFFFFFFFF);
            }
            int pbAlpha = (int) (155 + (100 * pulse));
            g.drawString(font, "■ PLAYBACK (" + (playbackIndex + 1) + "/" + FRAME_HISTORY.size() + ")", pbX - 130, pbY - 3, (pbAlpha << 24) | 0x00FFFF);
        } else {
            int liveAlpha = (int) (155 + (100 * pulse));
            g.drawString(font, "● LIVE", width - 45, 15, (liveAlpha << 24) | 0xFF0000);
        }

        // Previous cells are replaced only from live data, so playback does not disturb tracking.
        if (!isPlaybackMode && canDrawRadar) {
            PREVIOUS_CELLS.clear(); PREVIOUS_CELLS.addAll(activeCells);
        }

        if (showLog) {
            int logBoxWidth = 320;
            // The box grows by 12 pixels per log entry.
            g.fill(width - logBoxWidth, 10, width - 10, 15 + TORNADO_LOG.size() * 12 + 12, 0x88000000);
            g.drawString(font, "§eActive Warnings:", width - logBoxWidth + 5, 15, 0xFFFFFF);

            for (int i = 0; i < TORNADO_LOG.size(); i++) {
                TornadoLogEntry entry = TORNADO_LOG.get(i);
                int color = entry.isTornado ? getEFColorInt(entry.maxEF) : 0xFFC000;
                g.drawString(font, entry.message, width - logBoxWidth + 5, 30 + i * 12, color);
            }
        }

        drawColorLegend(g);
        g.drawString(font, "Scans: " + scansCompleted, width - 100, height - 50, 0xCCCCCC);

        // Velocity titles use the enum constant's name, such as VELOCITY_SRM, not its display
        // label.
        String titleStr = currentMode == RadarMode.REFLECTIVITY ? "§eREFLECTIVITY (dBZ)" : "§b" + currentMode.name() + " (m/s)";
        g.drawString(font, titleStr, 10, 10, 0xFFFFFF);

        if (isDrawingMode) {
            g.drawCenteredString(font, "§aDRAWING: Left Click to add point | Right Click (or click Finish) to seal", cx, height - 15, 0xFFFFFF);
        }

        super.render(g, mouseX, mouseY, pt);

        // Post effects draw after the widgets, so they cover the buttons as well.
        if (Config.vignetteStrength > 0.0f) drawVignette(g, Config.vignetteStrength);
        if (Config.filmGrainIntensity > 0.0f) drawFilmGrainOverlay(g, Config.filmGrainIntensity);
        if (Config.enableVhsShader) drawVhsOverlay(g);
    }

    private void drawVignette(GuiGraphics g, float strength) {
        RenderSystem.enableBlend(); RenderSystem.defaultBlendFunc();
        // Strength 1 gives full opacity; larger strengths are capped at 255.
        int alpha = Math.min(255, (int) (255 * strength));
        int color = (alpha << 24) | 0x000000;
        // Top and bottom 20 pixel bands fade to transparent toward the centre, while the side
        // bands are solid.
        g.fillGradient(0, 0, width, 20, color, 0x00000000);
        g.fillGradient(0, height - 20, width, height, 0x00000000, color);
        g.fill(0, 0, 20, height, color);
        g.fill(width - 20, 0, width, height, color);
        RenderSystem.disableBlend();
    }

    private void drawFilmGrainOverlay(GuiGraphics g, float intensity) {}
    private void drawVhsOverlay(GuiGraphics g) {}

    private void drawColorLegend(GuiGraphics g) {
        int legendWidth = 200, legendHeight = 10, startX = (width / 2) - (legendWidth / 2), startY = height - 25;
        g.fill(startX - 2, startY - 12, startX + legendWidth + 2, startY + legendHeight + 2, 0xAA000000);
        // Uses the same tables as resolveColor, reading all 60 entries.
        int[] activeColors = currentMode != RadarMode.REFLECTIVITY ? getActiveVelocityColors() : getActiveReflectivityColors();

        if (currentMode != RadarMode.REFLECTIVITY) {
            g.drawCenteredString(font, "Inbound (Blue)        0        Outbound (Red)", width / 2, startY - 10, 0xFFFFFF);
        } else {
            g.drawCenteredString(font, "Light Rain        Severe        TVS", width / 2, startY - 10, 0xFFFFFF);
        }
        // Each of the 60 swatches is 200 / 60 ≈ 3.33 pixels wide; casting the edges to int keeps
        // neighbours touching, and alpha is forced to opaque.
        float stepX = legendWidth / 60.0f;
        for (int i = 0; i < 60; i++) {
            int hex = activeColors[i];
            g.fill((int)(startX + (i * stepX)), startY, (int)(startX + ((i + 1) * stepX)), startY + legendHeight, 0xFF000000 | hex);
        }
    }

    /**
     * Maps EF ratings 0..5 to a text colour; any other value gives white.
     */
    private int getEFColorInt(int ef) {
        switch (ef) { case 0: return 0x00FFFF; case 1: return 0x00FF00; case 2: return 0xFFFF00; case 3: return 0xFF8000; case 4: return 0xFF0000; case 5: return 0xFF00FF; default: return 0xFFFFFF; }
    }

    private float getDistance(float x1, float z1, float x2, float z2) { return (float) Math.sqrt(Math.pow(x1 - x2, 2) + Math.pow(z1 - z2, 2)); }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (isDrawingMode) {
            // Recomputes the radar square as render() does, so clicks outside it fall through to
            // the buttons.
            int cx = width / 2, cy = height / 2, currentDisplaySize = (int)(height * 0.85f), x0 = cx - (currentDisplaySize / 2), y0 = cy - (currentDisplaySize / 2);
            if (mouseX >= x0 && mouseX <= x0 + currentDisplaySize && mouseY >= y0 && mouseY <= y0 + currentDisplaySize) {
                double[] coords = getMouseWorldCoords(mouseX, mouseY);
                if (button == 0) { // Left click adds point
                    if (currentDrawingPoly == null) currentDrawingPoly = new Polygon.CustomPolygon(drawWarningType);
                    // Points are stored as world X, Z, so the polygon stays fixed on the map under
                    // zoom and panning.
                    currentDrawingPoly.points.add(new float[]{(float) coords[0], (float) coords[1]});
                    return true;
                } else if (button == 1) { // Right click finish
                    if (currentDrawingPoly != null) {
                        // Three or more points are sealed, fewer are discarded; with nothing in
                        // progress the right click falls through to the default handling.
                        if (currentDrawingPoly.points.size() >= 3) PLAYER_POLYGONS.add(currentDrawingPoly);
                        currentDrawingPoly = null; return true;
                    }
                }
            }
        }
        return super.mouseClicked(mouseX, mouseY, button);
    }

    private double[] getMouseWorldCoords(double mouseX, double mouseY) {
        // Inverse of the render transform: the offset from the screen centre divided by scale,
        // plus the view centre. With scale 0.478, a cursor 100 pixels right of centre lies about
        // 209 blocks east of the view centre.
        double viewX = currentLock == LockMode.RADAR && TornadoTrackerEvent.LINKED_RADAR != null ? TornadoTrackerEvent.LINKED_RADAR.getX() + 0.5 : Minecraft.getInstance().player.getX();
        double viewZ = currentLock == LockMode.RADAR && TornadoTrackerEvent.LINKED_RADAR != null ? TornadoTrackerEvent.LINKED_RADAR.getZ() + 0.5 : Minecraft.getInstance().player.getZ();
        // Uses displaySize from the latest render, so the result matches what was drawn.
        float displayScale = displaySize / 256.0f; float scale = (float)zoom * displayScale;
        double mx = ((mouseX - (width / 2.0)) / scale) + viewX; double mz = ((mouseY - (height / 2.0)) / scale) + viewZ;
        return new double[]{mx, mz};
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        // Each notch multiplies or divides zoom by 1.2; the event is always consumed, and a zero
        // scroll leaves zoom as it was.
        if (scrollY > 0) zoom *= 1.2; else if (scrollY < 0) zoom /= 1.2;
        zoom = Math.max(0.005, Math.min(zoom, 10.0)); return true;
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        if (keyCode == 86) { // V
            int next = (currentMode.ordinal() + 1) % RadarMode.values().length;
            currentMode = RadarMode.values()[next]; clearWidgets(); init(); return true;
        }
        // Escape only discards the polygon in progress and keeps the screen open; with none in
        // progress it falls through, which closes the screen as usual.
        if (keyCode == 256 && currentDrawingPoly != null) { // Esc
            currentDrawingPoly = null; return true;
        }
        return super.keyPressed(keyCode, scanCode, modifiers);
    }

    /**
     * A group of nearby shear samples: its bounding box, strongest wind and a unit motion
     * direction averaged over recent displacements.
     */
    public static class StormCell {
        /**
         * Bounds start inverted so the first add() sets all four.
         */
        public float minX = Float.MAX_VALUE, minZ = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxZ = -Float.MAX_VALUE;
        /**
         * The default direction is a unit diagonal, since 0.707 ≈ 1 / √2.
         */
        public float maxWindSpeed = 0.0f, dx = 0.707f, dz = -0.707f;
        public final List<float[]> vectorHistory = new ArrayList<>();
        private static final int MAX_HISTORY = 10;
        /**
         * Sample positions; render() discards cells with fewer than four.
         */
        List<float[]> points = new ArrayList<>();
        void add(float px, float pz, float windSpeed) {
            minX = Math.min(minX, px); minZ = Math.min(minZ, pz); maxX = Math.max(maxX, px); maxZ = Math.max(maxZ, pz);
            maxWindSpeed = Math.max(maxWindSpeed, windSpeed); points.add(new float[]{px, pz});
        }
        /**
         * Ignores near-zero moves, keeps the last ten displacements and sets dx, dz to their
         * normalised mean; if the mean nearly cancels out, the previous direction stays.
         * Displacements (10, 0) and (0, 10) average to (5, 5), giving about (0.707, 0.707).
         */
        public void updateDirection(float newDx, float newDz) {
            if (Math.abs(newDx) > 0.001f || Math.abs(newDz) > 0.001f) {
                vectorHistory.add(new float[]{newDx, newDz});
                if (vectorHistory.size() > MAX_HISTORY) vectorHistory.remove(0);
            }
            if (!vectorHistory.isEmpty()) {
                float avgX = 0, avgZ = 0;
                for(float[] v : vectorHistory) { avgX += v[0]; avgZ += v[1]; }
                float finalX = avgX / vectorHistory.size(), finalZ = avgZ / vectorHistory.size();
                float len = (float)Math.sqrt(finalX*finalX + finalZ*finalZ);
                if (len > 0.001f) { dx = finalX / len; dz = finalZ / len; }
            }
        }
        /**
         * The centre is the bounding-box midpoint, not the mean of the points.
         */
        public float getCenterX() { return (minX + maxX) / 2.0f; }
        public float getCenterZ() { return (minZ + maxZ) / 2.0f; }
    }
}
