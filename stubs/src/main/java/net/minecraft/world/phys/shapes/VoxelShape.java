// Stand-in for Minecraft 1.21.1 net.minecraft.world.phys.shapes.VoxelShape: a block's shape as a union of boxes.
package net.minecraft.world.phys.shapes;

import java.util.List;
import net.minecraft.core.Direction;

public class VoxelShape {
    /** Boxes as {minX, minY, minZ, maxX, maxY, maxZ} in block units (0..1 is one full block). */
    final List<double[]> boxes;

    VoxelShape(List<double[]> boxes) {
        this.boxes = List.copyOf(boxes);
    }

    /** Whether one box of the shape covers the whole face of the block cell on that side. */
    public boolean coversFace(Direction face) {
        for (double[] b : boxes) {
            boolean full = switch (face) {
                case DOWN -> b[1] <= 0 && covers(b[0], b[3]) && covers(b[2], b[5]);
                case UP -> b[4] >= 1 && covers(b[0], b[3]) && covers(b[2], b[5]);
                case NORTH -> b[2] <= 0 && covers(b[0], b[3]) && covers(b[1], b[4]);
                case SOUTH -> b[5] >= 1 && covers(b[0], b[3]) && covers(b[1], b[4]);
                case WEST -> b[0] <= 0 && covers(b[1], b[4]) && covers(b[2], b[5]);
                case EAST -> b[3] >= 1 && covers(b[1], b[4]) && covers(b[2], b[5]);
            };
            if (full) return true;
        }
        return false;
    }

    private static boolean covers(double min, double max) {
        return min <= 0 && max >= 1;
    }
}
