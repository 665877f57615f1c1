// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.levelgen.structure.pools.DimensionPadding: blocks kept free below and above a jigsaw structure.
package net.minecraft.world.level.levelgen.structure.pools;

public record DimensionPadding(int bottom, int top) {
    public static final DimensionPadding ZERO = new DimensionPadding(0, 0);
}
