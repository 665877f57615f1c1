/*
 * Defines a spec with a single Economy Settings section. It exposes the config value handles
 * themselves rather than cached fields, so callers read current values through get().
 */
package org.r.lwm;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Configuration for the economy's market price fluctuations.
 */
public class EconomyConfig {
    public static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    public static final ModConfigSpec SPEC;

    // --- Market Fluctuations ---
    public static final ModConfigSpec.BooleanValue ENABLE_FLUCTUATIONS;
    
    /**
     * Boom is limited to 1.0..10.0 and crash to 0.01..1.0, so crash is never above 1 and boom is
     * never below it.
     */
    public static final ModConfigSpec.DoubleValue BOOM_MULTIPLIER;
    public static final ModConfigSpec.DoubleValue CRASH_MULTIPLIER;

    static {
        BUILDER.push("Economy Settings");

        ENABLE_FLUCTUATIONS = BUILDER
            .comment("Enable daily price fluctuations based on stock market algorithms.")
            .define("enableFluctuations", true);

        BOOM_MULTIPLIER = BUILDER
            .comment("Maximum price multiplier during a market boom. (e.g., 2.0 = 200% max price)")
            .defineInRange("boomMultiplier", 2.0D, 1.0D, 10.0D);

        CRASH_MULTIPLIER = BUILDER
            .comment("Minimum price multiplier during a market crash. (e.g., 0.25 = drops to 25% of base price)")
            .defineInRange("crashMultiplier", 0.25D, 0.01D, 1.0D);

        BUILDER.pop();

        // Built only after every field above has been assigned in this block.
        SPEC = BUILDER.build();
    }
}
