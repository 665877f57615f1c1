/*
 * Block for a store: it creates a StoreBlockEntity for its position and renders as an ordinary
 * model. An empty-hand use on the server opens that entity's menu for the player.
 */
package org.r.lwm;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class StoreBlock extends BaseEntityBlock {
    /**
     * simpleCodec builds the block from its Properties alone; codec() returns this same instance.
     */
    public static final MapCodec<StoreBlock> CODEC = simpleCodec(StoreBlock::new);

    public StoreBlock(Properties properties) {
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
        return new StoreBlockEntity(pos, state);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        // Opening is left to the server, which syncs the menu to the client; nothing opens if the
        // entity at pos is not a store.
        if (!level.isClientSide && level.getBlockEntity(pos) instanceof StoreBlockEntity store) {
            player.openMenu(store);
        }
        // Succeeds on both sides, so the hand swings even though the client opens nothing itself.
        return InteractionResult.sidedSuccess(level.isClientSide);
    }
}
