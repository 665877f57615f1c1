/*
 * Loads the VHS post-processing shader on every client tick while Config.enableVhsShader is set.
 * It shuts the current effect down once, when the option goes from on to off. wasEnabledInConfig
 * records whether the previous tick had the option on, so the shutdown runs only on that change.
 */
package org.r.lwm.client;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;

import org.r.lwm.Config;

@EventBusSubscriber(modid = "lwm", value = Dist.CLIENT, bus = EventBusSubscriber.Bus.GAME)
public class VhsManager {

    private static final ResourceLocation VHS_EFFECT = ResourceLocation.parse("lwm:shaders/post/vhs.json");
    private static boolean wasEnabledInConfig = false;

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        Minecraft mc = Minecraft.getInstance();
        // With no world loaded nothing changes, and the remembered state is kept.
        if (mc.level == null || mc.gameRenderer == null) return;

        boolean isEnabledInConfig = Config.enableVhsShader;

        if (isEnabledInConfig) {
            // Re-applied every tick while enabled
            mc.gameRenderer.loadEffect(VHS_EFFECT);
            wasEnabledInConfig = true;
        } else if (!isEnabledInConfig && wasEnabledInConfig) {
            mc.gameRenderer.shutdownEffect();
            wasEnabledInConfig = false;
        }
    }
}
