/*
 * Speeds up neighbouring radars. On each tick it adds a fixed boost, set at construction, to the
 * tickCount of every radar block entity on any of its six faces, so a radar touching two upgrades
 * gets both boosts.
 */
package org.r.lwm;

import dev.protomanly.pmweather.block.entity.RadarBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class RadarUpgradeBlockEntity extends BlockEntity {

    private final int speedBoost;

    public RadarUpgradeBlockEntity(BlockPos pos, BlockState state, int speed) {
        super(Lwm.RADAR_UPGRADE_BLOCK_ENTITY.get(), pos, state);
        this.speedBoost = speed;
    }
    public void tick() {
        // Does nothing until the entity is placed in a level.
        if (this.level == null) return;

        for (Direction dir : Direction.values()) {
            BlockPos adjacentPos = this.worldPosition.relative(dir);
            BlockEntity be = this.level.getBlockEntity(adjacentPos);
            if (be instanceof RadarBlockEntity radar) {
                radar.tickCount += this.speedBoost;
            }
        }
    }
}
