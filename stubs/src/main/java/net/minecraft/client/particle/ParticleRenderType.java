// Stand-in for Minecraft 1.21.1 net.minecraft.client.particle.ParticleRenderType: how particles are drawn.
package net.minecraft.client.particle;

public record ParticleRenderType(String name) {
    public static final ParticleRenderType PARTICLE_SHEET_TRANSLUCENT = new ParticleRenderType("PARTICLE_SHEET_TRANSLUCENT");
}
