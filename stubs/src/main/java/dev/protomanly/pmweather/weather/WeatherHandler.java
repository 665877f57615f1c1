// Stand-in for PMWeather's WeatherHandler (PMWeather): the storm cells of one dimension.
package dev.protomanly.pmweather.weather;

import dev.protomanly.pmweather.data.DataAttachments;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.ChunkAccess;

public class WeatherHandler {
    public final Level level;
    public final List<Storm> storms = new ArrayList<>();

    public WeatherHandler(Level level) { this.level = level; }

    public Storm addStorm(double x, double z, double radius, double dbz, double vx, double vz, double rot) {
        Storm storm = new Storm(x, z, radius, (float) dbz, (float) vx, (float) vz, (float) rot);
        storms.add(storm);
        return storm;
    }

    public float dbzAt(double x, double z, int ticks) {
        float dbz = 0;
        for (Storm s : storms) dbz = Math.max(dbz, s.dbzAt(x, z, ticks));
        return dbz;
    }

    public double[] windAt(double x, double z) {
        double[] wind = new double[2];
        for (Storm s : storms) {
            double[] w = s.windAt(x, z);
            wind[0] += w[0];
            wind[1] += w[1];
        }
        return wind;
    }

    public void tick() {
        for (Storm s : storms) {
            s.x += s.vx / 20.0;
            s.z += s.vz / 20.0;
            if (level.getGameTime() % 20 != 0) continue;
            int r = (int) (s.radius / 16) + 1, cx0 = (int) Math.floor(s.x / 16), cz0 = (int) Math.floor(s.z / 16);
            for (int cx = cx0 - r; cx <= cx0 + r; cx++) {
                for (int cz = cz0 - r; cz <= cz0 + r; cz++) {
                    float precip = s.dbzAt(cx * 16 + 8, cz * 16 + 8, 0) / 75f;
                    if (precip < 0.05f || !level.getChunkSource().hasChunk(cx, cz)) continue;
                    ChunkAccess chunk = level.getChunk(new BlockPos(cx * 16 + 8, 64, cz * 16 + 8));
                    chunk.setData(DataAttachments.MOISTURE, Math.min(100f, chunk.getData(DataAttachments.MOISTURE) + precip * 2f));
                }
            }
        }
    }
}
