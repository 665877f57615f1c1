// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.block.Blocks: the vanilla blocks this world and the mod use.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.material.MapColor;

public class Blocks {
    /**
     * All of these are plain Blocks here, while Minecraft gives grass block, short grass, fern and
     * tall grass their own subclasses.
     */
    public static final Block AIR = r("air", Properties.of().replaceable().noCollission()),
            STONE = r("stone", Properties.of().mapColor(MapColor.STONE)),
            GRASS_BLOCK = r("grass_block", Properties.of().mapColor(MapColor.GRASS)),
            SHORT_GRASS = r("short_grass", plant()),
            FERN = r("fern", plant()),
            TALL_GRASS = r("tall_grass", plant());

    private static Properties plant() { return Properties.of().mapColor(MapColor.PLANT).noCollission().replaceable(); }

    private static Block r(String name, Properties properties) {
        return Registry.register(BuiltInRegistries.BLOCK, ResourceLocation.withDefaultNamespace(name), new Block(properties));
    }
}
