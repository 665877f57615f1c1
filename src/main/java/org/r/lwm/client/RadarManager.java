/*
 * Keeps the radar post-processing shader in step with Config.enableNeonRadar on each client tick.
 * It loads the shader when the option turns on or when no effect is active, and shuts the effect
 * down when the option turns off. While the option is on, it writes Config.neonIntensity into each
 * pass that declares a NeonIntensity uniform. It reaches the chain's private passes list through a
 * Field looked up once at class load. wasEnabledInConfig holds the previous tick's state, so a
 * shutdown happens only on an on-to-off change.
 */
package org.r.lwm.client;

import java.lang.reflect.Field;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.PostChain;
import net.minecraft.client.renderer.PostPass;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;

import org.r.lwm.Config;

@EventBusSubscriber(modid = "lwm", value = Dist.CLIENT, bus = EventBusSubscriber.Bus.GAME)
public class RadarManager {

    private static final ResourceLocation NEON_SHADER = ResourceLocation.parse("lwm:shaders/post/radar.json");
    private static boolean wasEnabledInConfig = false;
    private static Field passesField;

    static {
        // If this lookup fails, passesField stays null. The tick then skips the intensity update
        // but still loads and removes the shader.
        try {
            passesField = PostChain.class.getDeclaredField("passes");
            passesField.setAccessible(true);
        } catch (NoSuchFieldException e) {
            System.err.println("[LWM] Critical Error: Failed to reflect into PostChain.passes! Neon intensity dynamic config will not work.");
            e.printStackTrace();
        }
    }

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        Minecraft mc = Minecraft.getInstance();
        // With no world loaded the tick does nothing, and the remembered state is kept as it was.
        if (mc.level == null || mc.gameRenderer == null) return;

        boolean isEnabledInConfig = Config.enableNeonRadar;

        if (isEnabledInConfig) {
            // Reloading when currentEffect is null puts the shader back after something else has
            // cleared the active effect.
            if (!wasEnabledInConfig || mc.gameRenderer.currentEffect() == null) {
                mc.gameRenderer.loadEffect(NEON_SHADER);
                wasEnabledInConfig = true;
            }
            
            PostChain currentChain = mc.gameRenderer.currentEffect();
            if (currentChain != null && passesField != null) {
                try {
                    @SuppressWarnings("unchecked")
                    List<PostPass> passes = (List<PostPass>) passesField.get(currentChain);
                    for (PostPass pass : passes) {
                        if (pass.getEffect().getUniform("NeonIntensity") != null) {
                            // Push the configured intensity into the shader uniform
                            pass.getEffect().getUniform("NeonIntensity").set(Config.neonIntensity);
                        }
                    }
                } catch (IllegalAccessException ignored) {
                }
            }
        } else if (!isEnabledInConfig && wasEnabledInConfig) {
            mc.gameRenderer.shutdownEffect();
            wasEnabledInConfig = false;
        }
    }
}
