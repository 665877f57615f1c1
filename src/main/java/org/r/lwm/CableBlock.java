/*
 * Block for a cable: it creates a CableBlockEntity for its position and renders as an ordinary
 * block model. It hands out a ticker only on the server, so the cable moves energy there and never
 * on the client.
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

public class CableBlock extends BaseEntityBlock {
    /**
     * simpleCodec builds the block from its Properties alone; codec() returns this same instance.
     */
    public static final MapCodec<CableBlock> CODEC = simpleCodec(CableBlock::new);

    public CableBlock(Properties properties) {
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
        return new CableBlockEntity(pos, state);
    }

    @Override
    public @Nullable <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // createTickerHelper returns the tick method only when the requested type is the
        // registered cable entity type, otherwise null.
        return level.isClientSide ? null : createTickerHelper(type, Lwm.CABLE_BLOCK_ENTITY.get(), CableBlockEntity::tick);
    }
}
