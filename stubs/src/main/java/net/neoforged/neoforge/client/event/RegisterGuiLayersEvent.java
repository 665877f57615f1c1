// Stand-in for NeoForge 21.1 net.neoforged.neoforge.client.event.RegisterGuiLayersEvent: mod bus event to add layers to the in-game HUD.
package net.neoforged.neoforge.client.event;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterGuiLayersEvent extends Event implements IModBusEvent {
    private final LayeredDraw layers;
    private final Set<ResourceLocation> ids = new HashSet<>();

    public RegisterGuiLayersEvent(LayeredDraw layers) {
        this.layers = layers;
    }

    /** Adds the layer on top of every layer added so far. */
    public void registerAboveAll(ResourceLocation id, LayeredDraw.Layer layer) {
        if (!ids.add(id)) {
            throw new IllegalArgumentException("GUI layer " + id + " is already registered");
        }
        layers.add(layer);
    }
}
