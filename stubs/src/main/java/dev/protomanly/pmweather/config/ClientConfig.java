// Stand-in for PMWeather's ClientConfig (PMWeather): the radar grid half-size.
package dev.protomanly.pmweather.config;

public class ClientConfig {
    public static int radarResolution = 64;
}
