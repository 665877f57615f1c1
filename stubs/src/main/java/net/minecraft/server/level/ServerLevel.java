// Stand-in for Minecraft 1.21.1 net.minecraft.server.level.ServerLevel: the server's side of the shared flat world.
package net.minecraft.server.level;

import java.util.Collections;
import java.util.Set;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public ServerLevel() {
        super(false, null);
    }

    /** One tick of the world clock: game time and day time both move on by one. */
    public void advanceTime() {
        store.gameTime++;
        store.dayTime++;
    }

    /** Keeps (or stops keeping) a chunk loaded; returns whether that changed anything. */
    public boolean setChunkForced(int chunkX, int chunkZ, boolean forced) {
        long key = ChunkPos.asLong(chunkX, chunkZ);
        return forced ? store.forcedChunks.add(key) : store.forcedChunks.remove(key);
    }

    public Set<Long> getForcedChunks() {
        return Collections.unmodifiableSet(store.forcedChunks);
    }

    /**
     * Sends particles to the players within 32 blocks, as the game's particle packet: with count 0 one particle
     * moving along (xDist, yDist, zDist) * speed, else count particles spread by gaussian offsets with gaussian speeds.
     * Returns how many players it was sent to.
     */
    public <T extends ParticleOptions> int sendParticles(T type, double x, double y, double z, int count,
                                                         double xDist, double yDist, double zDist, double speed) {
        Level client = store.client;
        int sent = 0;
        for (Player player : store.players) {
            double dx = player.getX() - x, dy = player.getY() - y, dz = player.getZ() - z;
            if (dx * dx + dy * dy + dz * dz > 32 * 32 || client == null) continue;
            sent++;
            if (count == 0) {
                client.addParticle(type, x, y, z, xDist * speed, yDist * speed, zDist * speed);
                continue;
            }
            for (int i = 0; i < count; i++) {
                client.addParticle(type,
                        x + client.random.nextGaussian() * xDist, y + client.random.nextGaussian() * yDist, z + client.random.nextGaussian() * zDist,
                        client.random.nextGaussian() * speed, client.random.nextGaussian() * speed, client.random.nextGaussian() * speed);
            }
        }
        return sent;
    }
}
