/*
 * Desk block that turns to one of the four horizontal directions and carries a DeskBlockEntity.
 * Placement sets FACING opposite to the way the player looks, so the desk's front points back at
 * whoever placed it. The state definition has to register FACING before the constructor can set
 * its default.
 */
package org.r.lwm;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;

public class DeskBlock extends HorizontalDirectionalBlock implements EntityBlock {
    public static final MapCodec<DeskBlock> CODEC = simpleCodec(DeskBlock::new);

    public DeskBlock(Properties properties) {
        super(properties);
        // NORTH is the facing used until placement picks one.
        registerDefaultState(stateDefinition.any().setValue(FACING, Direction.NORTH));
    }

    @Override
    protected MapCodec<? extends HorizontalDirectionalBlock> codec() {
        return CODEC;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // Without this line FACING would not exist in the state, and setValue on it would throw.
        builder.add(FACING);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // Example: a player looking north places a desk whose FACING is south.
        return defaultBlockState().setValue(FACING, context.getHorizontalDirection().getOpposite());
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new DeskBlockEntity(pos, state);
    }
}
