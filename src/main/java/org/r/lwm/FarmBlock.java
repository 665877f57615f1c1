/*
 * Places a block backed by FarmBlockEntity. On the server that entity is ticked every game tick,
 * and right-clicking opens it as a menu with the block position sent along. Replacing the block
 * with a different one spills slot 0 of its item handler. The block renders its model, because
 * BaseEntityBlock otherwise renders invisible.
 */
package org.r.lwm;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

public class FarmBlock extends BaseEntityBlock {
    public static final MapCodec<FarmBlock> CODEC = simpleCodec(FarmBlock::new);

    public FarmBlock(Properties properties) {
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
        return new FarmBlockEntity(pos, state);
    }

    @Override
    public @Nullable <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // Ticks only on the logical server. createTickerHelper gives null when the requested type
        // is not FARM_BLOCK_ENTITY, so FarmBlockEntity::tick never runs on another entity type.
        return level.isClientSide ? null : createTickerHelper(type, Lwm.FARM_BLOCK_ENTITY.get(), FarmBlockEntity::tick);
    }

    // Broken: the output slot's items drop
    @Override
    protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        // The block check stops drops when only the state changes but the block stays the same,
        // such as a property update.
        if (!state.is(newState.getBlock()) && level.getBlockEntity(pos) instanceof FarmBlockEntity farm) Block.popResource(level, pos, farm.getItemHandler().getStackInSlot(0));
        super.onRemove(state, level, pos, newState, movedByPiston);
    }

    // The client's FARM_MENU factory reads the position back from the buffer
    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        if (!level.isClientSide && level.getBlockEntity(pos) instanceof FarmBlockEntity farm) {
            player.openMenu(farm, buf -> buf.writeBlockPos(pos));
        }
        // Returns SUCCESS on the client, so the hand swings, and CONSUME on the server, where the
        // menu was opened.
        return InteractionResult.sidedSuccess(level.isClientSide);
    }
}
