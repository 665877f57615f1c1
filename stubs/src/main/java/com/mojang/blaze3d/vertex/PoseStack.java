// Stand-in for Minecraft 1.21.1 com.mojang.blaze3d.vertex.PoseStack: a stack of pose matrices.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class PoseStack {
    private final Deque<Pose> poses = new ArrayDeque<>(java.util.List.of(new Pose(new Matrix4f())));

    public void translate(double x, double y, double z) { last().pose.translate((float) x, (float) y, (float) z); }

    public void scale(float x, float y, float z) { last().pose.scale(x, y, z); }

    public void mulPose(Quaternionf q) { last().pose.rotate(q); }

    public void pushPose() { poses.addLast(new Pose(new Matrix4f(last().pose))); }

    public void popPose() {
        if (poses.size() <= 1) throw new IllegalStateException("Pose stack underflow");
        poses.removeLast();
    }

    public Pose last() { return poses.getLast(); }

    /**
     * Holds only the position matrix; the real Pose also keeps a normal matrix.
     */
    public record Pose(Matrix4f pose) {}
}
