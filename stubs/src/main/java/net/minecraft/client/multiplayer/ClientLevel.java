// Stand-in for Minecraft 1.21.1 net.minecraft.client.multiplayer.ClientLevel: the client's view of the shared flat world.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class ClientLevel extends Level {
    public ClientLevel(ServerLevel server) {
        super(server);
    }

    // the client reads the server's blocks
    @Override
    public boolean setBlock(BlockPos pos, BlockState state, int flags) { return isLoaded(pos); }

    @Override
    public void addParticle(ParticleOptions options, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        Minecraft.getInstance().particleEngine.createParticle(options, x, y, z, xSpeed, ySpeed, zSpeed);
    }
}
