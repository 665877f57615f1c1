// Stand-in for Minecraft 1.21.1 net.minecraft.client.particle.ParticleEngine: particle providers, particles, spawn counts.
package net.minecraft.client.particle;

import com.google.gson.Gson;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;

public class ParticleEngine {
    private final Map<ResourceLocation, ParticleProvider<?>> providers = new HashMap<>();
    private final List<Particle> particles = new ArrayList<>();
    private final Map<String, Integer> spawned = new LinkedHashMap<>();

    public <T extends ParticleOptions> void register(ParticleType<T> type, ParticleProvider<T> provider) {
        providers.put(BuiltInRegistries.PARTICLE_TYPE.getKey(type), provider);
    }

    public <T extends ParticleOptions> void register(ParticleType<T> type, SpriteParticleRegistration<T> registration) {
        ResourceLocation id = BuiltInRegistries.PARTICLE_TYPE.getKey(type);
        List<TextureAtlasSprite> sprites = new ArrayList<>();
        InputStream in = getClass().getClassLoader().getResourceAsStream("assets/" + id.getNamespace() + "/particles/" + id.getPath() + ".json");
        if (in == null) System.err.println("[ParticleEngine] Missing particle description for " + id);
        else for (String t : new Gson().fromJson(new InputStreamReader(in), Description.class).textures()) sprites.add(new TextureAtlasSprite(ResourceLocation.parse(t)));
        if (sprites.isEmpty()) sprites.add(new TextureAtlasSprite(ResourceLocation.withDefaultNamespace("missingno")));
        providers.put(id, registration.create(new SpriteSet() {
            // Picks frame min(size-1, age*size/lifetime): with 4 frames, lifetime 8 and age 4 this
            // gives frame 2, while Minecraft's SpriteSet uses age*(size-1)/lifetime, which gives
            // frame 1.
            public TextureAtlasSprite get(int age, int lifetime) { return sprites.get(Math.min(sprites.size() - 1, age * sprites.size() / Math.max(1, lifetime))); }

            public TextureAtlasSprite get(RandomSource random) { return sprites.get(random.nextInt(sprites.size())); }
        }));
    }

    public boolean hasProvider(ResourceLocation type) { return providers.containsKey(type); }

    @SuppressWarnings("unchecked")
    public Particle createParticle(ParticleOptions options, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        ResourceLocation id = BuiltInRegistries.PARTICLE_TYPE.getKey(options.getType());
        spawned.merge(id.toString(), 1, Integer::sum);
        ParticleProvider<ParticleOptions> provider = (ParticleProvider<ParticleOptions>) providers.get(id);
        Particle particle = provider == null ? null : provider.createParticle(options, Minecraft.getInstance().level, x, y, z, xSpeed, ySpeed, zSpeed);
        if (particle != null) particles.add(particle);
        return particle;
    }

    public void tick() {
        // Ticks every particle in one list with no cap, while Minecraft keeps particles per render
        // type and limits how many each holds.
        for (Particle p : new ArrayList<>(particles)) p.tick();
        particles.removeIf(p -> !p.isAlive());
    }

    public Map<String, Integer> getSpawnCounts() { return spawned; }

    private record Description(List<String> textures) {}

    public interface SpriteParticleRegistration<T extends ParticleOptions> {
        ParticleProvider<T> create(SpriteSet sprites);
    }
}
