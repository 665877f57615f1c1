// Stand-in for Minecraft 1.21.1 net.minecraft.world.item.Items: the vanilla items the mod names, registered at class init.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class Items {
    /**
     * Apart from AIR and STONE, each entry is a plain Item even when it names a block such as
     * cobblestone or sand, so it places nothing, while Minecraft makes those block items.
     */
    public static final Item AIR = b(Blocks.AIR), AMETHYST_SHARD = i("amethyst_shard"), APPLE = i("apple"),
            ARMOR_STAND = i("armor_stand", 16), BAMBOO = i("bamboo"), BEETROOT = i("beetroot"),
            BEETROOT_SEEDS = i("beetroot_seeds"), BIRCH_LOG = i("birch_log"), BLAZE_ROD = i("blaze_rod"), BONE = i("bone"),
            BONE_MEAL = i("bone_meal"), BOOKSHELF = i("bookshelf"), BREAD = i("bread"), BRICKS = i("bricks"),
            BROWN_MUSHROOM = i("brown_mushroom"), CACTUS = i("cactus"), CARROT = i("carrot"), CHERRY_LOG = i("cherry_log"),
            CHERRY_SAPLING = i("cherry_sapling"), CHORUS_FRUIT = i("chorus_fruit"), COAL = i("coal"),
            COBBLESTONE = i("cobblestone"), COCOA_BEANS = i("cocoa_beans"), COD = i("cod"), COMPARATOR = i("comparator"),
            COOKED_BEEF = i("cooked_beef"), COOKED_PORKCHOP = i("cooked_porkchop"), COPPER_INGOT = i("copper_ingot"),
            CRIMSON_FUNGUS = i("crimson_fungus"), DIAMOND = i("diamond"), DIAMOND_PICKAXE = i("diamond_pickaxe", 1),
            DIRT = i("dirt"), DISPENSER = i("dispenser"), DROPPER = i("dropper"), EMERALD = i("emerald"),
            ENDER_PEARL = i("ender_pearl", 16), FEATHER = i("feather"), FISHING_ROD = i("fishing_rod", 1),
            FLINT_AND_STEEL = i("flint_and_steel", 1), FLOWER_POT = i("flower_pot"), GHAST_TEAR = i("ghast_tear"),
            GLASS = i("glass"), GLOWSTONE = i("glowstone"), GLOW_BERRIES = i("glow_berries"),
            GOLDEN_APPLE = i("golden_apple"), GOLD_INGOT = i("gold_ingot"), GRAVEL = i("gravel"),
            GUNPOWDER = i("gunpowder"), HONEY_BLOCK = i("honey_block"), HOPPER = i("hopper"), INK_SAC = i("ink_sac"),
            IRON_AXE = i("iron_axe", 1), IRON_INGOT = i("iron_ingot"), IRON_PICKAXE = i("iron_pickaxe", 1),
            KELP = i("kelp"), LANTERN = i("lantern"), LAPIS_LAZULI = i("lapis_lazuli"), LAVA_BUCKET = i("lava_bucket", 1),
            LEAD = i("lead"), LEATHER = i("leather"), LILY_PAD = i("lily_pad"), MAGMA_CREAM = i("magma_cream"),
            MELON = i("melon"), MELON_SEEDS = i("melon_seeds"), MELON_SLICE = i("melon_slice"), MUD = i("mud"),
            NAME_TAG = i("name_tag"), NETHERITE_INGOT = i("netherite_ingot"), NETHERITE_SCRAP = i("netherite_scrap"),
            NETHER_STAR = i("nether_star"), NETHER_WART = i("nether_wart"), OAK_LOG = i("oak_log"),
            OAK_SAPLING = i("oak_sapling"), OBSERVER = i("observer"), OBSIDIAN = i("obsidian"), PAINTING = i("painting"),
            PISTON = i("piston"), POTATO = i("potato"), PUFFERFISH = i("pufferfish"), PUMPKIN = i("pumpkin"),
            PUMPKIN_SEEDS = i("pumpkin_seeds"), QUARTZ = i("quartz"), RABBIT_HIDE = i("rabbit_hide"),
            RAW_COPPER = i("raw_copper"), RAW_GOLD = i("raw_gold"), RAW_IRON = i("raw_iron"), REDSTONE = i("redstone"),
            REDSTONE_TORCH = i("redstone_torch"), RED_MUSHROOM = i("red_mushroom"), REPEATER = i("repeater"),
            ROTTEN_FLESH = i("rotten_flesh"), SADDLE = i("saddle", 1), SALMON = i("salmon"), SAND = i("sand"),
            SEA_LANTERN = i("sea_lantern"), SEA_PICKLE = i("sea_pickle"), SHIELD = i("shield", 1),
            SHROOMLIGHT = i("shroomlight"), SHULKER_SHELL = i("shulker_shell"), SLIME_BALL = i("slime_ball"),
            SLIME_BLOCK = i("slime_block"), SMOOTH_STONE = i("smooth_stone"), SPIDER_EYE = i("spider_eye"),
            SPRUCE_LOG = i("spruce_log"), SPRUCE_SAPLING = i("spruce_sapling"), STICKY_PISTON = i("sticky_piston"),
            STONE = b(Blocks.STONE), STRING = i("string"), SUGAR_CANE = i("sugar_cane"),
            SWEET_BERRIES = i("sweet_berries"), TORCH = i("torch"), TROPICAL_FISH = i("tropical_fish"),
            WARPED_FUNGUS = i("warped_fungus"), WATER_BUCKET = i("water_bucket", 1), WHEAT = i("wheat"),
            WHEAT_SEEDS = i("wheat_seeds");

    private static Item i(String name) { return i(name, 64); }

    /**
     * Only a stack size is set, so the durability, food and other properties that Minecraft gives
     * these items are absent.
     */
    private static Item i(String name, int maxStackSize) {
        return Registry.register(BuiltInRegistries.ITEM, ResourceLocation.withDefaultNamespace(name),
                new Item(new Item.Properties().stacksTo(maxStackSize)));
    }

    private static Item b(Block block) {
        return Registry.register(BuiltInRegistries.ITEM, BuiltInRegistries.BLOCK.getKey(block), new BlockItem(block, new Item.Properties()));
    }
}
