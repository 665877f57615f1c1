// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.levelgen.structure.Structure: a structure kind's settings and where it starts.
package net.minecraft.world.level.levelgen.structure;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.RegistryFileCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePiecesBuilder;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;

public abstract class Structure {
    /** Written as {"type": "<structure type id>", ...the type's own fields}. */
    public static final Codec<Structure> DIRECT_CODEC = Codec.of(Structure::encodeDirect, Structure::decodeDirect);
    public static final Codec<Holder<Structure>> CODEC = RegistryFileCodec.create(Registries.STRUCTURE, DIRECT_CODEC);

    protected final StructureSettings settings;

    protected Structure(StructureSettings settings) {
        this.settings = settings;
    }

    public StructureSettings settings() { return settings; }

    public String biomes() { return settings.biomes(); }

    public String step() { return settings.step(); }

    public TerrainAdjustment terrainAdaptation() { return settings.terrainAdaptation(); }

    /** Where the structure would start in the context's chunk, with what builds its pieces; empty if it cannot start there. */
    protected abstract Optional<GenerationStub> findGenerationPoint(GenerationContext context);

    /** Where the structure starts in the context's chunk, if it can start there. */
    public Optional<GenerationStub> findValidGenerationPoint(GenerationContext context) {
        return findGenerationPoint(context);
    }

    public abstract StructureType<?> type();

    public static <S extends Structure> RecordCodecBuilder<S, StructureSettings> settingsCodec(RecordCodecBuilder.Instance<S> instance) {
        return StructureSettings.CODEC.forGetter(Structure::settings);
    }

    public static <S extends Structure> MapCodec<S> simpleCodec(Function<StructureSettings, S> factory) {
        return RecordCodecBuilder.mapCodec(instance -> instance.group(settingsCodec(instance)).apply(instance, factory));
    }

    @SuppressWarnings("unchecked")
    private static Object encodeDirect(Structure structure) {
        StructureType<Structure> type = (StructureType<Structure>) structure.type();
        ResourceLocation id = BuiltInRegistries.STRUCTURE_TYPE.getKey(type);
        if (id == null) throw new IllegalStateException("Unregistered structure type of " + structure);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("type", id.toString());
        out.putAll(type.codec().encode(structure));
        return out;
    }

    @SuppressWarnings("unchecked")
    private static Structure decodeDirect(Object plain) {
        if (!(plain instanceof Map<?, ?> map) || !(map.get("type") instanceof String typeId)) {
            throw new IllegalArgumentException("Structure needs a type: " + plain);
        }
        StructureType<?> type = BuiltInRegistries.STRUCTURE_TYPE.getOptional(ResourceLocation.parse(typeId))
                .orElseThrow(() -> new IllegalArgumentException("Unknown structure type " + typeId));
        return type.codec().decode((Map<String, Object>) map);
    }

    /** Biomes (a biome tag like "#minecraft:is_overworld"), generation step and terrain fitting. */
    public record StructureSettings(String biomes, String step, TerrainAdjustment terrainAdaptation) {
        public static final MapCodec<StructureSettings> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
                Codec.STRING.fieldOf("biomes").forGetter(StructureSettings::biomes),
                Codec.STRING.optionalFieldOf("step", "surface_structures").forGetter(StructureSettings::step),
                TerrainAdjustment.CODEC.optionalFieldOf("terrain_adaptation", TerrainAdjustment.NONE).forGetter(StructureSettings::terrainAdaptation)
        ).apply(i, StructureSettings::new));

        public StructureSettings(String biomes) {
            this(biomes, "surface_structures", TerrainAdjustment.NONE);
        }
    }

    /**
     * What a structure needs to pick its start: registries, the chunk, the world seed and a random seeded from both,
     * and the terrain height (standing in for the chunk generator's getFirstFreeHeight).
     */
    public record GenerationContext(RegistryAccess registryAccess, ChunkPos chunkPos, long seed, RandomSource random, Heights heights) {
        public GenerationContext(RegistryAccess registryAccess, ChunkPos chunkPos, long seed, Heights heights) {
            this(registryAccess, chunkPos, seed, RandomSource.create(seed ^ chunkPos.toLong() * 0x9E3779B97F4A7C15L), heights);
        }

        public int getFirstFreeHeight(int x, int z, Heightmap.Types type) {
            return heights.getFirstFreeHeight(type, x, z);
        }
    }

    @FunctionalInterface
    public interface Heights {
        int getFirstFreeHeight(Heightmap.Types type, int x, int z);
    }

    public record GenerationStub(BlockPos position, Consumer<StructurePiecesBuilder> generator) {
        public StructurePiecesBuilder getPiecesBuilder() {
            StructurePiecesBuilder builder = new StructurePiecesBuilder();
            generator.accept(builder);
            return builder;
        }
    }
}
