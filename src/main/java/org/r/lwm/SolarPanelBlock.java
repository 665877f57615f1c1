/*
 * Block for a solar panel: it creates a SolarPanelBlockEntity for its position and renders as an
 * ordinary model. Its ticker exists only on the server, so generating and pushing energy run there
 * alone.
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

public class SolarPanelBlock extends BaseEntityBlock {
    /**
     * simpleCodec builds the block from its Properties alone; codec() returns this same instance.
     */
    public static final MapCodec<SolarPanelBlock> CODEC = simpleCodec(SolarPanelBlock::new);

    public SolarPanelBlock(Properties properties) {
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
        return new SolarPanelBlockEntity(pos, state);
    }

    @Override
    public @Nullable <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // The ticker is returned only when the type is the registered solar panel entity type,
        // otherwise null.
        return level.isClientSide ? null : createTickerHelper(type, Lwm.SOLAR_PANEL_BLOCK_ENTITY.get(), SolarPanelBlockEntity::tick);
    }
}
