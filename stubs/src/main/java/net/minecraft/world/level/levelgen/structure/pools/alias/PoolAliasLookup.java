// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.levelgen.structure.pools.alias.PoolAliasLookup: maps a pool key to the pool actually used.
package net.minecraft.world.level.levelgen.structure.pools.alias;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;

public interface PoolAliasLookup {
    PoolAliasLookup EMPTY = key -> key;

    ResourceKey<StructureTemplatePool> lookup(ResourceKey<StructureTemplatePool> poolKey);
}
