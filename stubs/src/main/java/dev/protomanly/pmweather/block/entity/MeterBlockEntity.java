// Stand-in for PMWeather's weather meter block entity (PMWeather): reads wind, dewpoint and rain where it stands.
package dev.protomanly.pmweather.block.entity;

import dev.protomanly.pmweather.PMWeather;
import dev.protomanly.pmweather.event.GameBusEvents;
import dev.protomanly.pmweather.weather.ThermodynamicEngine;
import dev.protomanly.pmweather.weather.WeatherHandler;
import dev.protomanly.pmweather.weather.WindEngine;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class MeterBlockEntity extends BlockEntity {
    public MeterBlockEntity(BlockPos pos, BlockState state) { super(PMWeather.METER_BLOCK_ENTITY, pos, state); }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        WeatherHandler handler = level == null ? null : GameBusEvents.MANAGERS.get(level.dimension());
        if (handler == null) return;
        tag.putFloat("WindSpeed", (float) WindEngine.getWind(worldPosition, level).length());
        ThermodynamicEngine.AtmosphericDataPoint air = ThermodynamicEngine.samplePoint(handler, worldPosition.getCenter(), level, null, 0);
        tag.putFloat("Temperature", air.temperature());
        tag.putFloat("Dewpoint", air.dewpoint());
        tag.putFloat("Precip", air.precip());
    }
}
