// Stand-in for PMWeather's WeatherHandler (PMWeather): the storm cells of one dimension.
package dev.protomanly.pmweather.weather;

import dev.protomanly.pmweather.data.DataAttachments;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.ChunkAccess;

public class WeatherHandler {
    public final Level level;
    public final List<Storm> storms = new ArrayList<>();

    public WeatherHandler(Level level) { this.level = level; }

    /** Adds a cell: centre, radius (blocks), peak dBZ, motion and rotation speed (m/s). */
    public Storm addStorm(double x, double z, double radius, double dbz, double vx, double vz, double rot) {
        Storm storm = new Storm(x, z, radius, (float) dbz, (float) vx, (float) vz, (float) rot);
        storms.add(storm);
        return storm;
    }

    /** Strongest storm echo at a point {@code ticks} from now, or null when no cell covers it. */
    public Storm strongestAt(double x, double z, int ticks) {
        Storm best = null;
        float bestDbz = 0;
        for (Storm s : storms) {
            float d = s.dbzAt(x, z, ticks);
            if (d > bestDbz) { bestDbz = d; best = s; }
        }
        return best;
    }

    public float dbzAt(double x, double z, int ticks) {
        Storm s = strongestAt(x, z, ticks);
        return s == null ? 0 : s.dbzAt(x, z, ticks);
    }

    /** 0..1: how close the point is to storm air (humid inflow reaches three radii out). */
    public float humidity(double x, double z, int ticks) {
        double h = 0;
        for (Storm s : storms) h = Math.max(h, s.weight(x, z, ticks, 3));
        return (float) h;
    }

    /** Moves every cell by its motion, and wets the loaded chunks under rain once a second. */
    public void tick() {
        for (Storm s : storms) { s.x += s.vx / 20.0; s.z += s.vz / 20.0; }
        if (level.getGameTime() % 20 != 0) return;
        Set<Long> wetted = new HashSet<>();
        for (Storm s : storms) {
            int r = (int) Math.ceil(s.radius / 16);
            int cx0 = (int) Math.floor(s.x / 16), cz0 = (int) Math.floor(s.z / 16);
            for (int cx = cx0 - r; cx <= cx0 + r; cx++) {
                for (int cz = cz0 - r; cz <= cz0 + r; cz++) {
                    if (!level.getChunkSource().hasChunk(cx, cz) || !wetted.add(((long) cx << 32) ^ (cz & 0xFFFFFFFFL))) continue;
                    float precip = dbzAt(cx * 16 + 8, cz * 16 + 8, 0) / 75f;
                    if (precip < 0.05f) continue;
                    ChunkAccess chunk = level.getChunk(new BlockPos(cx * 16 + 8, 64, cz * 16 + 8));
                    float moisture = chunk.hasData(DataAttachments.MOISTURE) ? chunk.getData(DataAttachments.MOISTURE) : 0f;
                    chunk.setData(DataAttachments.MOISTURE, Math.min(100f, moisture + precip * 2f));
                }
            }
        }
    }
}
