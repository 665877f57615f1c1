// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.block.SoundType: the sound set of a block.
package net.minecraft.world.level.block;

public class SoundType {
    public static final SoundType WOOD = new SoundType(), GRASS = new SoundType(), SLIME_BLOCK = new SoundType();
}
