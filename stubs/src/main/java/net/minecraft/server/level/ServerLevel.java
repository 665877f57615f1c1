// Stand-in for Minecraft 1.21.1 net.minecraft.server.level.ServerLevel: the server's side of the shared flat world.
package net.minecraft.server.level;

import java.util.Set;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class ServerLevel extends Level {
    public ServerLevel() {
        super(null);
    }

    /**
     * Day time always advances in this stub, while Minecraft advances it only while the
     * doDaylightCycle game rule is on.
     */
    public void advanceTime() {
        gameTime++;
        dayTime++;
    }

    public boolean setChunkForced(int chunkX, int chunkZ, boolean forced) {
        long key = ChunkPos.asLong(chunkX, chunkZ);
        return forced ? forcedChunks.add(key) : forcedChunks.remove(key);
    }

    public Set<Long> getForcedChunks() { return forcedChunks; }

    // 3 per 4096 blocks a tick
    public void tickRandom() {
        for (Long key : blocks.keySet().toArray(new Long[0])) {
            BlockPos pos = BlockPos.of(key);
            BlockState state = blocks.get(key);
            if (state.isRandomlyTicking() && isLoaded(pos) && random.nextInt(4096) < 3) state.randomTick(this, pos, random);
        }
    }
}
