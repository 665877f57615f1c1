/*
 * Holds at most one item on a block entity. Clicking with an item puts a single copy on an empty
 * plate, and clicking empty-handed moves the item into the player's inventory. Replacing the block
 * with a different one drops the item. Changes happen only on the server; the client just returns
 * success so the hand swings.
 */
package org.r.lwm;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class PlateBlock extends BaseEntityBlock {
    public static final MapCodec<PlateBlock> CODEC = simpleCodec(PlateBlock::new);

    public PlateBlock(Properties properties) {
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
        return new PlateBlockEntity(pos, state);
    }

    // Holding an item: put one of it on an empty plate
    @Override
    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hitResult) {
        // An empty hand falls through to useWithoutItem below, which takes the item back.
        if (stack.isEmpty()) return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
        // A full plate or a missing entity also skips the empty-hand path, so clicking a full
        // plate while holding an item does nothing.
        if (!(level.getBlockEntity(pos) instanceof PlateBlockEntity plate) || !plate.getItem().isEmpty()) {
            return ItemInteractionResult.SKIP_DEFAULT_BLOCK_INTERACTION;
        }
        if (!level.isClientSide) {
            // Only one unit goes on the plate: a held stack of 16 drops to 15 in survival and
            // stays at 16 in creative.
            ItemStack one = stack.copy();
            one.setCount(1);
            plate.setItem(one);
            if (!player.isCreative()) stack.shrink(1);
        }
        return ItemInteractionResult.sidedSuccess(level.isClientSide);
    }

    // Broken: the item on the plate drops
    @Override
    protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        if (!state.is(newState.getBlock()) && level.getBlockEntity(pos) instanceof PlateBlockEntity plate) Block.popResource(level, pos, plate.getItem());
        super.onRemove(state, level, pos, newState, movedByPiston);
    }

    // Empty hand: take the item back
    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        if (!(level.getBlockEntity(pos) instanceof PlateBlockEntity plate) || plate.getItem().isEmpty()) {
            return InteractionResult.PASS;
        }
        // The item leaves the plate only if the inventory accepted the copy; with a full inventory
        // it stays on the plate.
        if (!level.isClientSide && player.getInventory().add(plate.getItem().copy())) {
            plate.setItem(ItemStack.EMPTY);
        }
        return InteractionResult.sidedSuccess(level.isClientSide);
    }
}
