// Stand-in for PMWeather's GameBusEvents (PMWeather): each dimension's weather.
package dev.protomanly.pmweather.event;

import dev.protomanly.pmweather.weather.WeatherHandler;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public class GameBusEvents {
    public static final Map<ResourceKey<Level>, WeatherHandler> MANAGERS = new HashMap<>();
}
