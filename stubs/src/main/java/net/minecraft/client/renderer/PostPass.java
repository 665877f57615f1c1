// Stand-in for Minecraft 1.21.1 net.minecraft.client.renderer.PostPass: one program step of a post chain.
package net.minecraft.client.renderer;

import java.io.IOException;

public class PostPass {
    private final EffectInstance effect;
    private final String targets;

    /**
     * Takes target names as plain strings, unlike Minecraft, which takes render targets.
     */
    public PostPass(String name, String inTarget, String outTarget) throws IOException {
        this.effect = new EffectInstance(name);
        this.targets = inTarget + " -> " + outTarget;
    }

    public EffectInstance getEffect() { return effect; }

    @Override
    public String toString() { return effect + " " + targets; }
}
