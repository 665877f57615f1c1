// Stand-in for PMWeather's ClientConfig (PMWeather): the radar grid half-size.
package dev.protomanly.pmweather.config;

public class ClientConfig {
    /** Cells from the radar to the edge of its map, per axis. */
    public static int radarResolution = 64;
}
