/*
 * Registers data-generation entries for an office structure: a structure set that places the
 * structure with random spread, and a rigid template pool with one start element. Both methods
 * receive a bootstrap context and register keys under the "lwm" namespace. bootstrapSets resolves
 * the structure with getOrThrow, so the "lwm:office" structure must be resolvable in the structure
 * lookup when it runs.
 */
package org.r.lwm.datagen;

import com.mojang.datafixers.util.Pair;

import java.util.List;
import java.util.function.Function;

import net.minecraft.core.HolderGetter;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureSet;
import net.minecraft.world.level.levelgen.structure.placement.RandomSpreadStructurePlacement;
import net.minecraft.world.level.levelgen.structure.placement.RandomSpreadType;
import net.minecraft.world.level.levelgen.structure.pools.StructurePoolElement;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;

public class ModStructureGen {
    /**
     * With LINEAR spread, each 15 by 15 chunk region gets one placement attempt, offset uniformly
     * by 0 to 9 chunks (15 minus 5) on each axis.
     */
    public static void bootstrapSets(BootstrapContext<StructureSet> context)
    {
        ResourceKey<Structure> officeStructureKey =
                ResourceKey.create(Registries.STRUCTURE, ResourceLocation.fromNamespaceAndPath("lwm", "office"));

        HolderGetter<Structure> structureGetter = context.lookup(Registries.STRUCTURE);
        // spacing 15 chunks, separation 5 chunks, fixed salt
        context.register(ResourceKey.create(Registries.STRUCTURE_SET, ResourceLocation.fromNamespaceAndPath("lwm", "office_set")), new StructureSet(structureGetter.getOrThrow(officeStructureKey),new RandomSpreadStructurePlacement(15, 5, RandomSpreadType.LINEAR,16405318)));
    }

    public static void bootstrapPools(BootstrapContext<StructureTemplatePool> context) {
        HolderGetter<StructureTemplatePool> poolGetter = context.lookup(Registries.TEMPLATE_POOL);
        // The element refers to the template id exactly as written.
        Function<StructureTemplatePool.Projection, ? extends StructurePoolElement> officeElement =
                StructurePoolElement.single("lwm:offecies");

        // As the only entry, with weight 1, this element is always picked; RIGID keeps the
        // template's shape instead of following the terrain.
        context.register(
                ResourceKey.create(Registries.TEMPLATE_POOL, ResourceLocation.fromNamespaceAndPath("lwm", "office/start_pool")),
                new StructureTemplatePool(
                        poolGetter.getOrThrow(ResourceKey.create(Registries.TEMPLATE_POOL, ResourceLocation.withDefaultNamespace("empty"))),
                        List.of(Pair.of(officeElement, 1)),
                        StructureTemplatePool.Projection.RIGID
                )
        );
    }
}
