// Stand-in for PMWeather's WindEngine (PMWeather): surface wind from the storms.
package dev.protomanly.pmweather.weather;

import dev.protomanly.pmweather.event.GameBusEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class WindEngine {
    public static Vec3 getWind(BlockPos pos, Level level) {
        WeatherHandler handler = GameBusEvents.MANAGERS.get(level.dimension());
        double[] w = handler == null ? new double[2] : handler.windAt(pos.getX() + 0.5, pos.getZ() + 0.5);
        return new Vec3(w[0], 0, w[1]);
    }
}
