// Stand-in for PMWeather's RadarBlockEntity (PMWeather): scans the storm cells into reflectivity and velocity maps.
package dev.protomanly.pmweather.block.entity;

import dev.protomanly.pmweather.PMWeather;
import dev.protomanly.pmweather.config.ClientConfig;
import dev.protomanly.pmweather.event.GameBusEvents;
import dev.protomanly.pmweather.weather.Storm;
import dev.protomanly.pmweather.weather.WeatherHandler;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class RadarBlockEntity extends BlockEntity {
    private static final int SCAN_INTERVAL = 60;
    public int tickCount;
    /** Cell key (x+res+1) + (z+res+1)*(2*res+1) -> dBZ/75 (reflectivity) or m/s, + away from the radar (velocity). */
    private final Map<Long, Float> reflectivityMap = new HashMap<>();
    private final Map<Long, Float> velocityMap = new HashMap<>();
    private boolean hasRangeUpgrade;

    public RadarBlockEntity(BlockPos pos, BlockState state) { super(PMWeather.RADAR_BLOCK_ENTITY, pos, state); }

    public void tick() {
        if (++tickCount < SCAN_INTERVAL) return;
        tickCount = 0;
        scan();
    }

    private void scan() {
        reflectivityMap.clear();
        velocityMap.clear();
        WeatherHandler handler = level == null ? null : GameBusEvents.MANAGERS.get(level.dimension());
        if (handler == null) return;
        int res = Math.max(1, ClientConfig.radarResolution), grid = 2 * res + 1;
        double step = (hasRangeUpgrade ? 8192.0 : 2048.0) / res;
        double rx = worldPosition.getX() + 0.5, rz = worldPosition.getZ() + 0.5;
        for (int x = -res; x <= res; x++) {
            for (int z = -res; z <= res; z++) {
                double px = rx + x * step, pz = rz + z * step;
                Storm storm = handler.strongestAt(px, pz, 0);
                if (storm == null) continue;
                long key = (x + res + 1) + (long) (z + res + 1) * grid;
                reflectivityMap.put(key, storm.dbzAt(px, pz, 0) / 75f);
                double dist = Math.hypot(px - rx, pz - rz);
                double[] wind = storm.windAt(px, pz, 0);
                velocityMap.put(key, dist < 1e-6 ? 0f : (float) ((wind[0] * (px - rx) + wind[1] * (pz - rz)) / dist));
            }
        }
        setChanged();
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        tag.putBoolean("hasRangeUpgrade", hasRangeUpgrade);
        tag.putInt("tickCount", tickCount);
        float peak = 0, in = 0, out = 0;
        for (float v : reflectivityMap.values()) peak = Math.max(peak, v * 75f);
        for (float v : velocityMap.values()) { in = Math.min(in, v); out = Math.max(out, v); }
        tag.putInt("ReflectivityEntries", reflectivityMap.size());
        tag.putInt("VelocityEntries", velocityMap.size());
        tag.putFloat("PeakDBZ", peak);
        tag.putFloat("PeakInbound", in);
        tag.putFloat("PeakOutbound", out);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        hasRangeUpgrade = tag.getBoolean("hasRangeUpgrade");
        tickCount = tag.getInt("tickCount");
    }
}
