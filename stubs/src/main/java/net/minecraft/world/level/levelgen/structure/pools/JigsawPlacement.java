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
    private JigsawPlacement() {}

    /**
     * Draws the start element from the start pool (falling back to the fallback pool when it is empty) and places it at
     * pos, raised onto the heightmap when one is given. Only the start piece is placed: further pieces hang off jigsaw
     * blocks inside the structure templates, which these stand-ins do not load.
     */
    public static Optional<Structure.GenerationStub> addPieces(Structure.GenerationContext context, Holder<StructureTemplatePool> startPool,
                                                               Optional<ResourceLocation> startJigsawName, int maxDepth, BlockPos pos,
                                                               boolean useExpansionHack, Optional<Heightmap.Types> projectStartToHeightmap,
                                                               int maxDistanceFromCenter, PoolAliasLookup aliasLookup,
                                                               DimensionPadding dimensionPadding, LiquidSettings liquidSettings) {
        if (maxDepth < 0 || maxDistanceFromCenter < 0) throw new IllegalArgumentException("Negative jigsaw depth or distance");
        StructureTemplatePool pool = startPool.value();
        StructurePoolElement element = pool.getRandomTemplate(context.random());
        if (element == EmptyPoolElement.INSTANCE && pool.getFallback().isBound()) {
            element = pool.getFallback().value().getRandomTemplate(context.random());
        }
        if (element == EmptyPoolElement.INSTANCE) return Optional.empty();
        BlockPos start = projectStartToHeightmap
                .map(type -> new BlockPos(pos.getX(), pos.getY() + context.getFirstFreeHeight(pos.getX(), pos.getZ(), type), pos.getZ()))
                .orElse(pos);
        StructurePoolElement chosen = element;
        return Optional.of(new Structure.GenerationStub(start, builder ->
                builder.addPiece(new PoolElementStructurePiece(chosen, start, start.getY() - pos.getY(), 0))));
    }
}
