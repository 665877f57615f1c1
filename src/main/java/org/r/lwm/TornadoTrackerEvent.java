/*
 * Client-side tick handler that keeps, in static fields for other client code to read, a snapshot
 * of a linked radar's reflectivity and velocity maps, plus a linked station's surface readings and
 * five-day risk outlook. On each client level tick it first drops any link whose position is
 * loaded but no longer holds a matching block or block entity. Every fifth tick it copies the
 * radar maps and range settings through reflection. Every hundredth tick it appends a history
 * frame and recomputes the station values by sampling soundings. All state is static and shared,
 * and the getters only return the last computed values.
 */
package org.r.lwm;

import dev.protomanly.pmweather.data.DataAttachments;
import dev.protomanly.pmweather.event.GameBusEvents;
import dev.protomanly.pmweather.util.Util;
import dev.protomanly.pmweather.weather.Sounding;
import dev.protomanly.pmweather.weather.ThermodynamicEngine;
import dev.protomanly.pmweather.weather.WeatherHandler;
import dev.protomanly.pmweather.weather.WindEngine;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforge.event.tick.LevelTickEvent;

/**
 * Subscribed only on the client distribution.
 */
@EventBusSubscriber(modid = "lwm", value = Dist.CLIENT)
public class TornadoTrackerEvent {
    /**
     * Links are cleared by tick when the position is loaded and the block there no longer matches;
     * an unloaded position keeps its link.
     */
    public static BlockPos LINKED_RADAR = null;
    public static BlockPos LINKED_STATION = null;

    /**
     * Replaced by a fresh copy on each refresh rather than cleared in place, so a reader holding
     * the old map keeps a stable snapshot.
     */
    public static Map<Long, Float> REFLECTIVITY_MAP = new HashMap<>();
    public static Map<Long, Float> VELOCITY_MAP = new HashMap<>();

    /**
     * Paired frames, oldest first: both lists gain an entry in the same step and are trimmed
     * together, so equal indices hold the same moment.
     */
    public static final LinkedList<Map<Long, Float>> REF_HISTORY = new LinkedList<>();
    public static final LinkedList<Map<Long, Float>> VEL_HISTORY = new LinkedList<>();
    /**
     * At one frame every 100 ticks, 15 frames cover 1500 ticks.
     */
    public static final int MAX_HISTORY_FRAMES = 15;

    /**
     * Read from the weather mod's client config on each radar refresh; falls back to 64 when the
     * config can't be read.
     */
    public static int RADAR_RESOLUTION = 64;
    /**
     * 2048 without the radar's range upgrade, 8192 with it.
     */
    public static float RADAR_SIM_SIZE = 2048.0f;

    private static int updateTimer = 0;
    /**
     * Advances by 5 per radar refresh, so reaching 100 means 100 ticks have passed, i.e. every
     * 20th refresh.
     */
    private static int historyTimer = 0;

    /**
     * Day-one outlook label; setSPC keeps it and CURRENT_SPC_COLOR in step.
     */
    public static String CURRENT_SPC_OUTLOOK = "NO SIGNAL";
    public static int CURRENT_SPC_COLOR = 0xAAAAAA;

    public static float currentWindSpeed = 0;
    public static float currentDewPoint = 0;
    public static float currentSoilMoisture = 0;


    /**
     * Outlook labels for days 2 to 5; all go back to NO SIGNAL whenever station sampling throws.
     */
    public static String day2Risk = "NO SIGNAL";
    public static String day3Prob = "NO SIGNAL";
    public static String day4Prob = "NO SIGNAL";
    public static String day5Prob = "NO SIGNAL";


    @SubscribeEvent
    public static void tick(LevelTickEvent.Post event) {
        Minecraft mc = Minecraft.getInstance();
        // Server-level ticks and ticks without a client world or player are skipped.
        if (!event.getLevel().isClientSide() || mc.level == null || mc.player == null) return;

        if (LINKED_RADAR != null && mc.level.isLoaded(LINKED_RADAR)) {
            var radarBe = mc.level.getBlockEntity(LINKED_RADAR);
            // The radar is recognised only by a class-name substring; losing it also discards the
            // current maps and the whole history.
            if (radarBe == null || !radarBe.getClass().getName().contains("Radar")) {
                LINKED_RADAR = null;
                REFLECTIVITY_MAP.clear();
                VELOCITY_MAP.clear();
                REF_HISTORY.clear();
                VEL_HISTORY.clear();
            }
        }

        if (LINKED_STATION != null && mc.level.isLoaded(LINKED_STATION)) {
            Block stationBlock = mc.level.getBlockState(LINKED_STATION).getBlock();
            // The station is recognised by its block's class name; unlinking also resets the
            // day-one label and colour, but not the other station readings.
            if (!stationBlock.getClass().getName().contains("MetarBlock")) {
                LINKED_STATION = null;
                CURRENT_SPC_OUTLOOK = "NO SIGNAL";
                CURRENT_SPC_COLOR = 0xAAAAAA;
            }
        }

        updateTimer++;
        // The counter reaches 5 and resets, so the body below runs on every fifth tick.
        if (updateTimer >= 5) {
            updateTimer = 0;

            if (LINKED_RADAR != null && mc.level.isLoaded(LINKED_RADAR)) {
                var radarBe = mc.level.getBlockEntity(LINKED_RADAR);
                if (radarBe != null) {
                    try {
                        // The radar's data lives in private fields of the weather mod's block entity
                        var refMapField = radarBe.getClass().getDeclaredField("reflectivityMap");
                        refMapField.setAccessible(true);
                        Map<Long, Float> rawRef = (Map<Long, Float>) refMapField.get(radarBe);

                        var velMapField = radarBe.getClass().getDeclaredField("velocityMap");
                        velMapField.setAccessible(true);
                        Map<Long, Float> rawVel = (Map<Long, Float>) velMapField.get(radarBe);

                        // Null source maps become empty maps, so readers never see null.
                        REFLECTIVITY_MAP = (rawRef != null) ? new HashMap<>(rawRef) : new HashMap<>();
                        VELOCITY_MAP = (rawVel != null) ? new HashMap<>(rawVel) : new HashMap<>();

                        try {
                            Class<?> configClass = Class.forName("dev.protomanly.pmweather.config.ClientConfig");
                            var resField = configClass.getDeclaredField("radarResolution");
                            resField.setAccessible(true);
                            Object configVal = resField.get(null);
                            // The config entry may be a config value wrapper or a plain Integer;
                            // if it is neither, the previous resolution is kept, while any
                            // exception resets it to 64.
                            if (configVal instanceof ModConfigSpec.IntValue intValue) RADAR_RESOLUTION = intValue.get();
                            else if (configVal instanceof Integer resolution) RADAR_RESOLUTION = resolution;
                        } catch (Exception e) {
                            RADAR_RESOLUTION = 64;
                        }

                        // If the field is missing or unreadable, the radar counts as unupgraded.
                        boolean hasUpgrade = false;
                        try {
                            var upgradeField = radarBe.getClass().getDeclaredField("hasRangeUpgrade");
                            upgradeField.setAccessible(true);
                            hasUpgrade = upgradeField.getBoolean(radarBe);
                        } catch (Exception ignored) {}

                        RADAR_SIM_SIZE = hasUpgrade ? 8192.0f : 2048.0f;

                    } catch (Exception e) {
                        // A failed field lookup leaves the previous maps and settings in place.
                        e.printStackTrace();
                    }
                }
            }

            historyTimer += 5;
            if (historyTimer >= 100) {
                historyTimer = 0;

                // Frames are recorded only while there is reflectivity data; velocity is saved
                // alongside even if empty, so the two histories stay the same length.
                if (!REFLECTIVITY_MAP.isEmpty()) {
                    REF_HISTORY.addLast(new HashMap<>(REFLECTIVITY_MAP));
                    VEL_HISTORY.addLast(new HashMap<>(VELOCITY_MAP));

                    // Adding a sixteenth frame drops the oldest, so each history holds at most 15.
                    if (REF_HISTORY.size() > MAX_HISTORY_FRAMES) {
                        REF_HISTORY.removeFirst();
                        VEL_HISTORY.removeFirst();
                    }
                }

                if (LINKED_STATION != null && mc.level.isLoaded(LINKED_STATION)) {
                    try {
                        WeatherHandler weatherHandler = GameBusEvents.MANAGERS.get(mc.level.dimension());
                        // Without a weather handler for this dimension, the previous station
                        // values are left untouched.
                        if (weatherHandler != null) {

                            Vec3 wind = WindEngine.getWind(LINKED_STATION, mc.level);
                            // Speed is the length of the full wind vector.
                            currentWindSpeed = (float)wind.length();

                            ThermodynamicEngine.AtmosphericDataPoint sfc = ThermodynamicEngine.samplePoint(weatherHandler, LINKED_STATION.getCenter(), mc.level, null, 0);
                            // The surface sample's dew point is stored converted with
                            // Util.celsiusToFahrenheit.
                            currentDewPoint = Util.celsiusToFahrenheit(sfc.dewpoint());


                            ChunkAccess chunkAccess = mc.level.getChunk(LINKED_STATION);
                            // Chunks without a moisture attachment read as 0.
                            if (chunkAccess.hasData(DataAttachments.MOISTURE)) {
                                currentSoilMoisture = chunkAccess.getData(DataAttachments.MOISTURE);
                            } else {
                                currentSoilMoisture = 0;
                            }

                            // Each day is a 24000-tick window; later days are sampled more coarsely
                            float maxRiskDay1 = 0;
                            // Day 1 samples every 200 ticks, giving 120 soundings; days 2 to 5
                            // step by 400, 800, 1200 and 1600, giving 60, 30, 20 and 15, so each
                            // refresh builds 245 soundings. Each maximum starts at 0, so any risk
                            // at or below 0 reports as riskToString(0).
                            for (int i = 0; i < 24000; i += 200) {
                                Sounding sounding = new Sounding(weatherHandler, LINKED_STATION.getCenter(), mc.level, 250, 16000, i);
                                float r = sounding.getRisk(i); if (r > maxRiskDay1) maxRiskDay1 = r;
                            }
                            // Only day 1 goes through setSPC and gets a colour.
                            setSPC(Util.riskToString(maxRiskDay1).toUpperCase());

                            float maxRiskDay2 = 0;
                            for (int i = 24000; i < 48000; i += 400) {
                                Sounding sounding = new Sounding(weatherHandler, LINKED_STATION.getCenter(), mc.level, 250, 16000, i);
                                float r = sounding.getRisk(i); if (r > maxRiskDay2) maxRiskDay2 = r;
                            }
                            day2Risk = Util.riskToString(maxRiskDay2).toUpperCase();

                            float maxRiskDay3 = 0;
                            for (int i = 48000; i < 72000; i += 800) {
                                Sounding sounding = new Sounding(weatherHandler, LINKED_STATION.getCenter(), mc.level, 250, 16000, i);
                                float r = sounding.getRisk(i); if (r > maxRiskDay3) maxRiskDay3 = r;
                            }
                            day3Prob = Util.riskToString(maxRiskDay3).toUpperCase();

                            float maxRiskDay4 = 0;
                            for (int i = 72000; i < 96000; i += 1200) {
                                Sounding sounding = new Sounding(weatherHandler, LINKED_STATION.getCenter(), mc.level, 250, 16000, i);
                                float r = sounding.getRisk(i); if (r > maxRiskDay4) maxRiskDay4 = r;
                            }
                            day4Prob = Util.riskToString(maxRiskDay4).toUpperCase();

                            float maxRiskDay5 = 0;
                            for (int i = 96000; i < 120000; i += 1600) {
                                Sounding sounding = new Sounding(weatherHandler, LINKED_STATION.getCenter(), mc.level, 250, 16000, i);
                                float r = sounding.getRisk(i); if (r > maxRiskDay5) maxRiskDay5 = r;
                            }
                            day5Prob = Util.riskToString(maxRiskDay5).toUpperCase();
                        }
                    } catch (Exception e) {
                        // Any failure while sampling puts every station reading back to its
                        // default.
                        e.printStackTrace();
                        CURRENT_SPC_OUTLOOK = "NO SIGNAL";
                        CURRENT_SPC_COLOR = 0xAAAAAA;
                        currentWindSpeed = 0;
                        currentDewPoint = 0;
                        currentSoilMoisture = 0;
                        day2Risk = "NO SIGNAL";
                        day3Prob = "NO SIGNAL";
                        day4Prob = "NO SIGNAL";
                        day5Prob = "NO SIGNAL";
                    }
                }
            }
        }
    }

    /**
     * Tests run in order and stop at the first substring match, so a label containing both TSTM
     * and HIGH gets the TSTM colour; a label matching none gets the final fallback colour.
     */
    private static void setSPC(String s) {
        CURRENT_SPC_OUTLOOK = s;
        if (s.contains("TSTM") || s.contains("NONE")) CURRENT_SPC_COLOR = 0x88FF88;
        else if (s.contains("MRGL")) CURRENT_SPC_COLOR = 0x00FF00;
        else if (s.contains("SLGT")) CURRENT_SPC_COLOR = 0xFFFF00;
        else if (s.contains("ENH")) CURRENT_SPC_COLOR = 0xFFA500;
        else if (s.contains("MDT")) CURRENT_SPC_COLOR = 0xFF0000;
        else if (s.contains("HIGH")) CURRENT_SPC_COLOR = 0xFF00FF;
        else CURRENT_SPC_COLOR = 0xFFFFFF;
    }
    
    /**
     * Plain reads of the values from the last 100-tick refresh.
     */
    public static float getWindSpeed() { return currentWindSpeed; }
    public static float getDewPoint() { return currentDewPoint; }
    public static float getSoilMoisture() { return currentSoilMoisture; }

    /**
     * Day 1 is the label setSPC writes.
     */
    public static String getDay1Risk() { return CURRENT_SPC_OUTLOOK; }
    public static String getDay2Risk() { return day2Risk; }
    public static String getDay3Prob() { return day3Prob; }
    public static String getDay4Prob() { return day4Prob; }
    public static String getDay5Prob() { return day5Prob; }
}
