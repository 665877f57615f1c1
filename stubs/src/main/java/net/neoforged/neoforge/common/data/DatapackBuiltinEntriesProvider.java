// Stand-in for NeoForge 21.1 net.neoforged.neoforge.common.data.DatapackBuiltinEntriesProvider: writes data-pack registry entries as JSON.
package net.neoforged.neoforge.common.data;

import com.google.gson.GsonBuilder;
import com.mojang.serialization.Codec;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistrySetBuilder;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureSet;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

public class DatapackBuiltinEntriesProvider implements DataProvider {
    // the game's RegistryDataLoader.WORLDGEN_REGISTRIES, for the registries here
    private static final Map<ResourceKey<?>, Codec<?>> CODECS = Map.of(Registries.STRUCTURE, Structure.DIRECT_CODEC,
            Registries.STRUCTURE_SET, StructureSet.DIRECT_CODEC, Registries.TEMPLATE_POOL, StructureTemplatePool.DIRECT_CODEC);

    private final PackOutput output;
    private final RegistrySetBuilder datapackEntriesBuilder;
    private final Set<String> modIds;

    public DatapackBuiltinEntriesProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries,
                                          RegistrySetBuilder datapackEntriesBuilder, Set<String> modIds) {
        this.output = output;
        this.datapackEntriesBuilder = datapackEntriesBuilder;
        this.modIds = modIds;
    }

    /**
     * The registries future is ignored, and files are written at once with a new pretty-printing
     * Gson; the game's provider returns a future from run(CachedOutput) and writes through that
     * output.
     */
    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void run() throws IOException {
        for (Map.Entry<ResourceKey<? extends Registry<?>>, Map<ResourceKey<?>, Object>> registry : datapackEntriesBuilder.collect().entrySet()) {
            Codec codec = CODECS.get(registry.getKey());
            for (Map.Entry<ResourceKey<?>, Object> e : registry.getValue().entrySet()) {
                ResourceLocation id = e.getKey().location();
                if (!modIds.contains(id.getNamespace())) continue;
                Path file = output.getOutputFolder().resolve("data/" + id.getNamespace() + "/" + registry.getKey().location().getPath() + "/" + id.getPath() + ".json");
                Files.createDirectories(file.getParent());
                Files.writeString(file, new GsonBuilder().setPrettyPrinting().create().toJson(codec.encode(e.getValue())));
            }
        }
    }
}
