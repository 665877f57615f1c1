// Stand-in for PMWeather's mod class (PMWeather): registers its radar, station and meter, and runs the weather.
package dev.protomanly.pmweather;

import dev.protomanly.pmweather.block.MeterBlock;
import dev.protomanly.pmweather.block.MetarBlock;
import dev.protomanly.pmweather.block.RadarBlock;
import dev.protomanly.pmweather.block.entity.MeterBlockEntity;
import dev.protomanly.pmweather.block.entity.RadarBlockEntity;
import dev.protomanly.pmweather.event.GameBusEvents;
import dev.protomanly.pmweather.weather.WeatherHandler;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.LevelTickEvent;

public class PMWeather {
    public static final String MODID = "pmweather";
    public static RadarBlock RADAR;
    public static MetarBlock METAR;
    public static MeterBlock METER;
    public static BlockEntityType<RadarBlockEntity> RADAR_BLOCK_ENTITY;
    public static BlockEntityType<MeterBlockEntity> METER_BLOCK_ENTITY;

    /** Called once by the host after vanilla Blocks/Items: registers the content and ticks each server dimension's weather. */
    public static void registerContent() {
        RADAR = block("radar", new RadarBlock(BlockBehaviour.Properties.of()));
        METAR = block("metar", new MetarBlock(BlockBehaviour.Properties.of()));
        METER = block("meter", new MeterBlock(BlockBehaviour.Properties.of()));
        RADAR_BLOCK_ENTITY = Registry.register(BuiltInRegistries.BLOCK_ENTITY_TYPE, id("radar"),
                BlockEntityType.Builder.of(RadarBlockEntity::new, RADAR).build(null));
        METER_BLOCK_ENTITY = Registry.register(BuiltInRegistries.BLOCK_ENTITY_TYPE, id("meter"),
                BlockEntityType.Builder.of(MeterBlockEntity::new, METER).build(null));
        NeoForge.EVENT_BUS.addListener(LevelTickEvent.Post.class, event -> {
            if (event.getLevel().isClientSide()) return;
            WeatherHandler handler = GameBusEvents.MANAGERS.get(event.getLevel().dimension());
            if (handler != null) handler.tick();
        });
    }

    private static <B extends Block> B block(String name, B block) {
        Registry.register(BuiltInRegistries.BLOCK, id(name), block);
        Registry.register(BuiltInRegistries.ITEM, id(name), new BlockItem(block, new Item.Properties()));
        return block;
    }

    private static ResourceLocation id(String path) { return ResourceLocation.fromNamespaceAndPath(MODID, path); }
}
