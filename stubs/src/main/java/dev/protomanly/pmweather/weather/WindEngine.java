// Stand-in for PMWeather's WindEngine (PMWeather): surface wind from the motion and rotation of nearby storm cells.
package dev.protomanly.pmweather.weather;

import dev.protomanly.pmweather.event.GameBusEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class WindEngine {
    /** Wind in m/s (x, 0, z); calm where the dimension has no weather or no storms. */
    public static Vec3 getWind(BlockPos pos, Level level) {
        WeatherHandler handler = GameBusEvents.MANAGERS.get(level.dimension());
        double wx = 0, wz = 0;
        if (handler != null) {
            for (Storm s : handler.storms) {
                double[] w = s.windAt(pos.getX() + 0.5, pos.getZ() + 0.5, 0);
                wx += w[0];
                wz += w[1];
            }
        }
        return new Vec3(wx, 0, wz);
    }
}
