// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.block.Blocks: the vanilla blocks this world and the mod use.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.material.MapColor;

public class Blocks {
    public static final Block AIR = register("air", Properties.of().replaceable().noCollission().air());
    public static final Block STONE = register("stone", solid(MapColor.STONE, 1.5F).requiresCorrectToolForDrops());
    public static final Block GRASS_BLOCK = register("grass_block", solid(MapColor.GRASS, 0.6F).sound(SoundType.GRASS));
    public static final Block DIRT = register("dirt", solid(MapColor.DIRT, 0.5F).sound(SoundType.GRAVEL));
    public static final Block COBBLESTONE = register("cobblestone", solid(MapColor.STONE, 2.0F).requiresCorrectToolForDrops());
    public static final Block SMOOTH_STONE = register("smooth_stone", solid(MapColor.STONE, 2.0F).requiresCorrectToolForDrops());
    public static final Block SAND = register("sand", solid(MapColor.SAND, 0.5F).sound(SoundType.SAND));
    public static final Block GRAVEL = register("gravel", solid(MapColor.STONE, 0.6F).sound(SoundType.GRAVEL));
    public static final Block MUD = register("mud", solid(MapColor.TERRACOTTA_WHITE, 0.5F));
    public static final Block OBSIDIAN = register("obsidian", solid(MapColor.COLOR_BLACK, 50.0F).requiresCorrectToolForDrops());
    public static final Block BRICKS = register("bricks", solid(MapColor.COLOR_RED, 2.0F).requiresCorrectToolForDrops());
    public static final Block BOOKSHELF = register("bookshelf", solid(MapColor.WOOD, 1.5F).sound(SoundType.WOOD));
    public static final Block OAK_LOG = register("oak_log", solid(MapColor.WOOD, 2.0F).sound(SoundType.WOOD));
    public static final Block SPRUCE_LOG = register("spruce_log", solid(MapColor.PODZOL, 2.0F).sound(SoundType.WOOD));
    public static final Block BIRCH_LOG = register("birch_log", solid(MapColor.SAND, 2.0F).sound(SoundType.WOOD));
    public static final Block CHERRY_LOG = register("cherry_log", solid(MapColor.TERRACOTTA_WHITE, 2.0F).sound(SoundType.WOOD));
    public static final Block GLASS = register("glass", solid(MapColor.NONE, 0.3F).noOcclusion().sound(SoundType.GLASS));
    public static final Block GLOWSTONE = register("glowstone", solid(MapColor.SAND, 0.3F).sound(SoundType.GLASS));
    public static final Block SEA_LANTERN = register("sea_lantern", solid(MapColor.QUARTZ, 0.3F).sound(SoundType.GLASS));
    public static final Block SHROOMLIGHT = register("shroomlight", solid(MapColor.COLOR_RED, 1.0F));
    public static final Block MELON = register("melon", solid(MapColor.COLOR_LIGHT_GREEN, 1.0F).sound(SoundType.WOOD));
    public static final Block PUMPKIN = register("pumpkin", solid(MapColor.COLOR_ORANGE, 1.0F).sound(SoundType.WOOD));
    public static final Block SLIME_BLOCK = register("slime_block", solid(MapColor.GRASS, 0.0F).noOcclusion().sound(SoundType.SLIME_BLOCK));
    public static final Block HONEY_BLOCK = register("honey_block", solid(MapColor.COLOR_ORANGE, 0.0F).noOcclusion());
    public static final Block DISPENSER = register("dispenser", solid(MapColor.STONE, 3.5F).requiresCorrectToolForDrops());
    public static final Block DROPPER = register("dropper", solid(MapColor.STONE, 3.5F).requiresCorrectToolForDrops());
    public static final Block OBSERVER = register("observer", solid(MapColor.STONE, 3.0F).requiresCorrectToolForDrops());
    public static final Block PISTON = register("piston", solid(MapColor.STONE, 1.5F).noOcclusion());
    public static final Block STICKY_PISTON = register("sticky_piston", solid(MapColor.STONE, 1.5F).noOcclusion());
    public static final Block HOPPER = register("hopper", solid(MapColor.STONE, 3.0F).noOcclusion().requiresCorrectToolForDrops());
    public static final Block CACTUS = register("cactus", solid(MapColor.PLANT, 0.4F).noOcclusion());
    public static final Block LANTERN = register("lantern", solid(MapColor.METAL, 3.5F).noOcclusion().requiresCorrectToolForDrops());
    public static final Block FLOWER_POT = register("flower_pot", solid(MapColor.NONE, 0.0F).noOcclusion());
    public static final Block COMPARATOR = register("comparator", solid(MapColor.NONE, 0.0F).noOcclusion().sound(SoundType.STONE));
    public static final Block REPEATER = register("repeater", solid(MapColor.NONE, 0.0F).noOcclusion().sound(SoundType.STONE));
    public static final Block SEA_PICKLE = register("sea_pickle", solid(MapColor.COLOR_GREEN, 0.0F).noOcclusion());
    public static final Block SHORT_GRASS = register("short_grass", plant().replaceable());
    public static final Block FERN = register("fern", plant().replaceable());
    public static final Block TALL_GRASS = register("tall_grass", plant().replaceable());
    public static final Block OAK_SAPLING = register("oak_sapling", plant());
    public static final Block SPRUCE_SAPLING = register("spruce_sapling", plant());
    public static final Block CHERRY_SAPLING = register("cherry_sapling", plant());
    public static final Block BROWN_MUSHROOM = register("brown_mushroom", plant().mapColor(MapColor.COLOR_BROWN));
    public static final Block RED_MUSHROOM = register("red_mushroom", plant().mapColor(MapColor.COLOR_RED));
    public static final Block CRIMSON_FUNGUS = register("crimson_fungus", plant().mapColor(MapColor.COLOR_RED));
    public static final Block WARPED_FUNGUS = register("warped_fungus", plant().mapColor(MapColor.WATER));
    public static final Block NETHER_WART = register("nether_wart", plant().mapColor(MapColor.COLOR_RED));
    public static final Block SUGAR_CANE = register("sugar_cane", plant());
    public static final Block BAMBOO = register("bamboo", solid(MapColor.PLANT, 1.0F).noOcclusion().sound(SoundType.WOOD));
    public static final Block KELP = register("kelp", plant().mapColor(MapColor.WATER));
    public static final Block LILY_PAD = register("lily_pad", solid(MapColor.PLANT, 0.0F).noOcclusion().sound(SoundType.GRASS));
    public static final Block TORCH = register("torch", plant().mapColor(MapColor.NONE).sound(SoundType.WOOD));
    public static final Block REDSTONE_TORCH = register("redstone_torch", plant().mapColor(MapColor.NONE).sound(SoundType.WOOD));

    private static Properties solid(MapColor color, float strength) {
        return Properties.of().mapColor(color).strength(strength);
    }

    private static Properties plant() {
        return Properties.of().mapColor(MapColor.PLANT).noCollission().instabreak().sound(SoundType.GRASS);
    }

    private static Block register(String name, Properties properties) {
        return Registry.register(BuiltInRegistries.BLOCK, ResourceLocation.withDefaultNamespace(name), new Block(properties));
    }
}
