/*
 * Registers a data-generation step on the mod event bus that writes the entries built by BUILDER
 * as JSON for this mod's namespace. BUILDER fills three registries in one lookup: template pools
 * and structure sets come from ModStructureGen, and a single structure keyed office is built
 * inline.
 */
package org.r.lwm.datagen;

import java.util.Set;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.RegistrySetBuilder;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.DataGenerator;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BiomeTags;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.common.data.DatapackBuiltinEntriesProvider;
import net.neoforged.neoforge.data.event.GatherDataEvent;

import org.r.lwm.Lwm;
import org.r.lwm.worldgen.OfficeStructure;

// Writes the office structure, its structure set and its template pool into the data pack
@EventBusSubscriber(modid = Lwm.MODID, bus = EventBusSubscriber.Bus.MOD)
public class DataGenerators {
    /**
     * The office structure takes its biomes from the overworld tag; getOrThrow fails the run if
     * that tag is missing from the lookup.
     */
    private static final RegistrySetBuilder BUILDER = new RegistrySetBuilder()
            .add(Registries.TEMPLATE_POOL, ModStructureGen::bootstrapPools)
            .add(Registries.STRUCTURE, context -> context.register(
                    ResourceKey.create(Registries.STRUCTURE, ResourceLocation.fromNamespaceAndPath(Lwm.MODID, "office")),
                    new OfficeStructure(new Structure.StructureSettings(context.lookup(Registries.BIOME).getOrThrow(BiomeTags.IS_OVERWORLD)))))
            .add(Registries.STRUCTURE_SET, ModStructureGen::bootstrapSets);

    @SubscribeEvent
    public static void gatherData(GatherDataEvent event) {
        DataGenerator generator = event.getGenerator();
        PackOutput packOutput = generator.getPackOutput();
        CompletableFuture<HolderLookup.Provider> lookupProvider = event.getLookupProvider();

        // Runs only when server data is requested; Set.of(Lwm.MODID) limits the output to this
        // mod's own entries.
        generator.addProvider(event.includeServer(),
                new DatapackBuiltinEntriesProvider(packOutput, lookupProvider, BUILDER, Set.of(Lwm.MODID)));
    }
}
