// Stand-in for Minecraft 1.21.1 net.minecraft.core.particles.ParticleType: a registered kind of particle.
package net.minecraft.core.particles;

import net.minecraft.core.registries.BuiltInRegistries;

public abstract class ParticleType<T extends ParticleOptions> {
    /**
     * The flag is ignored here; the game keeps it.
     */
    protected ParticleType(boolean overrideLimiter) {}

    @Override
    public String toString() { return String.valueOf(BuiltInRegistries.PARTICLE_TYPE.getKey(this)); }
}
