/*
 * Builds a second, smaller spec with one Puddle Settings section holding two values. Separate
 * Loading and Reloading handlers copy those values into public static fields. The fields start at
 * true and 5, so code that reads them before any load sees the same values as the spec defaults.
 */
package org.r.lwm;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.common.ModConfigSpec;

@EventBusSubscriber(modid = "lwm", bus = EventBusSubscriber.Bus.MOD)
public class ConfigTab
{
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();
    private static final ModConfigSpec.BooleanValue ENABLE_PUDDLES_CFG;
    public static boolean enablePuddles = true;
    private static final ModConfigSpec.IntValue PUDDLE_SPAWN_CHANCE_CFG;
    public static int puddleSpawnChance = 5;

    /**
     * SPEC is assigned here, before its declaration line. This works because it is a blank static
     * final and is only written here, not read.
     */
    static
    {
        BUILDER.push("Puddle Settings");
        ENABLE_PUDDLES_CFG = BUILDER.comment("Whether puddles should spawn during rain")
                .define("enablePuddles", true);
        PUDDLE_SPAWN_CHANCE_CFG = BUILDER.comment("Chance for a puddle to spawn per tick per player (1 in X)")
                .defineInRange("puddleSpawnChance", 5, 1, 1000);
        BUILDER.pop();

        SPEC = BUILDER.build();
    }

    public static final ModConfigSpec SPEC;

    @SubscribeEvent
    public static void onLoad(ModConfigEvent.Loading event)
    {
        // Handles only this class's spec, compared by identity.
        if (event.getConfig().getSpec() == SPEC)
        {
            // Any exception thrown while reading is swallowed, so each field keeps its previous
            // value, either the initial default or the last loaded one.
            try {
                enablePuddles = ENABLE_PUDDLES_CFG.get();
                puddleSpawnChance = PUDDLE_SPAWN_CHANCE_CFG.get();
            } catch (Exception e) {
                // Ignore
            }
        }
    }
    
    /**
     * Does the same as onLoad, so values edited while the game runs also reach the fields.
     */
    @SubscribeEvent
    public static void onReload(ModConfigEvent.Reloading event)
    {
        if (event.getConfig().getSpec() == SPEC)
        {
            try {
                enablePuddles = ENABLE_PUDDLES_CFG.get();
                puddleSpawnChance = PUDDLE_SPAWN_CHANCE_CFG.get();
            } catch (Exception e) {
                // Ignore
            }
        }
    }
}
