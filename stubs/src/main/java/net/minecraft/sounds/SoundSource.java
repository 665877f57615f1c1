// Stand-in for Minecraft 1.21.1 net.minecraft.sounds.SoundSource: the volume category a sound plays in.
package net.minecraft.sounds;

public enum SoundSource {
    BLOCKS,
    NEUTRAL
}
