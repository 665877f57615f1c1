// Stand-in for Minecraft 1.21.1 net.minecraft.client.renderer.EffectInstance: a post-processing program read from shaders/program/<name>.json.
package net.minecraft.client.renderer;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.shaders.AbstractUniform;
import com.mojang.blaze3d.shaders.Uniform;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;

public class EffectInstance implements AutoCloseable {
    private static final AbstractUniform DUMMY = new AbstractUniform();
    private final String name;
    private final Map<String, Uniform> uniforms = new LinkedHashMap<>();

    public EffectInstance(String name) throws IOException {
        this.name = name;
        ResourceLocation id = ResourceLocation.parse(name);
        String path = "shaders/program/" + id.getPath() + ".json";
        InputStream in = open(id.getNamespace(), path);
        if (in == null) {
            // The vanilla programs (blit, blur, ...) ship with the game, not with the mod; their uniforms are not modelled.
            if (id.getNamespace().equals("minecraft")) return;
            throw new FileNotFoundException("assets/" + id.getNamespace() + "/" + path);
        }
        JsonObject json;
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            json = JsonParser.parseReader(reader).getAsJsonObject();
        }
        for (String stage : new String[]{"vertex", "fragment"}) {
            if (!json.has(stage)) continue;
            ResourceLocation shader = ResourceLocation.parse(json.get(stage).getAsString());
            String file = "shaders/program/" + shader.getPath() + (stage.equals("vertex") ? ".vsh" : ".fsh");
            if (!shader.getNamespace().equals("minecraft")) {
                try (InputStream s = open(shader.getNamespace(), file)) {
                    if (s == null) throw new FileNotFoundException("assets/" + shader.getNamespace() + "/" + file);
                }
            }
        }
        if (json.has("uniforms")) {
            for (JsonElement e : json.getAsJsonArray("uniforms")) {
                JsonObject u = e.getAsJsonObject();
                String uname = u.get("name").getAsString();
                JsonArray values = u.has("values") ? u.getAsJsonArray("values") : new JsonArray();
                int count = u.has("count") ? u.get("count").getAsInt() : values.size();
                Uniform uniform = new Uniform(uname, u.has("type") ? u.get("type").getAsString() : "float", Math.max(1, count));
                float[] init = new float[values.size()];
                for (int i = 0; i < init.length; i++) init[i] = values.get(i).getAsFloat();
                uniform.set(init);
                uniforms.put(uname, uniform);
            }
        }
    }

    static InputStream open(String namespace, String path) {
        return EffectInstance.class.getClassLoader().getResourceAsStream("assets/" + namespace + "/" + path);
    }

    public String getName() { return name; }

    /** The uniform the program declares under that name, or null. */
    public Uniform getUniform(String uniformName) { return uniforms.get(uniformName); }

    /** The uniform, or a dummy that ignores what is set when the program has none of that name. */
    public AbstractUniform safeGetUniform(String uniformName) {
        Uniform u = uniforms.get(uniformName);
        return u != null ? u : DUMMY;
    }

    public Collection<Uniform> getUniforms() { return uniforms.values(); }

    @Override
    public void close() {}

    @Override
    public String toString() { return name + " " + uniforms.values(); }
}
