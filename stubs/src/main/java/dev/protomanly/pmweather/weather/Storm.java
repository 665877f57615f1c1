// Stand-in for PMWeather's storm cell (PMWeather): a moving, optionally rotating cell of rain.
package dev.protomanly.pmweather.weather;

public final class Storm {
    public double x, z;
    public final double radius;
    public final float dbz, vx, vz, rot;

    public Storm(double x, double z, double radius, float dbz, float vx, float vz, float rot) {
        this.x = x; this.z = z; this.radius = radius; this.dbz = dbz; this.vx = vx; this.vz = vz; this.rot = rot;
    }

    /** Centre X after {@code ticks} more ticks of motion (motion is in m/s = blocks/s). */
    public double xAt(int ticks) { return x + vx * ticks / 20.0; }
    public double zAt(int ticks) { return z + vz * ticks / 20.0; }

    public double distance(double px, double pz, int ticks) { return Math.hypot(px - xAt(ticks), pz - zAt(ticks)); }

    /** Reflectivity at a point: the peak in the core falling off to zero at the storm's edge. */
    public float dbzAt(double px, double pz, int ticks) {
        double f = distance(px, pz, ticks) / radius;
        return f >= 1 ? 0 : (float) (dbz * (1 - f * f));
    }

    /** Closeness weight: 1 at the centre, fading out over {@code scale} storm radii. */
    public double weight(double px, double pz, int ticks, double scale) {
        double f = distance(px, pz, ticks) / (radius * scale);
        return Math.exp(-f * f);
    }

    /** Wind the cell makes at a point: its motion (fading with distance) plus a counter-clockwise vortex. */
    public double[] windAt(double px, double pz, int ticks) {
        double dx = px - xAt(ticks), dz = pz - zAt(ticks), d = Math.hypot(dx, dz), w = weight(px, pz, ticks, 2);
        double wx = vx * w, wz = vz * w;
        if (d > 1e-6 && d < radius) {
            double core = radius * 0.2;
            double speed = (d < core ? rot * d / core : rot * core / d) * (1 - d / radius);
            wx += dz / d * speed;  // counter-clockwise on a north-up map (north is -z)
            wz += -dx / d * speed;
        }
        return new double[]{wx, wz};
    }
}
