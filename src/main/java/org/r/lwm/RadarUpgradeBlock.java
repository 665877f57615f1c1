/*
 * Block that carries a fixed speed and passes it to the RadarUpgradeBlockEntity it creates. It
 * returns the entity's own tick as the ticker on both client and server.
 */
package org.r.lwm;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class RadarUpgradeBlock extends Block implements EntityBlock {
    /**
     * Set per block instance, so blocks registered with different speeds make differently
     * configured entities.
     */
    private final int speed;

    public RadarUpgradeBlock(Properties properties, int speed) {
        super(properties);
        this.speed = speed;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new RadarUpgradeBlockEntity(pos, state, speed);
    }

    // Runs on both sides, so the adjacent radars speed up on whichever side they tick
    @Override
    public @Nullable <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // Only the radar upgrade entity type gets a ticker.
        if (type != Lwm.RADAR_UPGRADE_BLOCK_ENTITY.get()) return null;
        // The type check above makes the cast hold.
        return (lvl, pos, st, be) -> ((RadarUpgradeBlockEntity) be).tick();
    }
}
