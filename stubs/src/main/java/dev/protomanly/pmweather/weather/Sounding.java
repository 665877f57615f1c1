// Stand-in for PMWeather's Sounding (PMWeather): severe-weather risk at a place from the storm cells near it.
package dev.protomanly.pmweather.weather;

import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Sounding {
    private final WeatherHandler handler;
    private final Vec3 pos;
    private final float instability;

    /** {@code step} and {@code top} (m) describe the vertical profile; the risk here uses the surface parcel only. */
    public Sounding(WeatherHandler handler, Vec3 pos, Level level, int step, int top, int timeOffset) {
        this.handler = handler;
        this.pos = pos;
        ThermodynamicEngine.AtmosphericDataPoint sfc = ThermodynamicEngine.samplePoint(handler, pos, level, null, timeOffset);
        // warm, moist surface air is unstable: 0 (cold/dry) .. 1
        this.instability = clamp((sfc.temperature() + sfc.dewpoint() - 10f) / 30f);
    }

    /** Risk (0..~2) {@code time} ticks from now: storm strength and rotation of the cells that reach the place. */
    public float getRisk(int time) {
        float risk = 0;
        for (Storm s : handler.storms) {
            float near = (float) s.weight(pos.x, pos.z, time, 4);
            float convection = clamp((s.dbz - 30f) / 45f), rotation = clamp(s.rot / 60f);
            risk = Math.max(risk, near * (0.7f * convection + 1.3f * rotation));
        }
        return risk * (0.5f + 0.5f * instability);
    }

    private static float clamp(float v) { return Math.max(0f, Math.min(1f, v)); }
}
