// Stand-in for Minecraft 1.21.1 net.minecraft.data.worldgen.Pools: the vanilla "minecraft:empty" template pool.
package net.minecraft.data.worldgen;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;

import java.util.List;

public final class Pools {
    public static final ResourceKey<StructureTemplatePool> EMPTY =
            ResourceKey.create(Registries.TEMPLATE_POOL, ResourceLocation.withDefaultNamespace("empty"));

    private Pools() {}

    /** The empty pool: no elements, and itself as fallback. */
    public static void bootstrap(BootstrapContext<StructureTemplatePool> context) {
        context.register(EMPTY, new StructureTemplatePool(context.lookup(Registries.TEMPLATE_POOL).getOrThrow(EMPTY), List.of()));
    }
}
