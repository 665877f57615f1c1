/*
 * This is a client-side smoke particle that the Provider record builds for every spawn of the
 * particle type it is registered to. Negative gravity lifts the particle, and friction slows
 * whatever speed it was spawned with. On every tick it re-picks its sprite from the sprite set by
 * age, so the whole set plays out across its lifetime.
 */
package org.r.lwm.client;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;

// A large, slow, rising puff of smoke that fades through its sprites as it ages
public class VolumetricSmokeParticle extends TextureSheetParticle {
    private final SpriteSet sprites;

    protected VolumetricSmokeParticle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd, SpriteSet sprites) {
        super(level, x, y, z, xd, yd, zd);
        this.sprites = sprites;
        // Particle.tick subtracts 0.04 times gravity from yd each tick, so -0.02 adds 0.0008
        // upward speed per tick. Friction then multiplies velocity by 0.96.
        this.gravity = -0.02f;
        this.friction = 0.96f;
        this.quadSize *= 4f;
        // The particle lives 60 to 99 ticks, because nextInt(40) yields 0 to 39.
        setLifetime(60 + random.nextInt(40));
        // This picks the first sprite now, since otherwise the particle would have no sprite until
        // its first tick.
        setSpriteFromAge(sprites);
    }

    @Override
    public void tick() {
        super.tick();
        // This runs after super.tick has advanced age, so the frame index follows age divided by
        // lifetime.
        setSpriteFromAge(sprites);
    }

    @Override
    public ParticleRenderType getRenderType() {
        return ParticleRenderType.PARTICLE_SHEET_TRANSLUCENT;
    }

    public record Provider(SpriteSet sprites) implements ParticleProvider<SimpleParticleType> {
        @Override
        public Particle createParticle(SimpleParticleType type, ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
            return new VolumetricSmokeParticle(level, x, y, z, xd, yd, zd, sprites);
        }
    }
}
