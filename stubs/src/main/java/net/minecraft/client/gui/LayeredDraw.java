// Stand-in for Minecraft 1.21.1 net.minecraft.client.gui.LayeredDraw: the HUD layers.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.DeltaTracker;

public class LayeredDraw {
    private final List<Layer> layers = new ArrayList<>();

    public LayeredDraw add(Layer layer) {
        layers.add(layer);
        return this;
    }

    public void render(GuiGraphics graphics, DeltaTracker deltaTracker) {
        graphics.pose().pushPose();
        for (Layer layer : layers) {
            layer.render(graphics, deltaTracker);
            graphics.pose().translate(0f, 0f, 200f);
        }
        graphics.pose().popPose();
    }

    public interface Layer {
        void render(GuiGraphics graphics, DeltaTracker deltaTracker);
    }
}
