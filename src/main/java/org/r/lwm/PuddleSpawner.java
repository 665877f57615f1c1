package org.r.lwm;

import com.mojang.logging.LogUtils;

import dev.protomanly.pmweather.event.GameBusEvents;
import dev.protomanly.pmweather.weather.ThermodynamicEngine;
import dev.protomanly.pmweather.weather.WeatherHandler;

import java.lang.reflect.Field;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.LevelTickEvent;

import org.slf4j.Logger;

/**
 * Spawns and grows puddles around players on each server level tick while it rains.
 * Rain detection:
 *   1. PMWeather ThermodynamicEngine (if a WeatherHandler exists for the dimension)
 *   2. Vanilla MC level.isRainingAt() (used as fallback)
 */
@EventBusSubscriber(modid = "lwm")
public class PuddleSpawner {

    private static final Logger LOGGER = LogUtils.getLogger();

    @SubscribeEvent
    public static void onLevelTick(LevelTickEvent.Post event) {
        if (!Config.enablePuddles) return;
        // Client levels return here, so the ServerLevel cast below holds.
        if (event.getLevel().isClientSide()) return;

        ServerLevel level = (ServerLevel) event.getLevel();

        // Only run once every 20 ticks
        if (level.getGameTime() % 20 != 0) return;

        // Iterate through the players in this level
        for (Player player : level.players()) {
            // Pick a random block around the player
            int x = player.getBlockX() + level.random.nextInt(64) - 32;
            // nextInt(64) - 32 gives offsets from -32 to 31 on each axis.
            int z = player.getBlockZ() + level.random.nextInt(64) - 32;

            // Get the surface position at that column
            BlockPos surfacePos = level.getHeightmapPos(Heightmap.Types.MOTION_BLOCKING, new BlockPos(x, 0, z));

            // Skip if this spot is shadowed (trees, roofs, caves)
            if (!level.canSeeSky(surfacePos)) continue;

            float rainIntensity = getRainIntensity(level, surfacePos);

            // The vanilla fallback's fixed 0.2 always passes this threshold.
            if (rainIntensity > 0.01f) {
                spawnOrGrowPuddle(level, surfacePos, rainIntensity);
            }
        }
    }

    // The rain falling at a position; puddles also dry only where this finds none
    static float getRainIntensity(ServerLevel level, BlockPos pos) {
        // The PM manager for this dimension (or null if not found)
        WeatherHandler manager = GameBusEvents.MANAGERS.get(level.dimension());
        // This stays 0 when PMWeather sampling throws, so a failure reads as no rain and is logged
        // on every attempt.
        float rainIntensity = 0.0f;

        // 1. Try to get PMWeather data
        if (manager != null) {
            try {
                var data = ThermodynamicEngine.samplePoint(manager, pos.getCenter(), level, null, 0);
                rainIntensity = getIntensityDirectly(data);
            } catch (Exception e) {
                LOGGER.error("PuddleSpawner: Error sampling PMWeather: {}", e.getMessage());
            }
        } else {
            // Fallback if there is no PMWeather handler: check vanilla rain
            rainIntensity = level.isRainingAt(pos) ? 0.2f : 0.0f;
        }
        return rainIntensity;
    }

    private static void spawnOrGrowPuddle(ServerLevel level, BlockPos pos, float intensity) {
        // Roll a 1-in-N chance, where N shrinks as the rain gets heavier
        double baseChance = Math.max(1, Config.puddleSpawnChance);
        // Heavier rain divides the configured chance further. With intensity 0.2 the multiplier is
        // 11, so a chance of 100 becomes 100/11, truncated to 9.
        float multiplier = 1.0f + (intensity * 50.0f);
        // nextInt needs a bound of at least 1. With a chance of 100, from about intensity 2 upward
        // the quotient falls below 1 and every roll succeeds.
        int finalChance = (int) Math.max(1, baseChance / multiplier);

        if (level.random.nextInt(finalChance) == 0) {
            BlockState state = level.getBlockState(pos);

            // Grass Eraser: If the spot is grass or fern, clear it!
            if (state.is(Blocks.SHORT_GRASS) ||
                    state.is(Blocks.FERN) ||
                    state.is(Blocks.TALL_GRASS)) {
                // Flag 3 notifies neighbours and sends the change to clients.
                level.setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
                // Updating the local state lets the spawn branch below place the puddle in this
                // same roll.
                state = Blocks.AIR.defaultBlockState();
            }

            // SPAWN NEW
            if (state.isAir()) {
                // Check if the block below is solid (don't float puddles)
                if (level.getBlockState(pos.below()).isFaceSturdy(level, pos.below(), Direction.UP)) {
                    level.setBlock(pos, Lwm.PUDDLE_BLOCK.get().defaultBlockState(), 3);
                    LOGGER.debug("Spawned new puddle at {}", pos);
                }
            }
            // GROW EXISTING
            else if (state.is(Lwm.PUDDLE_BLOCK.get())) {
                // LAYERS never goes past 16. A growth of 2 from 15 is clamped to 16.
                int layers = state.getValue(PuddleBlock.LAYERS);
                if (layers < 16) {
                    // Growth accelerates in heavy rain
                    int growth = intensity > 0.5f ? 2 : 1;
                    level.setBlock(pos, state.setValue(PuddleBlock.LAYERS, Math.min(16, layers + growth)), 3);
                }
            }
        }
    }

    /**
     * Reads the 'precip' field from PMWeather's AtmosphericDataPoint via reflection.
     * If that field is missing, falls back to any float/double field whose name
     * contains "precip" or "rain".
     */
    private static float getIntensityDirectly(Object data) {
        if (data == null) return 0.0f;
        try {
            // getDeclaredField sees only fields declared on this class, not inherited ones.
            // getFloat throws for a double field, which also sends it to the scan below.
            Field f = data.getClass().getDeclaredField("precip");
            f.setAccessible(true);
            return f.getFloat(data);
        } catch (Exception e) {
            // Field not found: scan the declared fields for a similarly named one
            try {
                // Declared field order is not specified, so if several names match, which one is
                // used is not fixed.
                for (Field f : data.getClass().getDeclaredFields()) {
                    f.setAccessible(true);
                    String name = f.getName().toLowerCase();
                    // Check for common precipitation/rain names
                    if (name.contains("precip") || name.contains("rain")) {
                        Object val = f.get(data);
                        // Matching fields of other types are skipped, and the scan continues.
                        if (val instanceof Float) return (Float)val;
                        if (val instanceof Double) return ((Double)val).floatValue();
                    }
                }
            } catch (Exception ignored) {}
            return 0.0f;
        }
    }
}
