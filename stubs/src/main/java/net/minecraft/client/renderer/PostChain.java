// Stand-in for Minecraft 1.21.1 net.minecraft.client.renderer.PostChain: a post-processing chain.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.shaders.Uniform;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.resources.ResourceLocation;

public class PostChain {
    private final String name;
    private final List<PostPass> passes = new ArrayList<>();

    public PostChain(ResourceLocation id) throws IOException {
        this.name = id.toString();
        for (EffectInstance.Json.Pass p : EffectInstance.read(id.getNamespace(), id.getPath()).passes()) {
            PostPass pass = new PostPass(p.name(), p.intarget(), p.outtarget());
            if (p.uniforms() != null) for (EffectInstance.Json.U u : p.uniforms()) {
                // A uniform that a vanilla program lacks is skipped here, while Minecraft reports
                // any missing uniform.
                Uniform target = pass.getEffect().getUniform(u.name());
                if (target != null) target.set(u.values());
                else if (!pass.getEffect().isVanilla()) throw new IOException("Uniform '" + u.name() + "' does not exist for " + pass.getEffect());
            }
            passes.add(pass);
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(name);
        for (PostPass p : passes) sb.append("\n  pass ").append(p);
        return sb.toString();
    }
}
