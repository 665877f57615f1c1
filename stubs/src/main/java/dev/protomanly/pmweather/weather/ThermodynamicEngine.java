// Stand-in for PMWeather's ThermodynamicEngine (PMWeather): surface air computed from the storm cells and the time.
package dev.protomanly.pmweather.weather;

import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import org.jetbrains.annotations.Nullable;

public class ThermodynamicEngine {
    /** temperature and dewpoint in °C, pressure in hPa, precip 0..1. */
    public record AtmosphericDataPoint(float temperature, float dewpoint, float pressure, float precip) {}

    /** Samples the air at {@code pos}, {@code timeOffset} ticks from now; {@code context} is unused (callers pass null). */
    public static AtmosphericDataPoint samplePoint(WeatherHandler handler, Vec3 pos, Level level, @Nullable Object context, int timeOffset) {
        long time = level.getDayTime() + timeOffset;
        // warmest at 15:00 (day time 9000), coolest at 03:00; cooler with height above sea level
        float temperature = 20f + 8f * (float) Math.cos(2 * Math.PI * ((time % 24000) - 9000) / 24000.0)
                - 6.5f * (float) (pos.y - 63) / 1000f;
        float precip = Math.min(1f, handler.dbzAt(pos.x, pos.z, timeOffset) / 75f);
        float humidity = handler.humidity(pos.x, pos.z, timeOffset);
        temperature -= 6f * precip; // rain-cooled air
        float dewpoint = Math.min(temperature, 6f + 14f * humidity);
        float pressure = 1013f - 6f * humidity - 4f * precip;
        return new AtmosphericDataPoint(temperature, dewpoint, pressure, precip);
    }
}
