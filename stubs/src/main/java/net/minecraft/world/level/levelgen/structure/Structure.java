// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.levelgen.structure.Structure: a structure kind's settings and where it starts.
package net.minecraft.world.level.levelgen.structure;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderSet;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePiecesBuilder;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;

public abstract class Structure {
    @SuppressWarnings("unchecked")
    public static final Codec<Structure> DIRECT_CODEC = Codec.of(s -> {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("type", BuiltInRegistries.STRUCTURE_TYPE.getKey(s.type()).toString());
        out.putAll(((StructureType<Structure>) s.type()).codec().encode(s));
        return out;
    }, o -> {
        Map<String, Object> map = (Map<String, Object>) o;
        return BuiltInRegistries.STRUCTURE_TYPE.get(ResourceLocation.parse((String) map.get("type"))).codec().decode(map);
    });

    protected final StructureSettings settings;

    protected Structure(StructureSettings settings) {
        this.settings = settings;
    }

    protected abstract Optional<GenerationStub> findGenerationPoint(GenerationContext context);

    public abstract StructureType<?> type();

    public static <S extends Structure> MapCodec<S> simpleCodec(Function<StructureSettings, S> factory) {
        return MapCodec.of(s -> {
            Map<String, Object> out = new LinkedHashMap<>();
            // Only a named biome tag can be written here, because the cast fails on any other
            // holder set, while Minecraft's codec also writes direct biome lists.
            out.put("biomes", "#" + ((HolderSet.Named<Biome>) s.settings.biomes).key().location());
            // spawn_overrides is always written empty and never read back, unlike Minecraft, which
            // keeps spawn overrides in the settings.
            out.put("spawn_overrides", Map.of());
            out.put("step", s.settings.step);
            out.put("terrain_adaptation", s.settings.terrainAdaptation.name().toLowerCase(Locale.ROOT));
            return out;
        }, map -> factory.apply(new StructureSettings(new HolderSet.Named<>(TagKey.create(Registries.BIOME,
                ResourceLocation.parse(((String) map.get("biomes")).substring(1)))), (String) map.get("step"),
                TerrainAdjustment.valueOf(((String) map.get("terrain_adaptation")).toUpperCase(Locale.ROOT)))));
    }

    // biomes: a biome tag such as #minecraft:is_overworld
    public record StructureSettings(HolderSet<Biome> biomes, String step, TerrainAdjustment terrainAdaptation) {
        public StructureSettings(HolderSet<Biome> biomes) {
            this(biomes, "surface_structures", TerrainAdjustment.NONE);
        }
    }

    /**
     * A plain random and a Heights lookup stand in for Minecraft's chunk generator, random state,
     * template manager, seed, level height and biome filter.
     */
    public record GenerationContext(RegistryAccess registryAccess, ChunkPos chunkPos, RandomSource random, Heights heights) {}

    // stands in for the chunk generator's getFirstFreeHeight, e.g. level::getHeight
    public interface Heights {
        int getHeight(Heightmap.Types type, int x, int z);
    }

    public record GenerationStub(BlockPos position, Consumer<StructurePiecesBuilder> generator) {}
}
