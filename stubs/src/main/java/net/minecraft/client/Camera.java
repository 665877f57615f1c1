// Stand-in for Minecraft 1.21.1 net.minecraft.client.Camera: the eye position and facing used to draw the world.
package net.minecraft.client;

import net.minecraft.world.phys.Vec3;
import org.joml.Quaternionf;

public class Camera {
    private Vec3 position = new Vec3(0, 0, 0);
    private float xRot;
    private float yRot;
    private final Quaternionf rotation = new Quaternionf();

    /** Places the camera at an eye position looking with the given yaw and pitch (degrees, as the player has them). */
    public void setup(Vec3 eye, float yRot, float xRot) {
        this.position = eye;
        this.yRot = yRot;
        this.xRot = xRot;
        // The camera looks along -Z by default; the game's yaw 0 faces +Z and pitch > 0 looks down.
        rotation.identity().rotateY((float) Math.toRadians(180f - yRot)).rotateX((float) Math.toRadians(-xRot));
    }

    public Vec3 getPosition() { return position; }

    public Quaternionf rotation() { return rotation; }

    public float getXRot() { return xRot; }

    public float getYRot() { return yRot; }
}
