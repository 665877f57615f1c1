// Stand-in for Minecraft 1.21.1 net.minecraft.resources.RegistryDataLoader: which data-pack registries exist and the codec of their files.
package net.minecraft.resources;

import com.mojang.serialization.Codec;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureSet;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;

import java.util.List;
import java.util.Optional;

public final class RegistryDataLoader {
    public static final List<RegistryData<?>> WORLDGEN_REGISTRIES = List.of(
            new RegistryData<>(Registries.TEMPLATE_POOL, StructureTemplatePool.DIRECT_CODEC),
            new RegistryData<>(Registries.STRUCTURE, Structure.DIRECT_CODEC),
            new RegistryData<>(Registries.STRUCTURE_SET, StructureSet.DIRECT_CODEC));

    private RegistryDataLoader() {}

    /** The element codec of a data-pack registry, if it is one. */
    @SuppressWarnings("unchecked")
    public static <T> Optional<Codec<T>> elementCodec(ResourceKey<? extends Registry<T>> key) {
        return WORLDGEN_REGISTRIES.stream().filter(d -> d.key() == key).findFirst().map(d -> (Codec<T>) d.elementCodec());
    }

    public record RegistryData<T>(ResourceKey<? extends Registry<T>> key, Codec<T> elementCodec) {}
}
