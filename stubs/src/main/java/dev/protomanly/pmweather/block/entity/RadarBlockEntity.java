// Stand-in for PMWeather's RadarBlockEntity (PMWeather): scans storms into radar maps.
package dev.protomanly.pmweather.block.entity;

import dev.protomanly.pmweather.PMWeather;
import dev.protomanly.pmweather.config.ClientConfig;
import dev.protomanly.pmweather.event.GameBusEvents;
import dev.protomanly.pmweather.weather.WeatherHandler;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class RadarBlockEntity extends BlockEntity {
    public int tickCount;
    // key (x+res+1) + (z+res+1)*(2*res+1); dBZ/75, and m/s away from the radar
    private final Map<Long, Float> reflectivityMap = new HashMap<>();
    private final Map<Long, Float> velocityMap = new HashMap<>();
    private boolean hasRangeUpgrade;

    public RadarBlockEntity(BlockPos pos, BlockState state) { super(PMWeather.RADAR_BLOCK_ENTITY, pos, state); }

    public void tick() {
        if (++tickCount < 60) return;
        tickCount = 0;
        reflectivityMap.clear();
        velocityMap.clear();
        WeatherHandler handler = GameBusEvents.MANAGERS.get(level.dimension());
        int res = ClientConfig.radarResolution;
        double step = (hasRangeUpgrade ? 8192.0 : 2048.0) / res, rx = worldPosition.getX() + 0.5, rz = worldPosition.getZ() + 0.5;
        for (int x = -res; x <= res && handler != null; x++) {
            for (int z = -res; z <= res; z++) {
                double dx = x * step, dz = z * step;
                float dbz = handler.dbzAt(rx + dx, rz + dz, 0);
                if (dbz <= 0) continue;
                long key = (x + res + 1) + (long) (z + res + 1) * (2 * res + 1);
                double[] wind = handler.windAt(rx + dx, rz + dz);
                reflectivityMap.put(key, dbz / 75f);
                velocityMap.put(key, x == 0 && z == 0 ? 0f : (float) ((wind[0] * dx + wind[1] * dz) / Math.hypot(dx, dz)));
            }
        }
        setChanged();
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        tag.putBoolean("hasRangeUpgrade", hasRangeUpgrade);
        tag.putInt("tickCount", tickCount);
        tag.putInt("ReflectivityEntries", reflectivityMap.size());
        tag.putInt("VelocityEntries", velocityMap.size());
        tag.putFloat("PeakDBZ", 75f * reflectivityMap.values().stream().reduce(0f, Math::max));
        tag.putFloat("PeakInbound", velocityMap.values().stream().reduce(0f, Math::min));
        tag.putFloat("PeakOutbound", velocityMap.values().stream().reduce(0f, Math::max));
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        hasRangeUpgrade = tag.getBoolean("hasRangeUpgrade");
        tickCount = tag.getInt("tickCount");
    }
}
