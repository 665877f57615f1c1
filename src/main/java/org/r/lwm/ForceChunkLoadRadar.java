/*
 * Marks or unmarks the chunk that holds a block position as force-loaded on the server and prints
 * each change to standard output. On the client, or with a level that is not a ServerLevel, both
 * methods do nothing.
 */
package org.r.lwm;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;

public class ForceChunkLoadRadar {

    public static void forceLoad(Level level, BlockPos pos) {
        if (!level.isClientSide && level instanceof ServerLevel serverLevel) {
            // A block position maps to its chunk by dividing by 16 and rounding down, so block x
            // 35 is chunk 2 and block x -1 is chunk -1.
            ChunkPos chunkPos = new ChunkPos(pos);
            serverLevel.setChunkForced(chunkPos.x, chunkPos.z, true);
            System.out.println("[LWM] Radar chunk force-loaded at: " + chunkPos.x + ", " + chunkPos.z);
        }
    }

    public static void unforceLoad(Level level, BlockPos pos) {
        if (!level.isClientSide && level instanceof ServerLevel serverLevel) {
            ChunkPos chunkPos = new ChunkPos(pos);
            serverLevel.setChunkForced(chunkPos.x, chunkPos.z, false);
            System.out.println("[LWM] Radar chunk un-forced at: " + chunkPos.x + ", " + chunkPos.z);
        }
    }
}
