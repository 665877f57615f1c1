// Stand-in for PMWeather's storm cell (PMWeather): a moving, rotating cell of rain.
package dev.protomanly.pmweather.weather;

public final class Storm {
    public double x, z;
    public final double radius;
    public final float dbz, vx, vz, rot;

    public Storm(double x, double z, double radius, float dbz, float vx, float vz, float rot) {
        this.x = x; this.z = z; this.radius = radius; this.dbz = dbz; this.vx = vx; this.vz = vz; this.rot = rot;
    }

    public double distance(double px, double pz, int ticks) { return Math.hypot(px - x - vx * ticks / 20.0, pz - z - vz * ticks / 20.0); }

    public float dbzAt(double px, double pz, int ticks) {
        double f = distance(px, pz, ticks) / radius;
        return f >= 1 ? 0 : (float) (dbz * (1 - f * f));
    }

    public double weight(double px, double pz, int ticks, double scale) {
        double f = distance(px, pz, ticks) / (radius * scale);
        return Math.exp(-f * f);
    }

    // its motion plus a counter-clockwise vortex
    public double[] windAt(double px, double pz) {
        double dx = px - x, dz = pz - z, d = Math.hypot(dx, dz), w = weight(px, pz, 0, 2), core = radius * 0.2;
        double spin = d < 1e-6 || d >= radius ? 0 : (d < core ? rot / core : rot * core / (d * d)) * (1 - d / radius);
        return new double[]{vx * w + dz * spin, vz * w - dx * spin};
    }

    @Override
    public String toString() { return "at " + (int) x + " " + (int) z + ", r " + radius + ", " + dbz + " dBZ"; }
}
