// Stand-in for Minecraft 1.21.1 net.minecraft.client.Camera: the view rotation.
package net.minecraft.client;

import org.joml.Quaternionf;

public class Camera {
    private final Quaternionf rotation = new Quaternionf();

    // yaw 0 faces +Z; the camera looks along -Z
    public void setup(float yRot, float xRot) {
        rotation.identity().rotateY((float) Math.toRadians(180f - yRot)).rotateX((float) Math.toRadians(-xRot));
    }

    public Quaternionf rotation() { return rotation; }
}
