/*
 * Makes a laptop that faces the player who places it and carries a LaptopBlockEntity with no
 * ticker. Right-clicking acts only on the client: it copies the laptop's radar link into
 * TornadoTrackerEvent.LINKED_RADAR and opens the laptop home screen. The server changes nothing on
 * use but still reports the interaction as consumed.
 */
package org.r.lwm;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.BlockHitResult;

import org.r.lwm.client.LaptopScreen;

public class LaptopBlock extends HorizontalDirectionalBlock implements EntityBlock {
    public static final MapCodec<LaptopBlock> CODEC = simpleCodec(LaptopBlock::new);

    public LaptopBlock(Properties properties) {
        super(properties);
        registerDefaultState(stateDefinition.any().setValue(FACING, Direction.NORTH));
    }

    @Override
    protected MapCodec<? extends HorizontalDirectionalBlock> codec() {
        return CODEC;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // Uses the reversed look direction: a player facing south places a laptop facing north,
        // toward them.
        return defaultBlockState().setValue(FACING, context.getHorizontalDirection().getOpposite());
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new LaptopBlockEntity(pos, state);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        // All work happens on the client; the server only returns CONSUME.
        if (level.isClientSide) {
            // the laptop's own radar link becomes the radar view's
            if (level.getBlockEntity(pos) instanceof LaptopBlockEntity laptop && laptop.getLinkedRadarPos() != null) {
                // A laptop with no link leaves LINKED_RADAR as it was, so the radar view keeps
                // whichever radar was set last.
                TornadoTrackerEvent.LINKED_RADAR = laptop.getLinkedRadarPos();
            }
            LaptopScreen.open();
        }
        return InteractionResult.sidedSuccess(level.isClientSide);
    }
}
