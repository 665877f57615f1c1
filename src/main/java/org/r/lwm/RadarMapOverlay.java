/*
 * Draws weather radar data as translucent coloured cells over JourneyMap's fullscreen map. Two
 * buttons on that screen toggle whether the layer shows and whether it shows reflectivity or
 * velocity. Both event handlers pick out the screen by its lowercased class name. Each render
 * reads the map view's centre and zoom by reflection into static fields, which getScreenX and
 * getScreenZ then use to turn world coordinates into GUI coordinates, so those fields must be set
 * before any cell is projected. Cell values and the radar position come from the static state in
 * TornadoTrackerEvent, and resolveColor maps each value to a palette entry.
 */
package org.r.lwm;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.MeshData;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ScreenEvent;

import org.joml.Matrix4f;

@EventBusSubscriber(modid = "lwm", value = Dist.CLIENT)
public class RadarMapOverlay {

    /**
     * Both flags are static and change only when the buttons are pressed, so they keep their
     * values when the map screen is closed and reopened.
     */
    private static boolean isRadarVisible = false;
    private static boolean showVelocity = false;

    /**
     * Sixty-entry RGB ramps that resolveColor indexes from 0 to 59.
     */
    private static final int[] REF_PALETTE = new int[60];
    private static final int[] VEL_PALETTE = new int[60];

    /**
     * View state copied from JourneyMap's renderer on each render. screenW and screenH are in
     * physical pixels (GUI size times scale), and guiScale divides them back out in getScreenX and
     * getScreenZ.
     */
    private static double jmCenterX;
    private static double jmCenterZ;
    private static double jmZoom;
    private static double screenW;
    private static double screenH;
    private static double guiScale;

    static {
        // Reflectivity runs through cyan, green, yellow and red in bands of twelve, then seven
        // magenta and five near-white entries. Velocity fades from green to dark green over 0–19,
        // is black over 20–39, and brightens from dark red to red over 40–59.
        for (int i = 0; i < 60; i++) {
            if (i < 12) REF_PALETTE[i] = interpolate(0x00AAAA, 0x00FFFF, i / 11f);
            else if (i < 24) REF_PALETTE[i] = interpolate(0x004400, 0x00FF00, (i - 12) / 11f);
            else if (i < 36) REF_PALETTE[i] = interpolate(0xAAAA00, 0xFFFF00, (i - 24) / 11f);
            else if (i < 48) REF_PALETTE[i] = interpolate(0xAA0000, 0xFF0000, (i - 36) / 11f);
            else if (i < 55) REF_PALETTE[i] = interpolate(0xAA00AA, 0xFF00FF, (i - 48) / 6f);
            else REF_PALETTE[i] = interpolate(0xDDDDDD, 0xFFFFFF, (i - 55) / 4f);

            if (i < 20) VEL_PALETTE[i] = interpolate(0x00FF00, 0x003300, i / 19f);
            else if (i < 30) VEL_PALETTE[i] = 0x000000;
            else if (i < 40) VEL_PALETTE[i] = 0x000000;
            else if (i < 60) VEL_PALETTE[i] = interpolate(0x330000, 0xFF0000, (i - 40) / 19f);
        }
    }

    /**
     * Blends each 8-bit channel linearly and truncates the result, so f = 0 gives c1 and f = 1
     * gives c2. Example: 0x00AAAA to 0x00FFFF at f = 0.5 gives 170 + 42.5 → 212 (0xD4) per
     * channel, so 0x00D4D4.
     */
    private static int interpolate(int c1, int c2, float f) {
        int r1 = (c1 >> 16) & 0xFF, g1 = (c1 >> 8) & 0xFF, b1 = c1 & 0xFF;
        int r2 = (c2 >> 16) & 0xFF, g2 = (c2 >> 8) & 0xFF, b2 = c2 & 0xFF;
        return (int)(r1 + (r2 - r1) * f) << 16 | (int)(g1 + (g2 - g1) * f) << 8 | (int)(b1 + (b2 - b1) * f);
    }

    /**
     * Returns RGBA in 0–1, where alpha 0 means the cell is skipped. The -999 sentinel from
     * getMapValue is always transparent. Velocity is clamped to ±65 and spread across all 60
     * entries, so 0 lands on index 29 (black) and 32.5 on index 44 (dark red).
     */
    private static float[] resolveColor(float val, boolean isVel) {
        if (val == -999.0f || (val <= 0.01f && !isVel)) {
            return new float[]{0, 0, 0, 0};
        }

        int index;
        if (isVel) {
            float norm = Math.max(-1.0f, Math.min(1.0f, val / 65.0f));
            index = (int)((norm + 1.0f) / 2.0f * 59);
        } else {
            // Example: 0.5 scales to 37.5 dBZ, giving norm 0.40625 and index 23, the brightest
            // green. Anything under 5 dBZ is dropped.
            float dbz = val * 75.0f;
            if (dbz < 5.0f) return new float[]{0, 0, 0, 0};
            float norm = Math.max(0.0f, Math.min(1.0f, (dbz - 5.0f) / 80.0f));
            index = (int)(norm * 59);
        }
        // Keeps the palette lookup in bounds whatever the arithmetic above produced.
        index = Math.max(0, Math.min(59, index));
        int hex = isVel ? VEL_PALETTE[index] : REF_PALETTE[index];
        float r = ((hex >> 16) & 0xFF) / 255.0f;
        float g = ((hex >> 8) & 0xFF) / 255.0f;
        float b = (hex & 0xFF) / 255.0f;

        // The fixed 0.7 alpha lets the map show through every drawn cell.
        return new float[]{r, g, b, 0.7f};
    }

    /**
     * Returns -999 for a missing map, an offset outside ±res, or an absent key. Example with res =
     * 2 (grid 5): offset (-2, -2) gives key 1 + 1*5 = 6, and (2, 2) gives 5 + 5*5 = 30.
     */
    private static float getMapValue(Map<Long, Float> map, int x, int z, int res, int grid) {
        if (map == null || x < -res || x > res || z < -res || z > res) return -999.0f;
        // Cell key: row-major index into a grid x grid square centred on the radar
        long id = ((long)(x + res + 1) + (long)(z + res + 1) * grid);
        Float val = map.get(id);
        return val != null ? val : -999.0f;
    }

    @SubscribeEvent
    public static void onScreenInit(ScreenEvent.Init.Post event) {
        // Buttons are added only to screens whose class name contains both words. They sit at
        // fixed GUI positions in the top-left and flip the static flags that onScreenRender reads.
        String screenName = event.getScreen().getClass().getName().toLowerCase();
        if (screenName.contains("journeymap") && screenName.contains("fullscreen")) {
            event.addListener(Button.builder(Component.literal("Radar"), btn -> isRadarVisible = !isRadarVisible)
                    .bounds(10, 10, 70, 20).build());
            event.addListener(Button.builder(Component.literal("Swap Mode"), btn -> showVelocity = !showVelocity)
                    .bounds(85, 10, 80, 20).build());
        }
    }

    /**
     * Snaps worldX down to a whole number of blocks per pixel, scales its distance from the view
     * centre by zoom/512, offsets it from the screen centre, and divides by guiScale to get GUI
     * units. Example: zoom 512 gives 1 block per pixel; worldX 10.7 snaps to 10, and with centre
     * 0, physical width 1920 and scale 2 it lands at (960 + 10) / 2 = 485.
     */
    private static float getScreenX(double worldX) {
        double blocksPerPixel = 512.0 / jmZoom;
        double snappedX = Math.floor(worldX / blocksPerPixel) * blocksPerPixel;
        double deltaX = snappedX - jmCenterX;
        double scaleFactor = jmZoom / 512.0;
        return (float) ((screenW / 2 + (deltaX * scaleFactor)) / guiScale);
    }

    /**
     * Same projection as getScreenX on the vertical axis, with world Z increasing down the screen.
     */
    private static float getScreenZ(double worldZ) {
        double blocksPerPixel = 512.0 / jmZoom;
        double snappedZ = Math.floor(worldZ / blocksPerPixel) * blocksPerPixel;
        double deltaZ = snappedZ - jmCenterZ;
        double scaleFactor = jmZoom / 512.0;
        return (float) ((screenH / 2 + (deltaZ * scaleFactor)) / guiScale);
    }

    @SubscribeEvent
    public static void onScreenRender(ScreenEvent.Render.Post event) {
        // The checks run cheapest first. Each failed check either returns silently or prints a
        // one-line status at (10, 35) instead of drawing cells.
        if (!isRadarVisible) return;
        String screenName = event.getScreen().getClass().getName().toLowerCase();
        if (!screenName.contains("journeymap") || !screenName.contains("fullscreen")) return;

        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null) return;
        GuiGraphics graphics = event.getGuiGraphics();

        if (TornadoTrackerEvent.LINKED_RADAR == null) {
            graphics.drawString(mc.font, "Radar: NOT LINKED", 10, 35, 0xFF0000, true);
            return;
        }

        Map<Long, Float> activeMap = showVelocity ? TornadoTrackerEvent.VELOCITY_MAP : TornadoTrackerEvent.REFLECTIVITY_MAP;
        String modeText = showVelocity ? "VELOCITY" : "REFLECTIVITY";

        if (activeMap == null || activeMap.isEmpty()) {
            graphics.drawString(mc.font, "Radar: NO " + modeText + " DATA", 10, 35, 0xFFFF00, true);
            return;
        }

        try {
            // Find JourneyMap's map renderer field by type name to read its view centre and zoom
            Object mapRenderer = null;
            // Walks up the screen's class hierarchy and takes the first declared field whose type
            // name ends in MapRenderer. If none is found, the method returns without drawing
            // anything, status text included.
            Class<?> currentClass = event.getScreen().getClass();
            while (currentClass != null && currentClass != Object.class) {
                for (Field field : currentClass.getDeclaredFields()) {
                    if (field.getType().getName().endsWith("MapRenderer")) {
                        field.setAccessible(true);
                        mapRenderer = field.get(event.getScreen());
                        break;
                    }
                }
                if (mapRenderer != null) break;
                currentClass = currentClass.getSuperclass();
            }

            if (mapRenderer != null) {
                Method getCenterXMethod = mapRenderer.getClass().getMethod("getCenterBlockX");
                Method getCenterZMethod = mapRenderer.getClass().getMethod("getCenterBlockZ");
                Method getZoomMethod = mapRenderer.getClass().getMethod("getZoom");

                // The casts assume getCenterBlockX/Z return Double and getZoom returns Integer. A
                // missing method or a different return type throws, and the catch block reports
                // it.
                jmCenterX = (Double) getCenterXMethod.invoke(mapRenderer);
                jmCenterZ = (Double) getCenterZMethod.invoke(mapRenderer);
                jmZoom = (Integer) getZoomMethod.invoke(mapRenderer);
                guiScale = mc.getWindow().getGuiScale();
                screenW = event.getScreen().width * guiScale;
                screenH = event.getScreen().height * guiScale;
            } else {
                return;
            }

            int res = TornadoTrackerEvent.RADAR_RESOLUTION;
            // Forces at least one ring of cells, so grid is at least 3 and the step division never
            // divides by zero.
            if (res <= 0) res = 1;
            int grid = res * 2 + 1;
            // World blocks per cell, so the drawn square reaches RADAR_SIM_SIZE blocks each way
            // from the radar.
            float step = TornadoTrackerEvent.RADAR_SIM_SIZE / res;

            // Adding 0.5 centres the grid on the middle of the radar block rather than its corner.
            double radarX = TornadoTrackerEvent.LINKED_RADAR.getX() + 0.5;
            double radarZ = TornadoTrackerEvent.LINKED_RADAR.getZ() + 0.5;
            PoseStack pose = graphics.pose();
            pose.pushPose();
            // Lifts the layer in front of the map. Depth testing is switched off below and
            // switched back on before the pose is popped.
            pose.translate(0, 0, 50);

            RenderSystem.setShader(GameRenderer::getPositionColorShader);
            RenderSystem.enableBlend();
            RenderSystem.defaultBlendFunc();
            RenderSystem.disableDepthTest();

            Tesselator tess = Tesselator.getInstance();
            // One quad batch holds all the cells, with a position and colour per vertex to match
            // the position-colour shader set above.
            BufferBuilder buffer = tess.begin(VertexFormat.Mode.QUADS, DefaultVertexFormat.POSITION_COLOR);
            Matrix4f matrix = pose.last().pose();

            int pointsDrawn = 0;
            for (int x = -res; x <= res; x++) {
                for (int z = -res; z <= res; z++) {
                    float val = getMapValue(activeMap, x, z, res, grid);
                    float[] color = resolveColor(val, showVelocity);
                    if (color[3] > 0) {
                        // Cell (x, z) is centred at radar + offset*step, so its corner sits half a
                        // step back. Example: step 4 and x = 1 give a corner at radarX + 2.
                        float drawX = (float)radarX + (x * step) - (step / 2f);
                        float drawZ = (float)radarZ + (z * step) - (step / 2f);

                        // The corners go (min,min), (min,max), (max,max), (max,min), so the four
                        // vertices trace the quad's edge in order.
                        float p1x = getScreenX(drawX);
                        float p1y = getScreenZ(drawZ);
                        float p2x = getScreenX(drawX);
                        float p2y = getScreenZ(drawZ + step);
                        float p3x = getScreenX(drawX + step);
                        float p3y = getScreenZ(drawZ + step);
                        float p4x = getScreenX(drawX + step);
                        float p4y = getScreenZ(drawZ);

                        buffer.addVertex(matrix, p1x, p1y, 0).setColor(color[0], color[1], color[2], color[3]);
                        buffer.addVertex(matrix, p2x, p2y, 0).setColor(color[0], color[1], color[2], color[3]);
                        buffer.addVertex(matrix, p3x, p3y, 0).setColor(color[0], color[1], color[2], color[3]);
                        buffer.addVertex(matrix, p4x, p4y, 0).setColor(color[0], color[1], color[2], color[3]);
                        pointsDrawn++;
                    }
                }
            }

            MeshData mesh = buffer.build();
            // build can yield null, and the draw is skipped in that case.
            if (mesh != null) BufferUploader.drawWithShader(mesh);

            float oX = getScreenX(radarX);
            float oY = getScreenZ(radarZ);
            // Radar marker: a 4x4 white square with a 2x2 red centre on top, drawn after the cells
            // so they do not cover it.
            graphics.fill((int)oX - 2, (int)oY - 2, (int)oX + 2, (int)oY + 2, 0xFFFFFFFF);
            graphics.fill((int)oX - 1, (int)oY - 1, (int)oX + 1, (int)oY + 1, 0xFFFF0000);

            RenderSystem.enableDepthTest();
            pose.popPose();

            graphics.drawString(mc.font, "Radar: ACTIVE [" + modeText + "] | Points: " + pointsDrawn, 10, 35, 0x00FF00, true);
        } catch (Exception e) {
            // Any reflection or rendering exception ends this frame's overlay and shows a status
            // one line below the others.
            graphics.drawString(mc.font, "Radar: JM HOOK ERROR", 10, 50, 0xFF0000, true);
        }
    }
}
