// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.levelgen.structure.PoolElementStructurePiece: a template-pool element placed at a position.
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.levelgen.structure.pools.StructurePoolElement;

public class PoolElementStructurePiece extends StructurePiece {
    protected final StructurePoolElement element;
    protected final BlockPos position;
    private final int groundLevelDelta;

    /**
     * Unlike Minecraft's constructor, this one takes no template manager, rotation, bounding box
     * or liquid settings.
     */
    public PoolElementStructurePiece(StructurePoolElement element, BlockPos position, int groundLevelDelta, int genDepth) {
        super(genDepth);
        this.element = element;
        this.position = position;
        this.groundLevelDelta = groundLevelDelta;
    }

    @Override
    public String toString() { return "PoolElementStructurePiece<" + element + " at " + position.toShortString() + ", ground " + groundLevelDelta + ">"; }
}
