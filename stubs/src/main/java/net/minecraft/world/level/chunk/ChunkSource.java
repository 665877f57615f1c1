// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.chunk.ChunkSource: tells which chunks of a level are loaded.
package net.minecraft.world.level.chunk;

public interface ChunkSource {
    boolean hasChunk(int chunkX, int chunkZ);
}
