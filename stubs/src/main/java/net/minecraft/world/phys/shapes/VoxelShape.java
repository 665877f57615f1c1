// Stand-in for Minecraft 1.21.1 net.minecraft.world.phys.shapes.VoxelShape: a block's shape, here one box.
package net.minecraft.world.phys.shapes;

import net.minecraft.core.Direction;

public class VoxelShape {
    private final double[] box;

    public VoxelShape(double... box) {
        this.box = box;
    }

    public boolean coversFace(Direction face) {
        int[] step = {face.getStepX(), face.getStepY(), face.getStepZ()};
        for (int i = 0; i < 3; i++) {
            if (step[i] == 0 ? box[i] > 0 || box[i + 3] < 1 : step[i] < 0 ? box[i] > 0 : box[i + 3] < 1) return false;
        }
        return true;
    }
}
