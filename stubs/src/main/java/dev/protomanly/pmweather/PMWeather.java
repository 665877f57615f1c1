// Stand-in for PMWeather's mod class (PMWeather): registers its blocks and ticks the weather.
package dev.protomanly.pmweather;

import dev.protomanly.pmweather.block.MeterBlock;
import dev.protomanly.pmweather.block.MeterBlock.MeterBlockEntity;
import dev.protomanly.pmweather.block.MetarBlock;
import dev.protomanly.pmweather.block.RadarBlock;
import dev.protomanly.pmweather.block.entity.RadarBlockEntity;
import dev.protomanly.pmweather.event.GameBusEvents;
import dev.protomanly.pmweather.weather.WeatherHandler;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.LevelTickEvent;

public class PMWeather {
    public static BlockEntityType<RadarBlockEntity> RADAR_BLOCK_ENTITY;
    public static BlockEntityType<MeterBlockEntity> METER_BLOCK_ENTITY;

    // Blocks only: the host places them with setblock.
    public static void registerContent() {
        Block radar = Registry.register(BuiltInRegistries.BLOCK, id("radar"), new RadarBlock(Properties.of()));
        Registry.register(BuiltInRegistries.BLOCK, id("metar"), new MetarBlock(Properties.of()));
        Block meter = Registry.register(BuiltInRegistries.BLOCK, id("meter"), new MeterBlock(Properties.of()));
        RADAR_BLOCK_ENTITY = Registry.register(BuiltInRegistries.BLOCK_ENTITY_TYPE, id("radar"), BlockEntityType.Builder.of(RadarBlockEntity::new, radar).build(null));
        METER_BLOCK_ENTITY = Registry.register(BuiltInRegistries.BLOCK_ENTITY_TYPE, id("meter"), BlockEntityType.Builder.of(MeterBlockEntity::new, meter).build(null));
        NeoForge.EVENT_BUS.addListener(LevelTickEvent.Post.class, event -> {
            WeatherHandler handler = GameBusEvents.MANAGERS.get(event.getLevel().dimension());
            if (handler != null && !event.getLevel().isClientSide()) handler.tick();
        });
    }

    private static ResourceLocation id(String path) { return ResourceLocation.fromNamespaceAndPath("pmweather", path); }
}
