// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.chunk.ChunkSource: tells which chunks of a level are loaded.
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.Level;

public class ChunkSource {
    private final Level level;

    public ChunkSource(Level level) {
        this.level = level;
    }

    public boolean hasChunk(int chunkX, int chunkZ) {
        return level.hasChunk(chunkX, chunkZ);
    }
}
