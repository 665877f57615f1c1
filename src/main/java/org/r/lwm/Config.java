/*
 * Builds a NeoForge config spec grouped into nested sections. Static initializers and field
 * initializers run top to bottom, so each push and pop on the shared builder decides the section
 * path of the values defined after it. Building SPEC at the end freezes that layout. When the
 * config loads, onLoad copies every value into a public static field so other code can read plain
 * fields instead of calling get(). Reading those fields before that first load returns Java
 * defaults: false, 0, or null for items.
 */
package org.r.lwm;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.common.ModConfigSpec;

@EventBusSubscriber(modid = "lwm", bus = EventBusSubscriber.Bus.MOD)
public class Config
{
    /**
     * Every static block and field initializer below shares this one builder. Its current push
     * depth decides where each value is placed.
     */
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    // --- General ---
    static
    {
        BUILDER.push("General");
    }

    /**
     * The default list holds one item id. The validator runs on each element, so an entry that
     * names no registered item is rejected.
     */
    private static final ModConfigSpec.ConfigValue<List<? extends String>> ITEM_STRINGS = BUILDER
            .comment("A list of items to log on common setup.")
            .defineListAllowEmpty("items", List.of("minecraft:iron_ingot"), Config::validateItemName);

    private static final ModConfigSpec.BooleanValue ENABLE_DEBUG_LOGGING = BUILDER
            .comment("Enable verbose debug logging for mod developers.")
            .define("enableDebugLogging", false);

    // --- Gameplay ---
    static
    {
        // Pops General before pushing Gameplay so that Gameplay sits at the top level rather than
        // inside General.
        BUILDER.pop();
        BUILDER.push("Gameplay");
    }

    /**
     * Because this is defined after the Gameplay push, the value's path is under Gameplay even
     * though its field is grouped with General further down.
     */
    private static final ModConfigSpec.DoubleValue CAMERA_LEAN_INTENSITY =
            BUILDER.comment("Intensity of the camera lean effect.").defineInRange("cameraLeanIntensity", 1.0, 0.0, 10.0);

    private static final ModConfigSpec.BooleanValue ENABLE_DYNAMIC_LIGHTING =
            BUILDER.comment("Whether to enable dynamic hand-held lighting.").define("enableDynamicLighting", true);

    /**
     * Accepted values run from 10 to 100000, with 1000 as the default.
     */
    private static final ModConfigSpec.IntValue WALKIE_TALKIE_MAX_RANGE =
            BUILDER.comment("Maximum distance in blocks the Walkie Talkie can transmit.")
                   .defineInRange("walkieTalkieMaxRange", 1000, 10, 100000);

    private static final ModConfigSpec.BooleanValue WALKIE_TALKIE_REQUIRES_LINE_OF_SIGHT =
            BUILDER.comment("If true, mountains and blocks will reduce Walkie Talkie clarity.")
                   .define("walkieTalkieRequiresLineOfSight", false);

    // --- Radar (nested in Gameplay) ---
    static
    {
        // Pushing without a pop nests Radar inside Gameplay, so the values below sit at
        // Gameplay.Radar.
        BUILDER.push("Radar");
    }

    private static final ModConfigSpec.IntValue RADAR_BASE_RANGE =
            BUILDER.comment("Base scanning radius of the Mobile Radar in blocks.")
                   .defineInRange("radarBaseRange", 64, 16, 512);

    /**
     * The three tier bonuses are separate values. Tier 3 allows up to 1024, while tiers 1 and 2
     * are capped at 512.
     */
    private static final ModConfigSpec.IntValue RADAR_T1_BONUS =
            BUILDER.comment("Bonus range added by the Tier 1 Radar Upgrade.")
                   .defineInRange("radarT1Bonus", 32, 0, 512);

    private static final ModConfigSpec.IntValue RADAR_T2_BONUS =
            BUILDER.comment("Bonus range added by the Tier 2 Radar Upgrade.")
                   .defineInRange("radarT2Bonus", 64, 0, 512);

    private static final ModConfigSpec.IntValue RADAR_T3_BONUS =
            BUILDER.comment("Bonus range added by the Tier 3 Radar Upgrade.")
                   .defineInRange("radarT3Bonus", 128, 0, 1024);

    /**
     * The default of 40 ticks is 2 seconds. The bounds run from 5 ticks (0.25 s) to 200 ticks (10
     * s).
     */
    private static final ModConfigSpec.IntValue RADAR_SCAN_COOLDOWN_TICKS =
            BUILDER.comment("How many ticks between radar pings (20 ticks = 1 second).")
                   .defineInRange("radarScanCooldownTicks", 40, 5, 200);

    private static final ModConfigSpec.IntValue RADAR_RESOLUTION =
            BUILDER.comment("The visual resolution of the radar map. Rendering more pixels creates higher detail but can lower FPS.")
                   .defineInRange("radarResolution", 64, 16, 512);

    // --- Environment ---
    static
    {
        // Two pops are needed because Radar is nested in Gameplay. With only one pop, Environment
        // would end up inside Gameplay.
        BUILDER.pop();
        BUILDER.pop();
        BUILDER.push("Environment");
    }

    private static final ModConfigSpec.BooleanValue ENABLE_PUDDLES =
            BUILDER.comment("Toggle puddle generation during rain.").define("enablePuddles", true);

    /**
     * The range runs from 1.0 to 10000.0, so the value can never be zero or negative.
     */
    private static final ModConfigSpec.DoubleValue PUDDLE_SPAWN_CHANCE =
            BUILDER.comment("Rarity of puddles forming (Higher = Rarer).").defineInRange("puddleSpawnChance", 100.0, 1.0, 10000.0);

    private static final ModConfigSpec.DoubleValue PUDDLE_EVAPORATION_RATE =
            BUILDER.comment("How quickly puddles disappear after rain stops.").defineInRange("puddleEvaporationRate", 1.0, 0.1, 10.0);

    // --- Severe Weather (nested in Environment) ---
    static
    {
        // Nested inside Environment, like Radar is inside Gameplay.
        BUILDER.push("Severe_Weather");
    }

    /**
     * The range includes 0.0, so the chance can be turned off completely, and it cannot exceed
     * 1.0.
     */
    private static final ModConfigSpec.DoubleValue TORNADO_SPAWN_CHANCE =
            BUILDER.comment("Chance of a tornado spawning during a thunderstorm (0.0 to disable).").defineInRange("tornadoSpawnChance", 0.05, 0.0, 1.0);

    private static final ModConfigSpec.BooleanValue TORNADOS_DAMAGE_BLOCKS =
            BUILDER.comment("If true, tornados can pick up and destroy blocks.").define("tornadosDamageBlocks", true);

    private static final ModConfigSpec.DoubleValue TORNADO_MAX_PULL_STRENGTH =
            BUILDER.comment("How hard the tornado pulls entities towards its center.").defineInRange("tornadoMaxPullStrength", 2.5, 0.5, 10.0);

    private static final ModConfigSpec.BooleanValue ENABLE_SEVERE_HAIL =
            BUILDER.comment("Enable damaging hail during extreme storms.").define("enableSevereHail", false);

    // --- Visuals ---
    static
    {
        // The double pop closes Severe_Weather and then Environment before Visuals opens at the
        // top level.
        BUILDER.pop();
        BUILDER.pop();
        BUILDER.push("Visuals");
    }

    private static final ModConfigSpec.BooleanValue ENABLE_VHS_SHADER =
            BUILDER.comment("Enable the retro VHS screen effect.").define("enableVhsShader", false);

    private static final ModConfigSpec.BooleanValue ENABLE_NEON_RADAR =
            BUILDER.comment("Enable the neon radar overlay.").define("enableNeonRadar", false);

    private static final ModConfigSpec.DoubleValue NEON_INTENSITY =
            BUILDER.comment("Glow strength of neon elements.").defineInRange("neonIntensity", 1.0, 0.0, 10.0);

    private static final ModConfigSpec.DoubleValue VIGNETTE_STRENGTH =
            BUILDER.comment("Darkness around the edges of the screen.").defineInRange("vignetteStrength", 0.5, 0.0, 2.0);

    private static final ModConfigSpec.DoubleValue FILM_GRAIN_INTENSITY =
            BUILDER.comment("Amount of film grain noise on screen.").defineInRange("filmGrainIntensity", 0.2, 0.0, 1.0);
            
    // --- Cinematic Shader (nested in Visuals) ---
    static
    {
        // Nests Cinematic_Shader inside Visuals. The two pops before Energy close it.
        BUILDER.push("Cinematic_Shader");
    }

    private static final ModConfigSpec.BooleanValue ENABLE_CUSTOM_LIGHTING =
            BUILDER.comment("Enable the custom volumetric and lighting shader pass.").define("enableCustomLighting", true);

    private static final ModConfigSpec.DoubleValue LIGHT_EXPOSURE =
            BUILDER.comment("Overall screen brightness multiplier.").defineInRange("lightExposure", 1.2, 0.0, 5.0);
            
    private static final ModConfigSpec.DoubleValue LIGHT_SHAFT_INTENSITY =
            BUILDER.comment("Strength of the sun rays and glow bloom.").defineInRange("lightShaftIntensity", 1.0, 0.0, 5.0);
            
    private static final ModConfigSpec.DoubleValue LIGHT_SATURATION =
            BUILDER.comment("Vibrance adjustment. 1.0 is default, higher is more colorful.").defineInRange("lightSaturation", 1.6, 0.0, 3.0);
            
    private static final ModConfigSpec.DoubleValue LENS_DISTORTION =
            BUILDER.comment("Chromatic aberration (RGB splitting) amount.").defineInRange("lensDistortion", 0.15, 0.0, 1.0);

    /**
     * Both screen position values accept -2.0 to 2.0, a wider range than 0..1.
     */
    private static final ModConfigSpec.DoubleValue LIGHT_POS_X =
            BUILDER.comment("X position of the light source (sun/moon) on screen.").defineInRange("lightPosX", 0.5, -2.0, 2.0);

    private static final ModConfigSpec.DoubleValue LIGHT_POS_Y =
            BUILDER.comment("Y position of the light source (sun/moon) on screen.").defineInRange("lightPosY", 1.2, -2.0, 2.0);
            
    private static final ModConfigSpec.DoubleValue SHADOW_INTENSITY =
            BUILDER.comment("Darkness intensity of the moving cloud shadows.").defineInRange("shadowIntensity", 1.4, 0.0, 2.0);
            
    private static final ModConfigSpec.DoubleValue COLOR_TEMPERATURE =
            BUILDER.comment("Color warmth. < 1.0 is cold/blue, > 1.0 is warm/orange.").defineInRange("colorTemperature", 1.0, 0.1, 3.0);

    // --- Energy ---
    static
    {
        // Closes Cinematic_Shader and Visuals, then opens Energy at the top level.
        BUILDER.pop();
        BUILDER.pop();
        BUILDER.push("Energy");
    }

    private static final ModConfigSpec.IntValue SOLAR_GEN_RATE =
            BUILDER.comment("FE generated per tick by solar panels.").defineInRange("solarGenRate", 50, 0, 100000);

    private static final ModConfigSpec.IntValue CRYPTO_FARM_DRAIN =
            BUILDER.comment("FE drained per tick while the Crypto Farm is mining.").defineInRange("cryptoFarmDrain", 100, 0, 100000);

    /**
     * The lower bound of 1000 keeps the capacity from reaching zero.
     */
    private static final ModConfigSpec.IntValue MAX_BATTERY_CAPACITY =
            BUILDER.comment("Maximum FE storage capacity for standard batteries/creds.").defineInRange("maxBatteryCapacity", 100000, 1000, 10000000);

    private static final ModConfigSpec.IntValue CABLE_MAX_TRANSFER_RATE =
            BUILDER.comment("Maximum FE transferred per tick through mod cables.").defineInRange("cableMaxTransferRate", 1024, 64, 100000);

    static
    {
        // Leaves the builder back at the root, so every push above has a matching pop before
        // build.
        BUILDER.pop();
    }

    /**
     * Declared after every static block so that it is built only once all values are defined.
     * Placed earlier, it would capture only part of the layout.
     */
    public static final ModConfigSpec SPEC = BUILDER.build();

    /**
     * Stays null until onLoad runs. Because it is a Set, duplicate ids in the list collapse to a
     * single entry.
     */
    public static Set<Item> items;
    public static boolean enableDebugLogging;
    /**
     * Float fields hold the narrowed value of a double config entry.
     */
    public static float cameraLeanIntensity;
    public static boolean enableDynamicLighting;
    
    // Gameplay
    public static int walkieTalkieMaxRange;
    public static boolean walkieTalkieRequiresLineOfSight;
    public static int radarBaseRange;
    public static int radarT1Bonus;
    public static int radarT2Bonus;
    public static int radarT3Bonus;
    public static int radarScanCooldownTicks;
    public static int radarResolution;

    // Environment
    public static boolean enablePuddles;
    /**
     * The double fields keep full precision from their config values.
     */
    public static double puddleSpawnChance;
    public static double puddleEvaporationRate;
    public static double tornadoSpawnChance;
    public static boolean tornadosDamageBlocks;
    public static double tornadoMaxPullStrength;
    public static boolean enableSevereHail;

    // Visuals
    public static boolean enableVhsShader;
    public static boolean enableNeonRadar;
    public static float neonIntensity;
    public static float vignetteStrength;
    public static float filmGrainIntensity;
    
    // Cinematic Shader
    public static boolean enableCustomLighting;
    public static float lightExposure;
    public static float lightShaftIntensity;
    public static float lightSaturation;
    public static float lensDistortion;
    public static float lightPosX;
    public static float lightPosY;
    public static float shadowIntensity;
    public static float colorTemperature;

    // Energy
    public static int solarGenRate;
    public static int cryptoFarmDrain;
    public static int maxBatteryCapacity;
    public static int cableMaxTransferRate;

    /**
     * Accepts only a String that parses as a resource id and is present in the item registry. Any
     * non-String returns false.
     */
    private static boolean validateItemName(final Object obj)
    {
        return obj instanceof String itemName && BuiltInRegistries.ITEM.containsKey(ResourceLocation.parse(itemName));
    }

    @SubscribeEvent
    static void onLoad(final ModConfigEvent event)
    {
        // Only the identity of the spec is compared. Events for any other config registered by
        // this mod are ignored.
        if (event.getConfig().getSpec() != SPEC) return;

        // General
        items = ITEM_STRINGS.get().stream()
                .map(name -> BuiltInRegistries.ITEM.get(ResourceLocation.parse(name)))
                .collect(Collectors.toSet());
        enableDebugLogging = ENABLE_DEBUG_LOGGING.get();

        // Gameplay
        cameraLeanIntensity = CAMERA_LEAN_INTENSITY.get().floatValue();
        enableDynamicLighting = ENABLE_DYNAMIC_LIGHTING.get();
        
        walkieTalkieMaxRange = WALKIE_TALKIE_MAX_RANGE.get();
        walkieTalkieRequiresLineOfSight = WALKIE_TALKIE_REQUIRES_LINE_OF_SIGHT.get();
        
        radarBaseRange = RADAR_BASE_RANGE.get();
        radarT1Bonus = RADAR_T1_BONUS.get();
        radarT2Bonus = RADAR_T2_BONUS.get();
        radarT3Bonus = RADAR_T3_BONUS.get();
        radarScanCooldownTicks = RADAR_SCAN_COOLDOWN_TICKS.get();
        radarResolution = RADAR_RESOLUTION.get();

        // Environment
        enablePuddles = ENABLE_PUDDLES.get();
        puddleSpawnChance = PUDDLE_SPAWN_CHANCE.get();
        puddleEvaporationRate = PUDDLE_EVAPORATION_RATE.get();
        tornadoSpawnChance = TORNADO_SPAWN_CHANCE.get();
        tornadosDamageBlocks = TORNADOS_DAMAGE_BLOCKS.get();
        tornadoMaxPullStrength = TORNADO_MAX_PULL_STRENGTH.get();
        enableSevereHail = ENABLE_SEVERE_HAIL.get();

        // Visuals
        enableVhsShader = ENABLE_VHS_SHADER.get();
        enableNeonRadar = ENABLE_NEON_RADAR.get();
        neonIntensity = NEON_INTENSITY.get().floatValue();
        vignetteStrength = VIGNETTE_STRENGTH.get().floatValue();
        filmGrainIntensity = FILM_GRAIN_INTENSITY.get().floatValue();
        
        // Cinematic Shader
        enableCustomLighting = ENABLE_CUSTOM_LIGHTING.get();
        lightExposure = LIGHT_EXPOSURE.get().floatValue();
        lightShaftIntensity = LIGHT_SHAFT_INTENSITY.get().floatValue();
        lightSaturation = LIGHT_SATURATION.get().floatValue();
        lensDistortion = LENS_DISTORTION.get().floatValue();
        lightPosX = LIGHT_POS_X.get().floatValue();
        lightPosY = LIGHT_POS_Y.get().floatValue();
        shadowIntensity = SHADOW_INTENSITY.get().floatValue();
        colorTemperature = COLOR_TEMPERATURE.get().floatValue();

        // Energy
        solarGenRate = SOLAR_GEN_RATE.get();
        cryptoFarmDrain = CRYPTO_FARM_DRAIN.get();
        maxBatteryCapacity = MAX_BATTERY_CAPACITY.get();
        cableMaxTransferRate = CABLE_MAX_TRANSFER_RATE.get();
    }
}
