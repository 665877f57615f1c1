// Stand-in for Minecraft 1.21.1 net.minecraft.client.particle.Particle: a client-side particle that moves, ages and dies.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;

public abstract class Particle {
    protected final ClientLevel level;
    protected final RandomSource random = RandomSource.create();
    protected double xo, yo, zo;
    protected double x, y, z;
    protected double xd, yd, zd;
    protected boolean onGround;
    protected boolean hasPhysics = true;
    protected boolean removed;
    protected int age;
    protected int lifetime;
    protected float gravity;
    protected float friction = 0.98f;
    protected float rCol = 1f, gCol = 1f, bCol = 1f, alpha = 1f;
    protected float roll, oRoll;

    protected Particle(ClientLevel level, double x, double y, double z) {
        this.level = level;
        setPos(x, y, z);
        this.xo = x;
        this.yo = y;
        this.zo = z;
        this.lifetime = 4 + random.nextInt(36);
    }

    public Particle(ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        this(level, x, y, z);
        this.xd = xSpeed;
        this.yd = ySpeed;
        this.zd = zSpeed;
    }

    public Particle setPower(float multiplier) {
        xd *= multiplier;
        yd = (yd - 0.1) * multiplier + 0.1;
        zd *= multiplier;
        return this;
    }

    public void setParticleSpeed(double xd, double yd, double zd) {
        this.xd = xd;
        this.yd = yd;
        this.zd = zd;
    }

    public Particle scale(float scale) { return this; }

    public void setColor(float r, float g, float b) {
        rCol = r;
        gCol = g;
        bCol = b;
    }

    protected void setAlpha(float alpha) { this.alpha = alpha; }

    public void setLifetime(int lifetime) { this.lifetime = lifetime; }

    public int getLifetime() { return lifetime; }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void tick() {
        xo = x;
        yo = y;
        zo = z;
        if (age++ >= lifetime) {
            remove();
            return;
        }
        yd -= 0.04 * gravity;
        move(xd, yd, zd);
        xd *= friction;
        yd *= friction;
        zd *= friction;
        if (onGround) {
            xd *= 0.7;
            zd *= 0.7;
        }
    }

    /** Moves by the given amount; with physics a particle stops on entering a non-air block (landing when falling). */
    public void move(double dx, double dy, double dz) {
        if (hasPhysics && level != null && !level.getBlockState(BlockPos.containing(x + dx, y + dy, z + dz)).isAir()) {
            onGround = dy < 0;
            if (dy != 0) yd = 0;
            return;
        }
        onGround = false;
        setPos(x + dx, y + dy, z + dz);
    }

    public abstract ParticleRenderType getRenderType();

    public void remove() { removed = true; }

    public boolean isAlive() { return !removed; }

    public double getX() { return x; }

    public double getY() { return y; }

    public double getZ() { return z; }

    public int getAge() { return age; }

    @Override
    public String toString() {
        return String.format("%s at (%.2f, %.2f, %.2f) age %d/%d", getClass().getSimpleName(), x, y, z, age, lifetime);
    }
}
