// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.levelgen.structure.PoolElementStructurePiece: a template-pool element placed at a position.
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;
import net.minecraft.world.level.levelgen.structure.pools.StructurePoolElement;

public class PoolElementStructurePiece extends StructurePiece {
    protected final StructurePoolElement element;
    protected BlockPos position;
    private final int groundLevelDelta;

    public PoolElementStructurePiece(StructurePoolElement element, BlockPos position, int groundLevelDelta, int genDepth) {
        super(StructurePieceType.JIGSAW, genDepth);
        this.element = element;
        this.position = position;
        this.groundLevelDelta = groundLevelDelta;
    }

    public PoolElementStructurePiece(StructurePieceSerializationContext context, CompoundTag tag) {
        super(StructurePieceType.JIGSAW, tag.getInt("GD"));
        this.position = new BlockPos(tag.getInt("PosX"), tag.getInt("PosY"), tag.getInt("PosZ"));
        this.groundLevelDelta = tag.getInt("ground_level_delta");
        this.element = StructurePoolElement.CODEC.parse(NbtOps.INSTANCE, tag.getCompound("pool_element")).getOrThrow();
    }

    public StructurePoolElement getElement() { return element; }

    public BlockPos getPosition() { return position; }

    public int getGroundLevelDelta() { return groundLevelDelta; }

    @Override
    protected void addAdditionalSaveData(StructurePieceSerializationContext context, CompoundTag tag) {
        tag.putInt("PosX", position.getX());
        tag.putInt("PosY", position.getY());
        tag.putInt("PosZ", position.getZ());
        tag.putInt("ground_level_delta", groundLevelDelta);
        tag.put("pool_element", StructurePoolElement.CODEC.encodeStart(NbtOps.INSTANCE, element).getOrThrow());
    }

    @Override
    public String toString() { return "PoolElementStructurePiece<" + element + " at " + position.toShortString() + ">"; }
}
