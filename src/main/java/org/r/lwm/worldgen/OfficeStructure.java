/*
 * The structure's only placement logic is findGenerationPoint. It resolves the start template pool
 * from the registry and hands it to JigsawPlacement, which builds the pieces and returns the
 * generation stub, or empty if nothing can be placed. CODEC carries only the common
 * StructureSettings, and type() returns the type held by Lwm.OFFICE_STRUCTURE_TYPE.
 */
package org.r.lwm.worldgen;

import com.mojang.serialization.MapCodec;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pools.DimensionPadding;
import net.minecraft.world.level.levelgen.structure.pools.JigsawPlacement;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;
import net.minecraft.world.level.levelgen.structure.pools.alias.PoolAliasLookup;
import net.minecraft.world.level.levelgen.structure.templatesystem.LiquidSettings;

import org.r.lwm.Lwm;

// The office building: a jigsaw structure grown from the lwm:office/start_pool template pool
public class OfficeStructure extends Structure {
    /**
     * simpleCodec reads and writes only the common settings (biomes, generation step, spawn
     * overrides, terrain adaptation), because the class has no fields of its own.
     */
    public static final MapCodec<OfficeStructure> CODEC = simpleCodec(OfficeStructure::new);

    private static final ResourceKey<StructureTemplatePool> START_POOL =
            ResourceKey.create(Registries.TEMPLATE_POOL, ResourceLocation.fromNamespaceAndPath(Lwm.MODID, "office/start_pool"));
    private static final int MAX_DEPTH = 1; // the pool holds the single office piece
    /**
     * This caps how far, in horizontal blocks, any piece may reach from the start position.
     */
    private static final int MAX_DISTANCE_FROM_CENTER = 80;

    public OfficeStructure(StructureSettings settings) {
        super(settings);
    }

    // Starts at the chunk's corner, placed on the surface
    @Override
    protected Optional<GenerationStub> findGenerationPoint(GenerationContext context) {
        ChunkPos chunkPos = context.chunkPos();
        // With a heightmap given below, y is an offset added to the surface height of this column,
        // so 0 puts the start at the surface.
        BlockPos start = new BlockPos(chunkPos.getMinBlockX(), 0, chunkPos.getMinBlockZ());
        // This throws rather than returning empty if the pool is not in the registry.
        Holder<StructureTemplatePool> startPool = context.registryAccess().lookupOrThrow(Registries.TEMPLATE_POOL).getOrThrow(START_POOL);

        // Optional.empty() means no named start jigsaw is used, and false turns off the expansion
        // hack. WORLD_SURFACE projects the start onto the surface, and PoolAliasLookup.EMPTY and
        // DimensionPadding.ZERO add no aliases and no padding. APPLY_WATERLOGGING waterlogs blocks
        // placed into water.
        return JigsawPlacement.addPieces(context, startPool, Optional.empty(), MAX_DEPTH, start, false,
                Optional.of(Heightmap.Types.WORLD_SURFACE), MAX_DISTANCE_FROM_CENTER, PoolAliasLookup.EMPTY,
                DimensionPadding.ZERO, LiquidSettings.APPLY_WATERLOGGING);
    }

    @Override
    public StructureType<?> type() {
        return Lwm.OFFICE_STRUCTURE_TYPE.get();
    }
}
