/*
 * Block for a battery: it creates a PowerBlockEntity for its position and renders as an ordinary
 * model. Its ticker exists only on the server, so balancing with neighbours and client syncing run
 * there alone.
 */
package org.r.lwm;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class PowerBlock extends BaseEntityBlock {
    /**
     * simpleCodec builds the block from its Properties alone; codec() returns this same instance.
     */
    public static final MapCodec<PowerBlock> CODEC = simpleCodec(PowerBlock::new);

    public PowerBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    @Override
    protected RenderShape getRenderShape(BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new PowerBlockEntity(pos, state);
    }

    @Override
    public @Nullable <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // The ticker is returned only when the type is the registered battery entity type,
        // otherwise null.
        return level.isClientSide ? null : createTickerHelper(type, Lwm.POWER_BLOCK_ENTITY.get(), PowerBlockEntity::tick);
    }
}
