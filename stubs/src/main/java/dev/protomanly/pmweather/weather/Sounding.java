// Stand-in for PMWeather's Sounding (PMWeather): severe-weather risk at a place.
package dev.protomanly.pmweather.weather;

import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Sounding {
    private final WeatherHandler handler;
    private final Vec3 pos;
    private final float instability;

    // Surface parcel only.
    public Sounding(WeatherHandler handler, Vec3 pos, Level level, int step, int top, int timeOffset) {
        this.handler = handler;
        this.pos = pos;
        ThermodynamicEngine.AtmosphericDataPoint sfc = ThermodynamicEngine.samplePoint(handler, pos, level, null, timeOffset);
        instability = clamp((sfc.temperature() + sfc.dewpoint() - 10f) / 30f);
    }

    public float getRisk(int time) {
        float risk = 0;
        for (Storm s : handler.storms) {
            float near = (float) s.weight(pos.x, pos.z, time, 4);
            risk = Math.max(risk, near * (0.7f * clamp((s.dbz - 30f) / 45f) + 1.3f * clamp(s.rot / 60f)));
        }
        return risk * (0.5f + 0.5f * instability);
    }

    private static float clamp(float v) { return Math.max(0f, Math.min(1f, v)); }
}
