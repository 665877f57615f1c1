// Stand-in for Minecraft 1.21.1 net.minecraft.client.particle.ParticleEngine: particle providers per type, live particles and spawn counts.
package net.minecraft.client.particle;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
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
    private final Map<ParticleType<?>, ParticleProvider<?>> providers = new HashMap<>();
    private final List<Particle> particles = new ArrayList<>();
    private final Map<String, Integer> spawned = new LinkedHashMap<>();

    public <T extends ParticleOptions> void register(ParticleType<T> type, ParticleProvider<T> provider) {
        providers.put(type, provider);
    }

    /** Registers a provider that draws its frames from the particle description assets/<ns>/particles/<path>.json. */
    public <T extends ParticleOptions> void register(ParticleType<T> type, SpriteParticleRegistration<T> registration) {
        providers.put(type, registration.create(loadSprites(idOf(type))));
    }

    /** Spawns a particle: counted per type, made by the type's provider if there is one. */
    public Particle createParticle(ParticleOptions options, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        spawned.merge(idOf(options.getType()).toString(), 1, Integer::sum);
        @SuppressWarnings("unchecked")
        ParticleProvider<ParticleOptions> provider = (ParticleProvider<ParticleOptions>) providers.get(options.getType());
        if (provider == null) return null;
        Minecraft mc = Minecraft.getInstance();
        Particle particle = provider.createParticle(options, mc == null ? null : mc.level, x, y, z, xSpeed, ySpeed, zSpeed);
        if (particle != null) add(particle);
        return particle;
    }

    public void add(Particle particle) { particles.add(particle); }

    public void tick() {
        for (Particle p : new ArrayList<>(particles)) p.tick();
        particles.removeIf(p -> !p.isAlive());
    }

    public List<Particle> getParticles() { return Collections.unmodifiableList(particles); }

    /** Spawn counts per particle type id, in first-spawn order. */
    public Map<String, Integer> getSpawnCounts() { return Collections.unmodifiableMap(spawned); }

    private static ResourceLocation idOf(ParticleType<?> type) {
        ResourceLocation id = BuiltInRegistries.PARTICLE_TYPE.getKey(type);
        if (id == null) throw new IllegalStateException("Particle type is not registered: " + type);
        return id;
    }

    private static SpriteSet loadSprites(ResourceLocation id) {
        List<TextureAtlasSprite> sprites = new ArrayList<>();
        String path = "assets/" + id.getNamespace() + "/particles/" + id.getPath() + ".json";
        try (InputStream in = ParticleEngine.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) {
                System.err.println("[ParticleEngine] Missing particle description " + path + " for " + id);
            } else {
                JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                if (json.has("textures")) {
                    for (JsonElement t : json.getAsJsonArray("textures")) {
                        sprites.add(new TextureAtlasSprite(ResourceLocation.parse(t.getAsString())));
                    }
                }
                if (sprites.isEmpty()) System.err.println("[ParticleEngine] Missing texture list for particle " + id);
            }
        } catch (Exception e) {
            System.err.println("[ParticleEngine] Bad particle description " + path + ": " + e);
        }
        if (sprites.isEmpty()) sprites.add(new TextureAtlasSprite(ResourceLocation.withDefaultNamespace("missingno")));
        return new SpriteList(sprites);
    }

    @FunctionalInterface
    public interface SpriteParticleRegistration<T extends ParticleOptions> {
        ParticleProvider<T> create(SpriteSet sprites);
    }

    private record SpriteList(List<TextureAtlasSprite> sprites) implements SpriteSet {
        @Override
        public TextureAtlasSprite get(int age, int lifetime) {
            return sprites.get(Math.min(sprites.size() - 1, Math.max(0, age * (sprites.size() - 1) / Math.max(1, lifetime))));
        }

        @Override
        public TextureAtlasSprite get(RandomSource random) {
            return sprites.get(random.nextInt(sprites.size()));
        }
    }
}
