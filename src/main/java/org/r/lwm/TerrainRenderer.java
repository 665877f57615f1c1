/*
 * Builds and reads a cache of per-chunk top-down colour maps for a minimap. tickTerrain scans a
 * limited number of chunk positions per call around a centre. It keeps its sweep position in
 * static offsets, so successive calls cover the whole square. updateMapTexture maps each texture
 * pixel back to a world block and copies its cached colour; entries are added or overwritten here
 * but never removed.
 */
package org.r.lwm;

import com.mojang.blaze3d.platform.NativeImage;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.levelgen.Heightmap;

public class TerrainRenderer {
    /**
     * Keyed by ChunkPos.asLong; each array holds 256 colours in 0xAABBGGRR order, indexed x + z *
     * 16 within the chunk.
     */
    public static final Map<Long, int[]> CHUNK_CACHE = new ConcurrentHashMap<>();
    private static int mapScanOffsetX = 0;
    private static int mapScanOffsetZ = 0;

    public static void tickTerrain(Minecraft mc, BlockPos center) {
        if (mc.level == null) return;
        int centerChunkX = center.getX() >> 4, centerChunkZ = center.getZ() >> 4;

        int maxRadarRange = Config.radarBaseRange + Config.radarT1Bonus + Config.radarT2Bonus + Config.radarT3Bonus;
        // Chunk radius from the largest radar range, at least 32: a range of 1000 blocks gives
        // max(32, 62 + 4) = 66.
        int scanRadius = Math.max(32, (maxRadarRange >> 4) + 4);

        int chunksPerTick = Math.max(24, scanRadius / 2);

        // The sweep covers (2 * scanRadius + 1)^2 chunks; at radius 32 that is 4225, about 177
        // calls at 24 per call.
        for (int i = 0; i < chunksPerTick; i++) {
            int cx = centerChunkX + mapScanOffsetX;
            int cz = centerChunkZ + mapScanOffsetZ;

            if (mc.level.getChunkSource().hasChunk(cx, cz)) {
                long key = ChunkPos.asLong(cx, cz);
                int[] colors = new int[256];

                for (int idx = 0; idx < 256; idx++) {
                    int bx = (cx << 4) + (idx % 16), bz = (cz << 4) + (idx / 16);
                    BlockPos pos = new BlockPos(bx, 0, bz);
                    BlockPos top = mc.level.getHeightmapPos(Heightmap.Types.MOTION_BLOCKING, pos);

                    // Map color of the topmost block
                    int col = mc.level.getBlockState(top.below()).getMapColor(mc.level, top.below()).col;
                    if (col == 0) col = 0x222222; // Dark gray instead of black for empty map colors

                    // Darken to 60%
                    int r = (int)(((col >> 16) & 0xFF) * 0.6f);
                    int g = (int)(((col >> 8) & 0xFF) * 0.6f);
                    int b = (int)((col & 0xFF) * 0.6f);

                    // NativeImage requires 0xAABBGGRR format
                    colors[idx] = 0xFF000000 | (b << 16) | (g << 8) | r;
                }
                CHUNK_CACHE.put(key, colors);
            }
            // Offsets advance even for unloaded chunks, which are then skipped until the sweep
            // comes back round.
            mapScanOffsetX++;
            if (mapScanOffsetX > scanRadius) {
                mapScanOffsetX = -scanRadius; mapScanOffsetZ++;
                if (mapScanOffsetZ > scanRadius) mapScanOffsetZ = -scanRadius;
            }
        }
    }

    public static void updateMapTexture(NativeImage pixels, double viewX, double viewZ, double zoom, double panX, double panY) {
        if (pixels == null) return;
        int w = pixels.getWidth(), h = pixels.getHeight();
        double hw = w / 2.0, hh = h / 2.0;
        for (int px = 0; px < w; px++) {
            for (int pz = 0; pz < h; pz++) {
                // Inverse of the on-screen placement: with width 256, zoom 2, viewX 100 and no
                // pan, pixel 0 reads world x 36 and pixel 128 reads x 100. floor, >> 4 and & 15
                // keep negative coordinates in the right chunk and cell.
                int wx = (int) Math.floor(viewX + (px - hw) / zoom - panX), wz = (int) Math.floor(viewZ + (pz - hh) / zoom - panY);
                int[] c = CHUNK_CACHE.get(ChunkPos.asLong(wx >> 4, wz >> 4));
                pixels.setPixelRGBA(px, pz, c != null ? c[(wx & 15) + ((wz & 15) * 16)] : 0xFF101010);
            }
        }
    }
}
