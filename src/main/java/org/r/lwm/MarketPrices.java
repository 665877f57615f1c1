/*
 * Holds the shop's fixed buy and sell catalogues, each entry pairing an item with a base price,
 * and works out each entry's price for a given in-game day. The price depends only on the base
 * price, the item's description id and the day number (day time divided by 24000). No state is
 * stored, so repeated calls for the same day always agree. When fluctuations are switched off in
 * EconomyConfig, every lookup simply returns the base price.
 */
package org.r.lwm;

import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class MarketPrices {

    /**
     * One catalogue entry: an item and its unfluctuated price. The price methods derive the actual
     * price from this pair and the day number.
     */
    public record MarketItem(Item item, int basePrice) {
        public int getPriceForDay(long day) {
            // With fluctuations disabled, the base price is returned before any wave maths runs.
            if (!EconomyConfig.ENABLE_FLUCTUATIONS.get()) return basePrice;

            // The description id's hash gives each item its own phase offset, so different items
            // rise and fall on different days instead of moving together.
            int hash = Math.abs(item.getDescriptionId().hashCode());
            // Three sine waves with periods of roughly 44, 132 and 19 days (2π times 7, 21 and 3)
            // are layered. Each uses a differently reduced hash offset, so the peaks rarely line
            // up.
            double wave1 = Math.sin((day + hash) / 7.0);
            double wave2 = Math.sin((day + (hash % 100)) / 21.0);
            double wave3 = Math.sin((day + (hash % 50)) / 3.0);

            // Averaging three values that each lie in [-1, 1] keeps the trend in [-1, 1], so the
            // multiplier can reach the configured boom or crash level but never go past it.
            double combinedTrend = (wave1 + wave2 + wave3) / 3.0;

            double multiplier;
            // Positive and negative trends are scaled separately, so booms and crashes can have
            // different depths. For example, BOOM_MULTIPLIER 1.5 with trend 0.4 gives 1 + 0.4 ×
            // 0.5 = 1.2. CRASH_MULTIPLIER 0.5 with trend -0.4 gives 1 - 0.4 × 0.5 = 0.8.
            if (combinedTrend > 0) {
                double boomMax = EconomyConfig.BOOM_MULTIPLIER.get() - 1.0;
                multiplier = 1.0 + (combinedTrend * boomMax);
            } else {
                double crashDepth = 1.0 - EconomyConfig.CRASH_MULTIPLIER.get();
                multiplier = 1.0 + (combinedTrend * crashDepth);
            }

            // The cast truncates toward zero, so base 100 at 1.2 gives 120. The floor of 1 keeps a
            // crashed cheap item from costing nothing: base 1 at 0.8 gives 0, which is raised to
            // 1.
            int calculatedPrice = (int) (basePrice * multiplier);
            return Math.max(1, calculatedPrice);
        }

        /**
         * Without a level, the base price is used. Otherwise the day number is the day time
         * divided by 24000 ticks per day, so the price changes only once per in-game day.
         */
        public int getCurrentPrice(Level level) {
            if (level == null) return basePrice;
            return getPriceForDay(level.getDayTime() / 24000);
        }

        /**
         * Day 0 has no previous day, so it reports the base price rather than computing a price
         * for day -1. That keeps the first day's comparison anchored to the unfluctuated value.
         */
        public int getYesterdayPrice(Level level) {
            if (level == null) return basePrice;
            long day = level.getDayTime() / 24000;
            if (day == 0) return basePrice;
            return getPriceForDay(day - 1);
        }
    }


    /**
     * The list the shop sells to players, built once when the class initializes. List.of makes it
     * unmodifiable and rejects null entries, so every item reference must resolve at that point.
     * Prices here are base values before the daily multiplier.
     */
    public static final List<MarketItem> BUY_ITEMS = List.of(
            // --- Technology & Furniture (Mod Exclusive) ---
            new MarketItem(Lwm.TV_BLOCK_ITEM.get(), 200),
            new MarketItem(Lwm.LAPTOP_ITEM.get(), 300),
            new MarketItem(Lwm.DESK_ITEM.get(), 100),
            new MarketItem(Lwm.CHAIR_ITEM.get(), 50),

            // --- Weather Tools ---
            new MarketItem(Lwm.MOBILE_RADAR.get(), 500),
            new MarketItem(Lwm.RADAR_UPGRADE_ITEM_T1.get(), 250),
            new MarketItem(Lwm.RADAR_UPGRADE_ITEM_T2.get(), 600),
            new MarketItem(Lwm.RADAR_UPGRADE_ITEM_T3.get(), 1200),
            new MarketItem(Lwm.TORNADO_RATER.get(), 800),
            new MarketItem(Lwm.WALKIE_TALKIE.get(), 150),

            // --- Tools & Utilities ---
            new MarketItem(Lwm.ROTATE_STICK.get(), 25),
            new MarketItem(Lwm.TV_REMOTE.get(), 30),
            new MarketItem(Lwm.NOTEBOOK.get(), 15),
            new MarketItem(Lwm.SMOKE.get(), 20),

            // --- Redstone & Engineering ---
            new MarketItem(Items.REDSTONE, 5),
            new MarketItem(Items.REDSTONE_TORCH, 10),
            new MarketItem(Items.REPEATER, 25),
            new MarketItem(Items.COMPARATOR, 35),
            new MarketItem(Items.PISTON, 50),
            new MarketItem(Items.STICKY_PISTON, 75),
            new MarketItem(Items.OBSERVER, 100),
            new MarketItem(Items.SLIME_BLOCK, 150),
            new MarketItem(Items.HONEY_BLOCK, 150),
            new MarketItem(Items.HOPPER, 120),
            new MarketItem(Items.DISPENSER, 60),
            new MarketItem(Items.DROPPER, 40),

            // --- Building Materials ---
            new MarketItem(Items.OAK_LOG, 10),
            new MarketItem(Items.SPRUCE_LOG, 10),
            new MarketItem(Items.BIRCH_LOG, 10),
            new MarketItem(Items.CHERRY_LOG, 15),
            new MarketItem(Items.COBBLESTONE, 2),
            new MarketItem(Items.STONE, 5),
            new MarketItem(Items.SMOOTH_STONE, 8),
            new MarketItem(Items.GLASS, 5),
            new MarketItem(Items.BRICKS, 15),
            new MarketItem(Items.SAND, 3),
            new MarketItem(Items.GRAVEL, 3),
            new MarketItem(Items.DIRT, 1),
            new MarketItem(Items.MUD, 2),
            new MarketItem(Items.OBSIDIAN, 50),

            // --- Lighting & Decor ---
            new MarketItem(Items.TORCH, 2),
            new MarketItem(Items.LANTERN, 25),
            new MarketItem(Items.GLOWSTONE, 40),
            new MarketItem(Items.SEA_LANTERN, 60),
            new MarketItem(Items.SHROOMLIGHT, 50),
            new MarketItem(Items.BOOKSHELF, 45),
            new MarketItem(Items.PAINTING, 30),
            new MarketItem(Items.FLOWER_POT, 10),
            new MarketItem(Items.ARMOR_STAND, 25),

            // --- Survival & Food ---
            new MarketItem(Items.APPLE, 5),
            new MarketItem(Items.BREAD, 10),
            new MarketItem(Items.COOKED_BEEF, 20),
            new MarketItem(Items.COOKED_PORKCHOP, 20),
            new MarketItem(Items.GOLDEN_APPLE, 150),
            new MarketItem(Items.WHEAT_SEEDS, 2),
            new MarketItem(Items.CARROT, 8),
            new MarketItem(Items.POTATO, 8),
            new MarketItem(Items.BONE_MEAL, 10),

            // --- Combat & Traversal ---
            new MarketItem(Items.IRON_PICKAXE, 100),
            new MarketItem(Items.IRON_AXE, 100),
            new MarketItem(Items.DIAMOND_PICKAXE, 750),
            new MarketItem(Items.SHIELD, 150),
            new MarketItem(Items.WATER_BUCKET, 50),
            new MarketItem(Items.LAVA_BUCKET, 100),
            new MarketItem(Items.FISHING_ROD, 40),
            new MarketItem(Items.FLINT_AND_STEEL, 30),

            // --- Animals & Breeding ---
            new MarketItem(Items.NAME_TAG, 200),
            new MarketItem(Items.SADDLE, 250),
            new MarketItem(Items.LEAD, 50),

            // --- Nature & Flora ---
            new MarketItem(Items.OAK_SAPLING, 15),
            new MarketItem(Items.SPRUCE_SAPLING, 15),
            new MarketItem(Items.CHERRY_SAPLING, 30),
            new MarketItem(Items.BAMBOO, 10),
            new MarketItem(Items.SUGAR_CANE, 10),
            new MarketItem(Items.CACTUS, 15),
            new MarketItem(Items.LILY_PAD, 5)
    );

    /**
     * The list the shop buys from players, built the same way as BUY_ITEMS. Items in both lists
     * carry separate base prices. Redstone, for example, costs 5 to buy but fetches 2, so trading
     * an item back and forth loses money on the same day.
     */
    public static final List<MarketItem> SELL_ITEMS = List.of(
            // --- High Value Tech ---
            new MarketItem(Lwm.MOBILE_RADAR.get(), 150),
            new MarketItem(Lwm.WALKIE_TALKIE.get(), 50),
            new MarketItem(Lwm.PLATE_ITEM.get(), 5),

            // --- Ores & Minerals ---
            new MarketItem(Items.COAL, 5),
            new MarketItem(Items.RAW_IRON, 15),
            new MarketItem(Items.IRON_INGOT, 25),
            new MarketItem(Items.RAW_COPPER, 8),
            new MarketItem(Items.COPPER_INGOT, 12),
            new MarketItem(Items.RAW_GOLD, 30),
            new MarketItem(Items.GOLD_INGOT, 50),
            new MarketItem(Items.DIAMOND, 200),
            new MarketItem(Items.EMERALD, 150),
            new MarketItem(Items.REDSTONE, 2),
            new MarketItem(Items.LAPIS_LAZULI, 4),
            new MarketItem(Items.QUARTZ, 8),
            new MarketItem(Items.AMETHYST_SHARD, 20),
            new MarketItem(Items.NETHERITE_SCRAP, 500),
            new MarketItem(Items.NETHERITE_INGOT, 2500),

            // --- Mob Drops ---
            new MarketItem(Items.ROTTEN_FLESH, 1),
            new MarketItem(Items.BONE, 2),
            new MarketItem(Items.STRING, 3),
            new MarketItem(Items.SPIDER_EYE, 5),
            new MarketItem(Items.GUNPOWDER, 10),
            new MarketItem(Items.ENDER_PEARL, 50),
            new MarketItem(Items.BLAZE_ROD, 75),
            new MarketItem(Items.GHAST_TEAR, 100),
            new MarketItem(Items.SLIME_BALL, 15),
            new MarketItem(Items.MAGMA_CREAM, 25),
            new MarketItem(Items.LEATHER, 8),
            new MarketItem(Items.FEATHER, 4),
            new MarketItem(Items.INK_SAC, 5),
            new MarketItem(Items.RABBIT_HIDE, 5),
            new MarketItem(Items.SHULKER_SHELL, 200),
            new MarketItem(Items.NETHER_STAR, 5000),

            // --- Farmer's Market ---
            new MarketItem(Items.WHEAT, 4),
            new MarketItem(Items.CARROT, 4),
            new MarketItem(Items.POTATO, 4),
            new MarketItem(Items.BEETROOT, 3),
            new MarketItem(Items.SUGAR_CANE, 5),
            new MarketItem(Items.PUMPKIN, 6),
            new MarketItem(Items.MELON_SLICE, 2),
            new MarketItem(Items.KELP, 1),
            new MarketItem(Items.NETHER_WART, 10),

            // --- Fishing Market ---
            new MarketItem(Items.COD, 5),
            new MarketItem(Items.SALMON, 8),
            new MarketItem(Items.PUFFERFISH, 25),
            new MarketItem(Items.TROPICAL_FISH, 30)
    );
}
