// Stand-in for Minecraft 1.21.1 net.minecraft.client.renderer.EffectInstance: a post-processing program.
package net.minecraft.client.renderer;

import com.google.gson.Gson;
import com.mojang.blaze3d.shaders.Uniform;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;

/**
 * Nothing is compiled: a non-vanilla program only has its .vsh and .fsh files checked for
 * existence and its JSON uniforms stored, while Minecraft compiles and links both shaders.
 */
public class EffectInstance {
    private final ResourceLocation id;
    private final Map<String, Uniform> uniforms = new LinkedHashMap<>();

    // vanilla programs are not here: no uniforms
    public EffectInstance(String name) throws IOException {
        id = ResourceLocation.parse(name);
        if (isVanilla()) return;
        Json program = read(id.getNamespace(), "shaders/program/" + id.getPath() + ".json");
        for (String file : new String[] {program.vertex() + ".vsh", program.fragment() + ".fsh"}) {
            ResourceLocation f = ResourceLocation.parse(file);
            String path = "assets/" + f.getNamespace() + "/shaders/program/" + f.getPath();
            if (!f.getNamespace().equals("minecraft") && EffectInstance.class.getClassLoader().getResource(path) == null) throw new FileNotFoundException(path);
        }
        if (program.uniforms() != null) for (Json.U u : program.uniforms()) {
            uniforms.put(u.name(), new Uniform(u.name(), u.count()));
            uniforms.get(u.name()).set(u.values());
        }
    }

    record Json(String vertex, String fragment, List<U> uniforms, List<Pass> passes) {
        record U(String name, int count, float[] values) {}

        record Pass(String name, String intarget, String outtarget, List<U> uniforms) {}
    }

    static Json read(String namespace, String path) throws IOException {
        InputStream in = EffectInstance.class.getClassLoader().getResourceAsStream("assets/" + namespace + "/" + path);
        if (in == null) throw new FileNotFoundException("assets/" + namespace + "/" + path);
        try (InputStreamReader r = new InputStreamReader(in)) {
            return new Gson().fromJson(r, Json.class);
        }
    }

    boolean isVanilla() { return id.getNamespace().equals("minecraft"); }

    public Uniform getUniform(String name) { return uniforms.get(name); }

    @Override
    public String toString() { return id + " " + uniforms.values(); }
}
