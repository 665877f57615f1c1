/*
 * Block for a television that can face any of the six directions and carries a TvBlockEntity.
 * Placement points the screen back toward the placer's line of sight. The server-only ticker
 * drives the entity. An empty-hand use on a screen whose origin entity is in dino-game mode sends
 * a jump to that origin; any other use passes.
 */
package org.r.lwm;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

public class TvBlock extends BaseEntityBlock implements Tv {
    public static final MapCodec<TvBlock> CODEC = simpleCodec(TvBlock::new);
    /**
     * The full six-direction property, so a screen can also point up or down.
     */
    public static final DirectionProperty FACING = BlockStateProperties.FACING;

    public TvBlock(Properties properties) {
        super(properties);
        registerDefaultState(stateDefinition.any().setValue(FACING, Direction.NORTH));
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // The screen faces the player who placed it
        return defaultBlockState().setValue(FACING, context.getNearestLookingDirection().getOpposite());
    }

    @Override
    protected RenderShape getRenderShape(BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    public @Nullable BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new TvBlockEntity(pos, state);
    }

    @Override
    public @Nullable <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // The ticker is returned only on the server and only for the registered TV entity type.
        return level.isClientSide ? null : createTickerHelper(type, Lwm.TV_BLOCK_ENTITY.get(), TvBlockEntity::tick);
    }

    // Empty hand on a screen playing the dino game: jump (or restart after a game over)
    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        // Checks the origin entity's mode, so a use on any block of the screen counts.
        if (level.getBlockEntity(pos) instanceof TvBlockEntity tv && tv.getOriginEntity().getMode() == TvBlockEntity.TvMode.DINO_GAME) {
            // The jump runs only on the server; the client just reports success so the hand
            // swings.
            if (!level.isClientSide) tv.dinoJump();
            return InteractionResult.sidedSuccess(level.isClientSide);
        }
        // PASS lets other interactions handle the click.
        return InteractionResult.PASS;
    }
}
