// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.levelgen.structure.pools.JigsawPlacement: starts a jigsaw structure from its start pool.
package net.minecraft.world.level.levelgen.structure.pools;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.PoolElementStructurePiece;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.pools.alias.PoolAliasLookup;
import net.minecraft.world.level.levelgen.structure.templatesystem.LiquidSettings;

import java.util.Optional;

public final class JigsawPlacement {
    // Places only the start piece: further pieces hang off jigsaw blocks inside templates, which are not loaded here.
    public static Optional<Structure.GenerationStub> addPieces(Structure.GenerationContext context, Holder<StructureTemplatePool> startPool,
                                                               Optional<ResourceLocation> startJigsawName, int maxDepth, BlockPos pos,
                                                               boolean useExpansionHack, Optional<Heightmap.Types> projectStartToHeightmap,
                                                               int maxDistanceFromCenter, PoolAliasLookup aliasLookup,
                                                               DimensionPadding dimensionPadding, LiquidSettings liquidSettings) {
        // The alias lookup is ignored; the game's method maps the start pool through it.
        StructureTemplatePool pool = startPool.value();
        // This stub tries the fallback pool when the start pool is empty; the game picks only from
        // the start pool.
        if (pool.size() == 0 && pool.getFallback().isBound()) pool = pool.getFallback().value();
        if (pool.size() == 0) return Optional.empty();
        StructurePoolElement element = pool.getRandomTemplate(context.random());
        BlockPos start = projectStartToHeightmap
                .map(type -> pos.offset(0, context.heights().getHeight(type, pos.getX(), pos.getZ()), 0))
                .orElse(pos);
        return Optional.of(new Structure.GenerationStub(start, builder ->
                builder.addPiece(new PoolElementStructurePiece(element, start, start.getY() - pos.getY(), 0))));
    }
}
