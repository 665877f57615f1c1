// Stand-in for Minecraft 1.21.1 net.minecraft.core.particles.ParticleOptions: the settings a spawned particle carries.
package net.minecraft.core.particles;

public interface ParticleOptions {
    ParticleType<?> getType();
}
