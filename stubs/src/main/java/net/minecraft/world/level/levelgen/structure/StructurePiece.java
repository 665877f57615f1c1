// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.levelgen.structure.StructurePiece: one placed part of a structure.
package net.minecraft.world.level.levelgen.structure;

public abstract class StructurePiece {
    protected final int genDepth;

    protected StructurePiece(int genDepth) {
        this.genDepth = genDepth;
    }
}
