// Stand-in for Minecraft 1.21.1 net.minecraft.client.particle.TextureSheetParticle: a particle showing a sprite.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;

public abstract class TextureSheetParticle extends Particle {
    protected float quadSize = 0.1f * (random.nextFloat() * 0.5f + 0.5f) * 2f;
    protected TextureAtlasSprite sprite;

    protected TextureSheetParticle(ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        super(level, x, y, z, xSpeed, ySpeed, zSpeed);
    }

    public void pickSprite(SpriteSet sprites) { sprite = sprites.get(random); }

    public void setSpriteFromAge(SpriteSet sprites) {
        if (!removed) sprite = sprites.get(age, lifetime);
    }
}
