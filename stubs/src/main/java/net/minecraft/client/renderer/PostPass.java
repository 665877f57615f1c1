// Stand-in for Minecraft 1.21.1 net.minecraft.client.renderer.PostPass: one program step of a post chain, from one target to another.
package net.minecraft.client.renderer;

import java.io.IOException;

public class PostPass implements AutoCloseable {
    private final EffectInstance effect;
    public final String inTarget;
    public final String outTarget;

    public PostPass(String name, String inTarget, String outTarget) throws IOException {
        this.effect = new EffectInstance(name);
        this.inTarget = inTarget;
        this.outTarget = outTarget;
    }

    public String getName() { return effect.getName(); }

    public EffectInstance getEffect() { return effect; }

    @Override
    public void close() { effect.close(); }

    @Override
    public String toString() { return effect + " " + inTarget + " -> " + outTarget; }
}
