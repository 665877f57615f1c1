// Stand-in for Minecraft 1.21.1 net.minecraft.world.item.Items: the vanilla items the mod names, registered at class init.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class Items {
    public static final Item AIR = block(Blocks.AIR);
    public static final Item AMETHYST_SHARD = item("amethyst_shard", 64);
    public static final Item APPLE = item("apple", 64);
    public static final Item ARMOR_STAND = item("armor_stand", 16);
    public static final Item BAMBOO = block(Blocks.BAMBOO);
    public static final Item BEETROOT = item("beetroot", 64);
    public static final Item BEETROOT_SEEDS = item("beetroot_seeds", 64);
    public static final Item BIRCH_LOG = block(Blocks.BIRCH_LOG);
    public static final Item BLAZE_ROD = item("blaze_rod", 64);
    public static final Item BONE = item("bone", 64);
    public static final Item BONE_MEAL = item("bone_meal", 64);
    public static final Item BOOKSHELF = block(Blocks.BOOKSHELF);
    public static final Item BREAD = item("bread", 64);
    public static final Item BRICKS = block(Blocks.BRICKS);
    public static final Item BROWN_MUSHROOM = block(Blocks.BROWN_MUSHROOM);
    public static final Item CACTUS = block(Blocks.CACTUS);
    public static final Item CARROT = item("carrot", 64);
    public static final Item CHERRY_LOG = block(Blocks.CHERRY_LOG);
    public static final Item CHERRY_SAPLING = block(Blocks.CHERRY_SAPLING);
    public static final Item CHORUS_FRUIT = item("chorus_fruit", 64);
    public static final Item COAL = item("coal", 64);
    public static final Item COBBLESTONE = block(Blocks.COBBLESTONE);
    public static final Item COCOA_BEANS = item("cocoa_beans", 64);
    public static final Item COD = item("cod", 64);
    public static final Item COMPARATOR = block(Blocks.COMPARATOR);
    public static final Item COOKED_BEEF = item("cooked_beef", 64);
    public static final Item COOKED_PORKCHOP = item("cooked_porkchop", 64);
    public static final Item COPPER_INGOT = item("copper_ingot", 64);
    public static final Item CRIMSON_FUNGUS = block(Blocks.CRIMSON_FUNGUS);
    public static final Item DIAMOND = item("diamond", 64);
    public static final Item DIAMOND_PICKAXE = item("diamond_pickaxe", 1);
    public static final Item DIRT = block(Blocks.DIRT);
    public static final Item DISPENSER = block(Blocks.DISPENSER);
    public static final Item DROPPER = block(Blocks.DROPPER);
    public static final Item EMERALD = item("emerald", 64);
    public static final Item ENDER_PEARL = item("ender_pearl", 16);
    public static final Item FEATHER = item("feather", 64);
    public static final Item FISHING_ROD = item("fishing_rod", 1);
    public static final Item FLINT_AND_STEEL = item("flint_and_steel", 1);
    public static final Item FLOWER_POT = block(Blocks.FLOWER_POT);
    public static final Item GHAST_TEAR = item("ghast_tear", 64);
    public static final Item GLASS = block(Blocks.GLASS);
    public static final Item GLOWSTONE = block(Blocks.GLOWSTONE);
    public static final Item GLOW_BERRIES = item("glow_berries", 64);
    public static final Item GOLDEN_APPLE = item("golden_apple", 64);
    public static final Item GOLD_INGOT = item("gold_ingot", 64);
    public static final Item GRAVEL = block(Blocks.GRAVEL);
    public static final Item GUNPOWDER = item("gunpowder", 64);
    public static final Item HONEY_BLOCK = block(Blocks.HONEY_BLOCK);
    public static final Item HOPPER = block(Blocks.HOPPER);
    public static final Item INK_SAC = item("ink_sac", 64);
    public static final Item IRON_AXE = item("iron_axe", 1);
    public static final Item IRON_INGOT = item("iron_ingot", 64);
    public static final Item IRON_PICKAXE = item("iron_pickaxe", 1);
    public static final Item KELP = block(Blocks.KELP);
    public static final Item LANTERN = block(Blocks.LANTERN);
    public static final Item LAPIS_LAZULI = item("lapis_lazuli", 64);
    public static final Item LAVA_BUCKET = item("lava_bucket", 1);
    public static final Item LEAD = item("lead", 64);
    public static final Item LEATHER = item("leather", 64);
    public static final Item LILY_PAD = block(Blocks.LILY_PAD);
    public static final Item MAGMA_CREAM = item("magma_cream", 64);
    public static final Item MELON = block(Blocks.MELON);
    public static final Item MELON_SEEDS = item("melon_seeds", 64);
    public static final Item MELON_SLICE = item("melon_slice", 64);
    public static final Item MUD = block(Blocks.MUD);
    public static final Item NAME_TAG = item("name_tag", 64);
    public static final Item NETHERITE_INGOT = item("netherite_ingot", 64);
    public static final Item NETHERITE_SCRAP = item("netherite_scrap", 64);
    public static final Item NETHER_STAR = item("nether_star", 64);
    public static final Item NETHER_WART = block(Blocks.NETHER_WART);
    public static final Item OAK_LOG = block(Blocks.OAK_LOG);
    public static final Item OAK_SAPLING = block(Blocks.OAK_SAPLING);
    public static final Item OBSERVER = block(Blocks.OBSERVER);
    public static final Item OBSIDIAN = block(Blocks.OBSIDIAN);
    public static final Item PAINTING = item("painting", 64);
    public static final Item PISTON = block(Blocks.PISTON);
    public static final Item POTATO = item("potato", 64);
    public static final Item PUFFERFISH = item("pufferfish", 64);
    public static final Item PUMPKIN = block(Blocks.PUMPKIN);
    public static final Item PUMPKIN_SEEDS = item("pumpkin_seeds", 64);
    public static final Item QUARTZ = item("quartz", 64);
    public static final Item RABBIT_HIDE = item("rabbit_hide", 64);
    public static final Item RAW_COPPER = item("raw_copper", 64);
    public static final Item RAW_GOLD = item("raw_gold", 64);
    public static final Item RAW_IRON = item("raw_iron", 64);
    public static final Item REDSTONE = item("redstone", 64);
    public static final Item REDSTONE_TORCH = block(Blocks.REDSTONE_TORCH);
    public static final Item RED_MUSHROOM = block(Blocks.RED_MUSHROOM);
    public static final Item REPEATER = block(Blocks.REPEATER);
    public static final Item ROTTEN_FLESH = item("rotten_flesh", 64);
    public static final Item SADDLE = item("saddle", 1);
    public static final Item SALMON = item("salmon", 64);
    public static final Item SAND = block(Blocks.SAND);
    public static final Item SEA_LANTERN = block(Blocks.SEA_LANTERN);
    public static final Item SEA_PICKLE = block(Blocks.SEA_PICKLE);
    public static final Item SHIELD = item("shield", 1);
    public static final Item SHROOMLIGHT = block(Blocks.SHROOMLIGHT);
    public static final Item SHULKER_SHELL = item("shulker_shell", 64);
    public static final Item SLIME_BALL = item("slime_ball", 64);
    public static final Item SLIME_BLOCK = block(Blocks.SLIME_BLOCK);
    public static final Item SMOOTH_STONE = block(Blocks.SMOOTH_STONE);
    public static final Item SPIDER_EYE = item("spider_eye", 64);
    public static final Item SPRUCE_LOG = block(Blocks.SPRUCE_LOG);
    public static final Item SPRUCE_SAPLING = block(Blocks.SPRUCE_SAPLING);
    public static final Item STICKY_PISTON = block(Blocks.STICKY_PISTON);
    public static final Item STONE = block(Blocks.STONE);
    public static final Item STRING = item("string", 64);
    public static final Item SUGAR_CANE = block(Blocks.SUGAR_CANE);
    public static final Item SWEET_BERRIES = item("sweet_berries", 64);
    public static final Item TORCH = block(Blocks.TORCH);
    public static final Item TROPICAL_FISH = item("tropical_fish", 64);
    public static final Item WARPED_FUNGUS = block(Blocks.WARPED_FUNGUS);
    public static final Item WATER_BUCKET = item("water_bucket", 1);
    public static final Item WHEAT = item("wheat", 64);
    public static final Item WHEAT_SEEDS = item("wheat_seeds", 64);

    private static Item item(String name, int maxStackSize) {
        return Registry.register(BuiltInRegistries.ITEM, ResourceLocation.fromNamespaceAndPath("minecraft", name),
                new Item(new Item.Properties().stacksTo(maxStackSize)));
    }

    /** The block's item, under the block's own id. */
    private static Item block(Block block) {
        return Registry.register(BuiltInRegistries.ITEM, BuiltInRegistries.BLOCK.getKey(block), new BlockItem(block, new Item.Properties()));
    }
}
