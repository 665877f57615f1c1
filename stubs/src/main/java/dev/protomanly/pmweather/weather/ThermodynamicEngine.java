// Stand-in for PMWeather's ThermodynamicEngine (PMWeather): surface air from the storms.
package dev.protomanly.pmweather.weather;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ThermodynamicEngine {
    public record AtmosphericDataPoint(float temperature, float dewpoint, float precip) {}

    public static AtmosphericDataPoint samplePoint(WeatherHandler handler, Vec3 pos, Level level, Object context, int timeOffset) {
        float precip = Math.min(1f, handler.dbzAt(pos.x, pos.z, timeOffset) / 75f), humidity = 0;
        if (level.isRainingAt(BlockPos.containing(pos.x, pos.y, pos.z))) precip = Math.max(precip, 0.2f); // the level's light rain
        for (Storm s : handler.storms) humidity = Math.max(humidity, (float) s.weight(pos.x, pos.z, timeOffset, 3));
        double day = Math.cos(Math.PI * ((level.getDayTime() + timeOffset) % 24000 - 9000) / 12000);
        float temperature = (float) (20 + 8 * day - 0.0065 * (pos.y - 63)) - 6f * precip;
        return new AtmosphericDataPoint(temperature, Math.min(temperature, 6f + 14f * humidity), precip);
    }
}
