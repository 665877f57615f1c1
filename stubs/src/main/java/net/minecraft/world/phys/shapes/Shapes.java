// Stand-in for Minecraft 1.21.1 net.minecraft.world.phys.shapes.Shapes: makes block shapes.
package net.minecraft.world.phys.shapes;

import java.util.List;

public final class Shapes {
    private static final VoxelShape BLOCK = new VoxelShape(List.<double[]>of(new double[] {0, 0, 0, 1, 1, 1}));

    private Shapes() {
    }

    public static VoxelShape block() {
        return BLOCK;
    }

    public static VoxelShape box(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        if (minX > maxX || minY > maxY || minZ > maxZ) throw new IllegalArgumentException("The min values need to be smaller or equals to the max values");
        return new VoxelShape(List.<double[]>of(new double[] {minX, minY, minZ, maxX, maxY, maxZ}));
    }
}
