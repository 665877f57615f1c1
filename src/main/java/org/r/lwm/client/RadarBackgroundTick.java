/*
 * Counts client ticks and, on every twentieth one, passes the two shared static lists to
 * Polygon.tickBackgroundWarnings. This way the warning checks run whether or not any screen is
 * open. The lists are public and start empty, so they hold whatever other classes put in them.
 */
package org.r.lwm.client;

import java.util.ArrayList;
import java.util.List;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;

import org.r.lwm.Polygon;
import org.r.lwm.TornadoTrackerScreen;

@EventBusSubscriber(modid = "lwm", value = Dist.CLIENT)
public class RadarBackgroundTick {

    // Global, live lists used by the background warning checks
    public static List<TornadoTrackerScreen.StormCell> globalActiveCells = new ArrayList<>();
    public static List<Polygon.CustomPolygon> globalCustomPolygons = new ArrayList<>();

    private static int tickDelay = 0;

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        tickDelay++;
        
        // At 20 ticks per second this fires about once a second. Resetting to zero keeps the
        // counter small.
        if (tickDelay >= 20) {
            tickDelay = 0;
            
            // Use the shared background method once per second
            Polygon.tickBackgroundWarnings(globalActiveCells, globalCustomPolygons);
        }
    }
}
