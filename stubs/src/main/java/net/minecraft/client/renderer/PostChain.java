// Stand-in for Minecraft 1.21.1 net.minecraft.client.renderer.PostChain: a post-processing chain read from its JSON file.
package net.minecraft.client.renderer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.mojang.blaze3d.shaders.AbstractUniform;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import net.minecraft.resources.ResourceLocation;

public class PostChain implements AutoCloseable {
    private final String name;
    private final List<PostPass> passes = new ArrayList<>();

    public PostChain(ResourceLocation id) throws IOException {
        this.name = id.toString();
        InputStream in = EffectInstance.open(id.getNamespace(), id.getPath());
        if (in == null) throw new FileNotFoundException("assets/" + id.getNamespace() + "/" + id.getPath());
        JsonObject json;
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            json = JsonParser.parseReader(reader).getAsJsonObject();
        }
        Set<String> targets = new HashSet<>();
        targets.add("minecraft:main");
        if (json.has("targets")) {
            for (JsonElement t : json.getAsJsonArray("targets")) {
                targets.add(t.isJsonObject() ? t.getAsJsonObject().get("name").getAsString() : t.getAsString());
            }
        }
        if (!json.has("passes")) throw new JsonSyntaxException("Missing passes in " + id);
        for (JsonElement e : json.getAsJsonArray("passes")) {
            JsonObject p = e.getAsJsonObject();
            String in1 = p.get("intarget").getAsString();
            String out = p.get("outtarget").getAsString();
            if (!targets.contains(in1)) throw new JsonSyntaxException("Input target '" + in1 + "' does not exist in " + id);
            if (!targets.contains(out)) throw new JsonSyntaxException("Output target '" + out + "' does not exist in " + id);
            PostPass pass = new PostPass(p.get("name").getAsString(), in1, out);
            if (p.has("uniforms")) {
                for (JsonElement ue : p.getAsJsonArray("uniforms")) {
                    JsonObject u = ue.getAsJsonObject();
                    String uname = u.get("name").getAsString();
                    boolean vanilla = ResourceLocation.parse(pass.getName()).getNamespace().equals("minecraft");
                    if (pass.getEffect().getUniform(uname) == null && !vanilla) {
                        throw new JsonSyntaxException("Uniform '" + uname + "' does not exist for " + pass.getName());
                    }
                    AbstractUniform target = pass.getEffect().safeGetUniform(uname);
                    float[] v = new float[u.getAsJsonArray("values").size()];
                    for (int i = 0; i < v.length; i++) v[i] = u.getAsJsonArray("values").get(i).getAsFloat();
                    if (v.length == 1) target.set(v[0]);
                    else if (v.length == 2) target.set(v[0], v[1]);
                    else if (v.length == 3) target.set(v[0], v[1], v[2]);
                    else if (v.length >= 4) target.set(v[0], v[1], v[2], v[3]);
                }
            }
            passes.add(pass);
        }
    }

    public String getName() { return name; }

    @Override
    public void close() {
        for (PostPass p : passes) p.close();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(name);
        for (PostPass p : passes) sb.append("\n  pass ").append(p);
        return sb.toString();
    }
}
