/*
 * Holds shared item lists. The buy and sell fields point to the very same list objects as
 * MarketPrices, so both names always see the same entries. FARMABLE_ITEMS sets which items
 * FarmScreen offers and the order in which its grid shows them.
 */
package org.r.lwm;

import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public class ItemList {
    // Connect to the master list in MarketPrices
    public static final List<MarketPrices.MarketItem> BUY_ITEMS = MarketPrices.BUY_ITEMS;
    public static final List<MarketPrices.MarketItem> SELL_ITEMS = MarketPrices.SELL_ITEMS;

    /**
     * List.of builds an unmodifiable list with no null entries. Its order is the order of the
     * grid, filled left to right, eight per row, so reordering moves items on screen.
     */
    public static final List<Item> FARMABLE_ITEMS = List.of(
            // Crops
            Items.WHEAT,
            Items.CARROT,
            Items.POTATO,
            Items.BEETROOT,
            Items.BONE_MEAL,

            // Food / Plants
            Items.SUGAR_CANE,
            Items.PUMPKIN,
            Items.MELON_SLICE,
            Items.MELON,

            // Berries
            Items.SWEET_BERRIES,
            Items.GLOW_BERRIES,
            Items.COCOA_BEANS,

            // Fruit
            Items.APPLE,
            Items.GOLDEN_APPLE,
            // Misc
            Items.CACTUS,
            Items.BAMBOO,
            Items.KELP,
            Items.SEA_PICKLE,
            Items.NETHER_WART,
            Items.CHORUS_FRUIT,

            // Mushrooms
            Items.BROWN_MUSHROOM,
            Items.RED_MUSHROOM,
            Items.CRIMSON_FUNGUS,
            Items.WARPED_FUNGUS,

            // Seeds
            Items.WHEAT_SEEDS,
            Items.PUMPKIN_SEEDS,
            Items.MELON_SEEDS,
            Items.BEETROOT_SEEDS
    );
}
