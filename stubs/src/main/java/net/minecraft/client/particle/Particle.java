// Stand-in for Minecraft 1.21.1 net.minecraft.client.particle.Particle: a moving, ageing particle.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.util.RandomSource;

public abstract class Particle {
    protected final ClientLevel level;
    protected final RandomSource random = RandomSource.create();
    protected double x, y, z, xd, yd, zd;
    protected boolean removed;
    protected int age;
    protected int lifetime = 4 + random.nextInt(36);
    protected float gravity;
    protected float friction = 0.98f;

    protected Particle(ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        this.level = level;
        setPos(x, y, z);
        this.xd = xSpeed;
        this.yd = ySpeed;
        this.zd = zSpeed;
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void setLifetime(int lifetime) { this.lifetime = lifetime; }

    public void tick() {
        if (age++ >= lifetime) {
            remove();
            return;
        }
        yd -= 0.04 * gravity;
        // Moves straight through blocks, while Minecraft's tick calls move, which collides and
        // stops at blocks and the ground.
        setPos(x + xd, y + yd, z + zd);
        xd *= friction;
        yd *= friction;
        zd *= friction;
    }

    public abstract ParticleRenderType getRenderType();

    public void remove() { removed = true; }

    public boolean isAlive() { return !removed; }
}
