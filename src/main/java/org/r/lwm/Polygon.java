/*
 * Turns radar storm cells into timed automatic warning polygons, alerts the player once per
 * polygon that contains them, and draws warnings, user-drawn polygons and a hover tooltip on the
 * radar screen. tickBackgroundWarnings drives the logic: it expires old warnings, classifies each
 * cell with getStormType and getRequiredTier, and waits until a coarse cell id has persisted for
 * the formation delay. It then either folds the cell into a covering warning of equal or higher
 * priority or adds a new projected trapezoid. After that, handlePlayerAlerts posts messages. The
 * static lists ACTIVE_WARNINGS, PLAYER_WARNED_FOR and cellFirstSeenTime are shared between that
 * tick path and the drawing methods. Both drawing methods set up a pose transform and pass their
 * polygons to drawMergedCategory, which unions them with java.awt.geom.Area, ear-clips the result
 * into triangles and outlines it with quads.
 */
package org.r.lwm;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.awt.geom.Area;
import java.awt.geom.Path2D;
import java.awt.geom.PathIterator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.world.entity.player.Player;

import org.joml.Matrix4f;
import org.r.lwm.client.PostManager;

public class Polygon {

    /**
     * Lifetime of an automatic warning, counted from its issue time: 20 * 60 * 1000 = 1,200,000
     * ms, or 20 minutes.
     */
    private static final long WARNING_DURATION_MS = 20 * 60 * 1000L;
    /**
     * A cell id must stay in cellFirstSeenTime for this long before it can produce a warning. The
     * same wait gates the TVS icon in drawWarnings.
     */
    private static final long POLYGON_FORMATION_DELAY_MS = 5000L;

    /**
     * priority orders the tiers for the coverage check in tickBackgroundWarnings, where a warning
     * covers any requirement of equal or lower priority. r, g and b are the fill and outline
     * colours used when drawing.
     */
    public enum WarningTier {
        NONE(0, 0f, 0f, 0f),
        SEVERE(1, 1f, 0.8f, 0f),
        TORNADO(2, 1f, 0f, 0f),
        EMERGENCY(3, 1f, 0f, 1f);

        public final int priority;
        public final float r, g, b;

        WarningTier(int priority, float r, float g, float b) {
            this.priority = priority;
            this.r = r;
            this.g = g;
            this.b = b;
        }
    }

    /**
     * id is a random UUID used as the key in PLAYER_WARNED_FOR, so each warning alerts the player
     * at most once. The polygon is in radar-relative coordinates.
     */
    public static class IssuedWarning {

        public UUID id = UUID.randomUUID();
        public WarningTier tier;
        public List<float[]> polygon;
        public long issueTime, expireTime;
        public float highestWindSpeed;

        public IssuedWarning(WarningTier tier, List<float[]> polygon, float windSpeed) {
            this.tier = tier;
            this.polygon = polygon;
            this.issueTime = System.currentTimeMillis();
            // expireTime is set only here, so later cells that fall inside this warning raise
            // highestWindSpeed but never extend its life.
            this.expireTime = this.issueTime + WARNING_DURATION_MS;
            this.highestWindSpeed = windSpeed;
        }
    }

    /**
     * User-drawn polygon whose points are in world coordinates, since handlePlayerAlerts tests the
     * raw player position against them. handlePlayerAlerts maps warningType 0 to tornado, 1 to
     * severe thunderstorm and any other value to flash flood.
     */
    public static class CustomPolygon {

        public List<float[]> points = new ArrayList<>();
        public int warningType = 0;
        public boolean warningIssued = false;
        public String id;

        public CustomPolygon(int type) {
            this.warningType = type;
            // A long plus Math.random() yields a double, so the id is that double's text form.
            // handlePlayerAlerts hashes it into a name-based UUID.
            this.id = String.valueOf(System.currentTimeMillis() + Math.random());
        }
    }

    private static final List<IssuedWarning> ACTIVE_WARNINGS = new ArrayList<>();
    /**
     * Holds the UUIDs of automatic warnings and custom polygons already announced. Entries are
     * only ever added, so each polygon posts at most one message.
     */
    private static final Set<UUID> PLAYER_WARNED_FOR = new HashSet<>();

    // When each coarse radar cell was first seen; warnings wait until a cell has persisted for a while
    private static final Map<String, Long> cellFirstSeenTime = new HashMap<>();

    /**
     * Runs one update pass, expiring, issuing or widening warnings and then checking player
     * alerts. With no local player it returns before doing anything, including expiry.
     */
    public static void tickBackgroundWarnings(List<TornadoTrackerScreen.StormCell> activeCells, List<CustomPolygon> customPolygons) {
        Minecraft mc = Minecraft.getInstance();
        Player player = mc.player;
        if (player == null) {
            return;
        }

        long currentTime = System.currentTimeMillis();
        // Expiry comes first so the coverage check below never matches a warning that has already
        // run out.
        ACTIVE_WARNINGS.removeIf(w -> currentTime > w.expireTime);

        Set<String> activeRadarCellIds = new HashSet<>();

        if (activeCells != null) {
            for (TornadoTrackerScreen.StormCell cell : activeCells) {
                String stormType = getStormType(cell);

                if (stormType.equals("OVERCAST") || (stormType.equals("THUNDERSTORM") && cell.maxWindSpeed < 58.0f)) {
                    continue;
                }

                // Buckets the centre into 100-block squares. For example, a centre of (250, -30)
                // becomes "cell_2_0". The int cast truncates toward zero, so centres from -99 to
                // 99 all share bucket 0. A cell that drifts into another bucket gets a new id and
                // restarts its delay.
                String cellId = "cell_" + (int) (cell.getCenterX() / 100f) + "_" + (int) (cell.getCenterZ() / 100f);
                activeRadarCellIds.add(cellId);

                // putIfAbsent keeps the earliest sighting, so the delay is measured from the first
                // tick the bucket appeared.
                cellFirstSeenTime.putIfAbsent(cellId, currentTime);

                // A cell first seen at time t is ignored until t + 5000 ms.
                if (currentTime - cellFirstSeenTime.get(cellId) < POLYGON_FORMATION_DELAY_MS) {
                    continue;
                }

                WarningTier requiredTier = getRequiredTier(stormType, cell.maxWindSpeed, cell);
                if (requiredTier == WarningTier.NONE) {
                    continue;
                }

                // An active warning covers this cell only if its priority is equal or higher and
                // its polygon holds the cell centre. In that case just its wind speed is raised. A
                // SEVERE warning does not cover a cell that now needs TORNADO, so that cell gets a
                // second, separate polygon.
                boolean isAlreadyWarned = false;
                for (IssuedWarning warning : ACTIVE_WARNINGS) {
                    if (warning.tier.priority >= requiredTier.priority && isPointInPolygon(cell.getCenterX(), cell.getCenterZ(), warning.polygon)) {
                        isAlreadyWarned = true;
                        warning.highestWindSpeed = Math.max(warning.highestWindSpeed, cell.maxWindSpeed);
                        break;
                    }
                }

                if (!isAlreadyWarned) {
                    List<float[]> projectedPoly = generateNWSProjectedPolygon(cell);
                    // The projection comes back empty only when the cell centre is NaN.
                    if (!projectedPoly.isEmpty()) {
                        ACTIVE_WARNINGS.add(new IssuedWarning(requiredTier, projectedPoly, cell.maxWindSpeed));
                    }
                }
            }
        }

        // Forgets buckets not seen on this pass, so a cell that vanishes for one tick must wait
        // the full delay again.
        cellFirstSeenTime.keySet().retainAll(activeRadarCellIds);

        // Alerts still run when activeCells is null, so custom polygons are checked every tick.
        handlePlayerAlerts(player, customPolygons);
    }

    /**
     * Posts one message per polygon containing the player. Custom polygons are tested in world
     * coordinates and automatic warnings in radar-relative coordinates.
     */
    private static void handlePlayerAlerts(Player player, List<CustomPolygon> customPolygons) {
        Minecraft mc = Minecraft.getInstance();
        float px = (float) player.getX();
        float pz = (float) player.getZ();

        for (CustomPolygon poly : customPolygons) {
            if (poly.points.size() >= 3 && isPointInPolygon(px, pz, poly.points)) {
                // nameUUIDFromBytes is deterministic, so the same id string yields the same UUID
                // on every tick and deduplication holds across calls.
                UUID polyUuid = UUID.nameUUIDFromBytes(poly.id.getBytes());
                if (!PLAYER_WARNED_FOR.contains(polyUuid)) {
                    String type = poly.warningType == 0 ? "TORNADO WARNING" : poly.warningType == 1 ? "SEVERE THUNDERSTORM WARNING" : "FLASH FLOOD WARNING";
                    PostManager.savePost(mc, "NWS Surveyor System", "N/A", "N/A", "A " + type + " includes your current location! Take cover immediately!");
                    PLAYER_WARNED_FOR.add(polyUuid);
                }
            }
        }

        // automatic polygons are relative to the linked radar
        var radar = TornadoTrackerEvent.LINKED_RADAR;
        // Radar block position, shifted by 0.5 to the block centre. With no linked radar the
        // offset is zero, so world coordinates are used as they are.
        float rx = radar == null ? 0 : radar.getX() + 0.5f, rz = radar == null ? 0 : radar.getZ() + 0.5f;
        for (IssuedWarning warning : ACTIVE_WARNINGS) {
            // For example, with the radar at block (100, 200) and the player at (350.2, 180), the
            // tested point is (249.7, -20.5).
            if (isPointInPolygon(px - rx, pz - rz, warning.polygon) && !PLAYER_WARNED_FOR.contains(warning.id)) {
                String warningName = (warning.tier == WarningTier.EMERGENCY) ? "TORNADO EMERGENCY" : (warning.tier == WarningTier.TORNADO ? "TORNADO WARNING" : "SEVERE THUNDERSTORM WARNING");

                // The warning's highest recorded wind, rounded to a whole number, goes in the
                // fourth argument.
                PostManager.savePost(mc, "NWS Automated Radar", "N/A", String.format("%.0f", warning.highestWindSpeed), "A " + warningName + " includes your current location! Take cover immediately!");
                PLAYER_WARNED_FOR.add(warning.id);
            }
        }
    }

    /**
     * Picks the tier from wind speed and bounding-box shape. overRadar is true when the box
     * overlaps the 200-by-200 square centred on the radar origin, and tornado tiers are suppressed
     * there. Unlike getStormType, diameter here has no 150 floor.
     */
    private static WarningTier getRequiredTier(String stormType, float windSpeed, TornadoTrackerScreen.StormCell cell) {
        boolean overRadar = cell.minX < 100f && cell.maxX > -100f && cell.minZ < 100f && cell.maxZ > -100f;

        float widthX = cell.maxX - cell.minX;
        float depthZ = cell.maxZ - cell.minZ;
        float diameter = Math.max(widthX, depthZ);
        // Longer side over shorter side, with the shorter clamped to 1 to avoid dividing by zero.
        // For example, a 500 by 200 box gives 2.5, which is not compact.
        float aspect = Math.max(widthX, depthZ) / Math.max(Math.min(widthX, depthZ), 1f);

        boolean isCompactCouplet = aspect < 2.0f && diameter < 600f;

        // A tornado needs wind of at least 85, a SUPERCELL and a compact box away from the radar.
        // Above 135 it becomes an emergency. Any other type with wind of at least 58, including
        // HURRICANE and SQUALL_LINE, falls through to SEVERE.
        boolean isTornado = windSpeed >= 85.0f && stormType.equals("SUPERCELL") && isCompactCouplet && !overRadar;
        boolean isEmergency = isTornado && windSpeed > 135.0f;

        if (isEmergency) {
            return WarningTier.EMERGENCY;
        }
        if (isTornado) {
            return WarningTier.TORNADO;
        }
        if (windSpeed >= 58.0f) {
            return WarningTier.SEVERE;
        }

        return WarningTier.NONE;
    }

    /**
     * Checks run in a fixed order and the first match wins. For example, a 1300-wide cell with
     * wind 40 is OVERCAST, while with wind 60 it is HURRICANE, and diameter is floored at 150.
     * shearPixels is the number of points in the cell.
     */
    public static String getStormType(TornadoTrackerScreen.StormCell cell) {
        float widthX = cell.maxX - cell.minX;
        float depthZ = cell.maxZ - cell.minZ;
        float diameter = Math.max(Math.max(widthX, depthZ), 150f);
        float aspect = Math.max(widthX, depthZ) / Math.max(Math.min(widthX, depthZ), 1f);
        int shearPixels = cell.points.size();

        if (diameter > 1200f && cell.maxWindSpeed < 50.0f) {
            return "OVERCAST";
        }
        if (diameter > 1200f) {
            return "HURRICANE";
        }
        // Very elongated cells are squall lines. Moderately elongated ones count too when they are
        // large: aspect 2.2 with 41 points qualifies, but with 40 points it falls through.
        if (aspect >= 2.5f || (shearPixels > 40 && aspect >= 2.0f)) {
            return "SQUALL_LINE";
        }
        // Strong cells between 1000 and 1200 wide fail this test and end up as THUNDERSTORM.
        if (cell.maxWindSpeed >= 65.0f && diameter < 1000f) {
            return "SUPERCELL";
        }
        return "THUNDERSTORM";
    }

    /**
     * Builds a four-point trapezoid that starts just behind the cell and extends along its motion.
     * It returns an empty list for a NaN centre.
     */
    public static List<float[]> generateNWSProjectedPolygon(TornadoTrackerScreen.StormCell cell) {
        float cxCell = cell.getCenterX(), czCell = cell.getCenterZ();
        if (Float.isNaN(cxCell) || Float.isNaN(czCell)) {
            return new ArrayList<>();
        }

        float diameter = Math.max(Math.max(cell.maxX - cell.minX, cell.maxZ - cell.minZ), 150f);

        // The motion vector is normalised. If it is near zero, a fixed diagonal toward +X and -Z
        // is used instead, so the polygon always has a direction.
        float dirX = cell.dx, dirZ = cell.dz;
        float len = (float) Math.sqrt(dirX * dirX + dirZ * dirZ);
        if (len < 0.01f) {
            dirX = 0.707f;
            dirZ = -0.707f;
        } else {
            dirX /= len;
            dirZ /= len;
        }

        // Rotating the direction by 90 degrees gives the sideways axis used for the trapezoid's
        // width.
        float perpX = -dirZ, perpZ = dirX;

        // For example, wind 100 gives an estimated speed of 40, a length of 1800, and with
        // diameter 300: backDist 150, backWidth 240, frontDist 1950, frontWidth 690. Widths are
        // half-widths, since the corners sit at plus and minus width along the perpendicular.
        float stormSpeedEstimate = Math.max(15.0f, cell.maxWindSpeed * 0.4f);
        float projectionLength = stormSpeedEstimate * 45.0f;

        // Trapezoid that widens along the direction of travel
        float backDist = diameter * 0.5f, backWidth = diameter * 0.8f;
        float frontDist = backDist + projectionLength, frontWidth = backWidth + projectionLength * 0.25f;

        List<float[]> polyPoints = new ArrayList<>();
        // Corners go back-left, back-right, front-right, front-left, giving one consistent winding
        // around a convex quad.
        polyPoints.add(new float[]{cxCell - dirX * backDist + perpX * backWidth, czCell - dirZ * backDist + perpZ * backWidth});
        polyPoints.add(new float[]{cxCell - dirX * backDist - perpX * backWidth, czCell - dirZ * backDist - perpZ * backWidth});
        polyPoints.add(new float[]{cxCell + dirX * frontDist - perpX * frontWidth, czCell + dirZ * frontDist - perpZ * frontWidth});
        polyPoints.add(new float[]{cxCell + dirX * frontDist + perpX * frontWidth, czCell + dirZ * frontDist + perpZ * frontWidth});

        return polyPoints;
    }

    /**
     * The pose moves to the screen centre, scales by zoom, then applies pan and radar offsets in
     * scaled units. Radar-relative polygon coordinates therefore land in the right place on
     * screen.
     */
    public static void drawWarnings(GuiGraphics g, List<TornadoTrackerScreen.StormCell> activeCells, int cx, int cy, double zoom, double panX, double panY, double radarDx, double radarDz) {
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.setShader(GameRenderer::getPositionColorShader);

        g.pose().pushPose();
        g.pose().translate(cx, cy, 0f);
        g.pose().scale((float) zoom, (float) zoom, 1f);
        g.pose().translate(panX, panY, 0);
        g.pose().translate(radarDx, radarDz, 0);

        Matrix4f polyMatrix = g.pose().last().pose();
        Tesselator tess = Tesselator.getInstance();

        // All SEVERE polygons are unioned together, so overlaps do not stack their alpha. Tornado
        // and emergency polygons are drawn one by one below.
        List<List<float[]>> severePolys = new ArrayList<>();
        for (IssuedWarning warning : ACTIVE_WARNINGS) {
            if (warning.tier == WarningTier.SEVERE) {
                severePolys.add(warning.polygon);
            }
        }
        drawMergedCategory(tess, polyMatrix, severePolys, WarningTier.SEVERE.r, WarningTier.SEVERE.g, WarningTier.SEVERE.b, 0.25f, zoom);

        for (IssuedWarning warning : ACTIVE_WARNINGS) {
            if (warning.tier == WarningTier.TORNADO || warning.tier == WarningTier.EMERGENCY) {
                float alpha = (warning.tier == WarningTier.EMERGENCY) ? 0.45f : 0.35f;
                // Blink during the last minute before expiry
                if (warning.expireTime - System.currentTimeMillis() < 60000) {
                    // The sine has a period of about 2π × 150 ≈ 942 ms and scales alpha between 0
                    // and its base value.
                    alpha *= (float) (Math.sin(System.currentTimeMillis() / 150.0) * 0.5 + 0.5);
                }
                drawMergedCategory(tess, polyMatrix, Collections.singletonList(warning.polygon), warning.tier.r, warning.tier.g, warning.tier.b, alpha, zoom);
            }
        }

        // Repeats the tornado test from getRequiredTier and the same bucket id. The TVS icon
        // therefore appears only for cells that have passed the formation delay.
        long currentTime = System.currentTimeMillis();
        for (TornadoTrackerScreen.StormCell cell : activeCells) {
            String stormType = getStormType(cell);

            float widthX = cell.maxX - cell.minX;
            float depthZ = cell.maxZ - cell.minZ;
            float aspect = Math.max(widthX, depthZ) / Math.max(Math.min(widthX, depthZ), 1f);
            float diameter = Math.max(widthX, depthZ);
            boolean overRadar = cell.minX < 100f && cell.maxX > -100f && cell.minZ < 100f && cell.maxZ > -100f;
            boolean isCompactCouplet = aspect < 2.0f && diameter < 600f;

            if (stormType.equals("SUPERCELL") && cell.maxWindSpeed >= 85.0f && isCompactCouplet && !overRadar) {
                String cellId = "cell_" + (int) (cell.getCenterX() / 100f) + "_" + (int) (cell.getCenterZ() / 100f);
                if (cellFirstSeenTime.containsKey(cellId) && currentTime - cellFirstSeenTime.get(cellId) >= POLYGON_FORMATION_DELAY_MS) {
                    float cxCell = cell.getCenterX();
                    float czCell = cell.getCenterZ();
                    if (Float.isNaN(cxCell) || Float.isNaN(czCell)) {
                        continue;
                    }

                    boolean isEmergency = cell.maxWindSpeed > 135.0f;
                    // Dividing by zoom cancels the pose scale, keeping the icon about 6 pixels on
                    // screen. The blue channel turns the red icon magenta for emergencies.
                    float tvsSize = 6.0f / (float) zoom;
                    drawTVSIcon(polyMatrix, tess, cxCell, czCell, tvsSize, 1.0f, 0.0f, isEmergency ? 1.0f : 0.0f);
                }
            }
        }

        g.pose().popPose();
    }

    /**
     * Each merged outline gets its own triangle fill draw and its own quad batch for the border.
     * The border is fully opaque and 2.5 / zoom thick, so it stays about 2.5 pixels wide.
     */
    private static void drawMergedCategory(Tesselator tess, Matrix4f matrix, List<List<float[]>> rawPolys, float r, float g, float b, float a, double zoom) {
        if (rawPolys.isEmpty()) {
            return;
        }

        List<List<float[]>> mergedPolys = getMergedPolygons(rawPolys);
        for (List<float[]> poly : mergedPolys) {
            List<float[]> triangles = triangulate(poly);
            if (!triangles.isEmpty()) {
                BufferBuilder fill = tess.begin(VertexFormat.Mode.TRIANGLES, DefaultVertexFormat.POSITION_COLOR);
                for (float[] pt : triangles) {
                    fill.addVertex(matrix, pt[0], pt[1], 0f).setColor(r, g, b, a);
                }
                BufferUploader.drawWithShader(fill.buildOrThrow());
            }

            BufferBuilder line = tess.begin(VertexFormat.Mode.QUADS, DefaultVertexFormat.POSITION_COLOR);
            float thick = 2.5f / (float) zoom;
            for (int i = 0; i < poly.size(); i++) {
                // The modulo wraps the last vertex back to the first, closing the outline.
                int next = (i + 1) % poly.size();
                drawThickLine(line, matrix, poly.get(i)[0], poly.get(i)[1], poly.get(next)[0], poly.get(next)[1], thick, r, g, b, 1.0f);
            }
            BufferUploader.drawWithShader(line.buildOrThrow());
        }
    }

    // Ray-casting point-in-polygon test
    public static boolean isPointInPolygon(float x, float z, List<float[]> poly) {
        if (poly.size() < 3) {
            return false;
        }
        boolean inside = false;
        for (int i = 0, j = poly.size() - 1; i < poly.size(); j = i++) {
            float xi = poly.get(i)[0], zi = poly.get(i)[1], xj = poly.get(j)[0], zj = poly.get(j)[1];
            // An edge counts only when it straddles the test z. That also guarantees zi differs
            // from zj, so the division cannot be by zero.
            if (((zi > z) != (zj > z)) && (x < (xj - xi) * (z - zi) / (zj - zi) + xi)) {
                inside = !inside;
            }
        }
        return inside;
    }

    /**
     * Unions all polygons with three or more points and splits the result back into point rings,
     * one for each closed subpath. The rings carry no flag saying whether they are outer
     * boundaries or holes.
     */
    public static List<List<float[]>> getMergedPolygons(List<List<float[]>> polys) {
        if (polys.isEmpty()) {
            return new ArrayList<>();
        }
        Area mergedArea = new Area();
        for (List<float[]> poly : polys) {
            if (poly.size() < 3) {
                continue;
            }
            Path2D path = new Path2D.Float();
            path.moveTo(poly.get(0)[0], poly.get(0)[1]);
            for (int i = 1; i < poly.size(); i++) {
                path.lineTo(poly.get(i)[0], poly.get(i)[1]);
            }
            path.closePath();
            mergedArea.add(new Area(path));
        }

        List<List<float[]>> result = new ArrayList<>();
        PathIterator pi = mergedArea.getPathIterator(null);
        float[] coords = new float[6];
        List<float[]> currentPoly = null;
        while (!pi.isDone()) {
            int type = pi.currentSegment(coords);
            // Only move, line and close segments are collected; any curve segments are skipped.
            if (type == PathIterator.SEG_MOVETO) {
                currentPoly = new ArrayList<>();
                currentPoly.add(new float[]{coords[0], coords[1]});
            } else if (type == PathIterator.SEG_LINETO && currentPoly != null) {
                currentPoly.add(new float[]{coords[0], coords[1]});
            } else if (type == PathIterator.SEG_CLOSE && currentPoly != null) {
                if (currentPoly.size() > 1) {
                    float[] first = currentPoly.get(0);
                    float[] last = currentPoly.get(currentPoly.size() - 1);
                    // Drops a last vertex that repeats the first within 0.1, so rings are stored
                    // open like the inputs.
                    if (Math.abs(first[0] - last[0]) < 0.1f && Math.abs(first[1] - last[1]) < 0.1f) {
                        currentPoly.remove(currentPoly.size() - 1);
                    }
                }
                // Rings with fewer than three vertices are discarded.
                if (currentPoly.size() >= 3) {
                    result.add(currentPoly);
                }
                currentPoly = null;
            }
            pi.next();
        }
        return result;
    }

    // Ear-clipping triangulation; returns vertices in groups of three
    public static List<float[]> triangulate(List<float[]> poly) {
        List<float[]> triangles = new ArrayList<>();
        if (poly.size() < 3) {
            return triangles;
        }

        // The sign of this sum gives the winding. For the square (0,0),(1,0),(1,1),(0,1) it is -2,
        // so the list is not reversed, and the corner at (1,0) then yields a cross product of 1.
        // Reversing positive sums ensures convex corners always have a positive cross product.
        float area = 0f;
        for (int i = 0; i < poly.size(); i++) {
            int j = (i + 1) % poly.size();
            area += (poly.get(j)[0] - poly.get(i)[0]) * (poly.get(j)[1] + poly.get(i)[1]);
        }

        List<float[]> working = new ArrayList<>(poly);
        if (area > 0f) {
            Collections.reverse(working);
        }

        while (working.size() > 3) {
            boolean earFound = false;
            for (int i = 0; i < working.size(); i++) {
                int prev = (i == 0) ? working.size() - 1 : i - 1;
                int next = (i == working.size() - 1) ? 0 : i + 1;
                float[] p = working.get(prev), c = working.get(i), n = working.get(next);

                // Zero or negative values mean a collinear or reflex corner, which cannot be
                // clipped as an ear.
                float crossProduct = (n[0] - c[0]) * (p[1] - c[1]) - (n[1] - c[1]) * (p[0] - c[0]);
                if (crossProduct > 0f) {
                    boolean empty = true;
                    for (int j = 0; j < working.size(); j++) {
                        // The triangle test includes edges, so a vertex lying on the candidate
                        // triangle's boundary also blocks the ear.
                        if (j != prev && j != i && j != next && isPointInTriangle(working.get(j), p, c, n)) {
                            empty = false;
                            break;
                        }
                    }
                    if (empty) {
                        triangles.add(p);
                        triangles.add(c);
                        triangles.add(n);
                        working.remove(i);
                        earFound = true;
                        break;
                    }
                }
            }
            // If no ear is found, clipping stops. Triangles found so far are kept, and the
            // remainder is emitted only when exactly three points are left.
            if (!earFound) {
                break;
            }
        }

        if (working.size() == 3) {
            triangles.add(working.get(0));
            triangles.add(working.get(1));
            triangles.add(working.get(2));
        }
        return triangles;
    }

    /**
     * Sign test: the point is inside or on an edge when the three signed areas never have both
     * signs.
     */
    private static boolean isPointInTriangle(float[] pt, float[] v1, float[] v2, float[] v3) {
        float d1 = sign(pt, v1, v2), d2 = sign(pt, v2, v3), d3 = sign(pt, v3, v1);
        boolean hasNeg = (d1 < 0) || (d2 < 0) || (d3 < 0);
        boolean hasPos = (d1 > 0) || (d2 > 0) || (d3 > 0);
        return !(hasNeg && hasPos);
    }

    private static float sign(float[] p1, float[] p2, float[] p3) {
        return (p1[0] - p3[0]) * (p2[1] - p3[1]) - (p2[0] - p3[0]) * (p1[1] - p3[1]);
    }

    /**
     * Writes four quad vertices offset by half the thickness along the segment's normal. A
     * zero-length segment is given a tiny x direction so the normalisation never divides by zero.
     */
    private static void drawThickLine(BufferBuilder buffer, Matrix4f matrix, float x1, float z1, float x2, float z2, float thickness, float r, float g, float b, float a) {
        float dx = x2 - x1, dz = z2 - z1;
        float len = (float) Math.sqrt(dx * dx + dz * dz);
        if (len < 0.001f) {
            dx = 0.001f;
            dz = 0;
            len = 0.001f;
        }
        dx /= len;
        dz /= len;
        float px = -dz * thickness * 0.5f, pz = dx * thickness * 0.5f;
        buffer.addVertex(matrix, x1 - px, z1 - pz, 0f).setColor(r, g, b, a);
        buffer.addVertex(matrix, x1 + px, z1 + pz, 0f).setColor(r, g, b, a);
        buffer.addVertex(matrix, x2 + px, z2 + pz, 0f).setColor(r, g, b, a);
        buffer.addVertex(matrix, x2 - px, z2 - pz, 0f).setColor(r, g, b, a);
    }

    /**
     * Draws a white translucent triangle 1.35 times the size, then the coloured triangle on top.
     * Both have their apex at +z, which points down on screen.
     */
    private static void drawTVSIcon(Matrix4f matrix, Tesselator tess, float cx, float cz, float size, float r, float g, float b) {
        float haloSize = size * 1.35f;
        BufferBuilder haloFill = tess.begin(VertexFormat.Mode.TRIANGLES, DefaultVertexFormat.POSITION_COLOR);
        haloFill.addVertex(matrix, cx, cz + haloSize, 0f).setColor(1f, 1f, 1f, 0.85f);
        haloFill.addVertex(matrix, cx - haloSize, cz - haloSize, 0f).setColor(1f, 1f, 1f, 0.85f);
        haloFill.addVertex(matrix, cx + haloSize, cz - haloSize, 0f).setColor(1f, 1f, 1f, 0.85f);
        BufferUploader.drawWithShader(haloFill.buildOrThrow());

        BufferBuilder fill = tess.begin(VertexFormat.Mode.TRIANGLES, DefaultVertexFormat.POSITION_COLOR);
        fill.addVertex(matrix, cx, cz + size, 0f).setColor(r, g, b, 1f);
        fill.addVertex(matrix, cx - size, cz - size, 0f).setColor(r, g, b, 1f);
        fill.addVertex(matrix, cx + size, cz - size, 0f).setColor(r, g, b, 1f);
        BufferUploader.drawWithShader(fill.buildOrThrow());
    }

    /**
     * Custom polygons are in world coordinates. This pose therefore centres the view on (viewX,
     * viewZ) instead of using the radar offsets that drawWarnings uses.
     */
    public static void drawPlayerWarnings(GuiGraphics g, List<CustomPolygon> customPolygons, CustomPolygon inProgress, double mouseWorldX, double mouseWorldZ, int cx, int cy, double zoom, double viewX, double viewZ) {
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.setShader(GameRenderer::getPositionColorShader);

        g.pose().pushPose();
        g.pose().translate(cx, cy, 0.0F);
        g.pose().scale((float) zoom, (float) zoom, 1.0F);
        g.pose().translate(-viewX, -viewZ, 0.0);

        Matrix4f polyMatrix = g.pose().last().pose();
        Tesselator tess = Tesselator.getInstance();

        // Copying the list lets the in-progress polygon be added without changing the caller's
        // list.
        List<CustomPolygon> allPolys = new ArrayList<>(customPolygons);
        if (inProgress != null && !inProgress.points.isEmpty()) {
            allPolys.add(inProgress);
        }

        // Oscillates between 0.7 and 1.0 with a period of about 2π × 250 ≈ 1571 ms.
        float pulse = (float) (0.85f + Math.sin(System.currentTimeMillis() / 250.0) * 0.15f);

        List<List<float[]>> severeToMerge = new ArrayList<>();
        List<List<float[]>> floodToMerge = new ArrayList<>();
        List<CustomPolygon> individualToDraw = new ArrayList<>();

        for (CustomPolygon poly : allPolys) {
            if (poly.points.isEmpty()) {
                continue;
            }
            boolean isCurrentDrawing = (poly == inProgress);

            // In-progress polygons and polygons with fewer than three points are drawn as lines.
            // Complete severe (1) and flood (2) polygons are merged by type, and other types are
            // filled one by one.
            if (isCurrentDrawing || poly.points.size() < 3) {
                individualToDraw.add(poly);
            } else {
                if (poly.warningType == 1) {
                    severeToMerge.add(poly.points);
                } else if (poly.warningType == 2) {
                    floodToMerge.add(poly.points);
                } else {
                    individualToDraw.add(poly);
                }
            }
        }

        if (!severeToMerge.isEmpty()) {
            drawMergedCategory(tess, polyMatrix, severeToMerge, 1.0f, 0.8f, 0.0f, 0.30f * pulse, zoom);
        }

        if (!floodToMerge.isEmpty()) {
            drawMergedCategory(tess, polyMatrix, floodToMerge, 0.0f, 1.0f, 0.0f, 0.25f * pulse, zoom);
        }

        for (CustomPolygon poly : individualToDraw) {
            float red = 1.0f, green = 0.0f, blue = 0.0f;
            float baseAlpha = 0.35f;

            if (poly.warningType == 1) {
                red = 1.0f;
                green = 0.8f;
                blue = 0.0f;
                baseAlpha = 0.30f;
            } else if (poly.warningType == 2) {
                red = 0.0f;
                green = 1.0f;
                blue = 0.0f;
                baseAlpha = 0.25f;
            }

            boolean isCurrentDrawing = (poly == inProgress);
            // The polygon being drawn keeps a steady alpha; only finished ones pulse.
            float currentAlpha = isCurrentDrawing ? baseAlpha : baseAlpha * pulse;

            // An in-progress polygon is never filled, even with three or more points; it gets only
            // the open outline below.
            if (poly.points.size() >= 3 && !isCurrentDrawing) {
                drawMergedCategory(tess, polyMatrix, Collections.singletonList(poly.points), red, green, blue, currentAlpha, zoom);
            }

            // Open polyline through the placed points. Its segments are batched into a single quad
            // draw.
            if (poly.points.size() >= 1 && (isCurrentDrawing || poly.points.size() < 3)) {
                BufferBuilder polyLine = tess.begin(VertexFormat.Mode.QUADS, DefaultVertexFormat.POSITION_COLOR);
                float thick = 2.5f / (float) zoom;
                float lineAlpha = isCurrentDrawing ? 0.80f : pulse;

                for (int i = 0; i < poly.points.size() - 1; i++) {
                    float[] p1 = poly.points.get(i), p2 = poly.points.get(i + 1);
                    drawThickLine(polyLine, polyMatrix, p1[0], p1[1], p2[0], p2[1], thick, red, green, blue, lineAlpha);
                }

                if (isCurrentDrawing) {
                    // Rubber-band segment from the last placed point to the cursor
                    float[] lastPt = poly.points.get(poly.points.size() - 1);
                    drawThickLine(polyLine, polyMatrix, lastPt[0], lastPt[1], (float) mouseWorldX, (float) mouseWorldZ, thick, red, green, blue, 0.80f);
                } else if (poly.points.size() >= 3) {
                    float[] p1 = poly.points.get(poly.points.size() - 1), p2 = poly.points.get(0);
                    drawThickLine(polyLine, polyMatrix, p1[0], p1[1], p2[0], p2[1], thick, red, green, blue, lineAlpha);
                }
                BufferUploader.drawWithShader(polyLine.buildOrThrow());
            }
        }

        g.pose().popPose();
    }

    /**
     * Shows a tooltip for the first warning in ACTIVE_WARNINGS that contains the cursor, which is
     * list order rather than highest tier. The cursor's world position is shifted by the radar
     * block centre to match the warnings' radar-relative coordinates.
     */
    public static void drawHoverOverlay(GuiGraphics g, Font font, int mouseX, int mouseY, double worldX, double worldZ, List<TornadoTrackerScreen.StormCell> cells) {
        String coordsText = String.format("Location: X: %d, Z: %d", (int) worldX, (int) worldZ);

        String warningType = null;
        String windText = null;

        var radar = TornadoTrackerEvent.LINKED_RADAR; // automatic polygons are relative to it
        for (IssuedWarning warning : ACTIVE_WARNINGS) {
            if (isPointInPolygon((float) (worldX - radar.getX() - 0.5), (float) (worldZ - radar.getZ() - 0.5), warning.polygon)) {
                windText = String.format("Est. Max Wind: %.0f mph", warning.highestWindSpeed);
                if (warning.tier == WarningTier.EMERGENCY) {
                    // The § prefixes are Minecraft colour codes that tint each tooltip line.
                    warningType = "§dTORNADO EMERGENCY";
                } else if (warning.tier == WarningTier.TORNADO) {
                    warningType = "§cTORNADO WARNING";
                } else {
                    warningType = "§eSEVERE THUNDERSTORM WARNING";
                }
                break;
            }
        }

        if (warningType == null) {
            return;
        }

        List<String> tooltipLines = new ArrayList<>();
        tooltipLines.add(warningType);
        tooltipLines.add("§7" + windText);
        tooltipLines.add("§8" + coordsText);

        int width = 0;
        for (String line : tooltipLines) {
            int w = font.width(line);
            if (w > width) {
                width = w;
            }
        }
        int boxWidth = width + 8;
        // Three lines at 12 pixels each plus 6 padding gives a box height of 42.
        int boxHeight = tooltipLines.size() * 12 + 6;
        int drawX = mouseX + 12;
        int drawY = mouseY - 12;

        // If the box would overflow on the right it flips to the left of the cursor. For example,
        // with guiWidth 400, mouseX 380 and boxWidth 100, drawX moves from 392 to 268.
        if (drawX + boxWidth > g.guiWidth()) {
            drawX = mouseX - boxWidth - 12;
        }
        if (drawY + boxHeight > g.guiHeight()) {
            drawY = g.guiHeight() - boxHeight;
        }
        if (drawY < 0) {
            drawY = 0;
        }

        g.fill(drawX, drawY, drawX + boxWidth, drawY + boxHeight, 0xDD000000);
        g.renderOutline(drawX, drawY, boxWidth, boxHeight, 0xFF555555);

        int textY = drawY + 4;
        for (String line : tooltipLines) {
            g.drawString(font, line, drawX + 4, textY, 0xFFFFFF);
            textY += 12;
        }
    }
}
