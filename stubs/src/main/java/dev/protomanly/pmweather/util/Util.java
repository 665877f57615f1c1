// Stand-in for PMWeather's Util (PMWeather): risk names and units.
package dev.protomanly.pmweather.util;

public class Util {
    private static final float[] LIMITS = {0.05f, 0.2f, 0.4f, 0.6f, 0.9f, 1.3f};
    private static final String[] NAMES = {"None", "TSTM", "MRGL", "SLGT", "ENH", "MDT", "HIGH"};

    public static String riskToString(float risk) {
        int i = 0;
        while (i < LIMITS.length && risk >= LIMITS[i]) i++;
        return NAMES[i];
    }

    public static float celsiusToFahrenheit(float celsius) { return celsius * 9f / 5f + 32f; }
}
