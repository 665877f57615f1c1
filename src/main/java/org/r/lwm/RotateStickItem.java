/*
 * Turns a block to face the side that was clicked. Blocks with the horizontal facing property
 * accept only the four side faces, so top or bottom clicks fall through to the default item
 * behaviour. Blocks with the six-way facing property accept any face. The horizontal check comes
 * first, so a block with that property is never tested for six-way facing.
 */
package org.r.lwm;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

public class RotateStickItem extends Item {
    public RotateStickItem(Properties properties) {
        super(properties);
    }
    @Override
    public InteractionResult useOn(UseOnContext context) {
        Level level = context.getLevel();
        BlockPos pos = context.getClickedPos();
        BlockState state = level.getBlockState(pos);
        Direction clickedFace = context.getClickedFace();
        if (state.hasProperty(HorizontalDirectionalBlock.FACING)) {
            if (clickedFace.getAxis() != Direction.Axis.Y) {
                if (!level.isClientSide) {
                    // Flag 3 notifies neighbours and sends the change to clients. The null player
                    // lets everyone nearby, including the user, hear the click.
                    level.setBlock(pos, state.setValue(HorizontalDirectionalBlock.FACING, clickedFace), 3);
                    level.playSound(null, pos, SoundEvents.UI_BUTTON_CLICK.value(), SoundSource.BLOCKS, 0.4f, 1.2f);
                }
                return InteractionResult.sidedSuccess(level.isClientSide);
            }
        }
        else if (state.hasProperty(BlockStateProperties.FACING)) {
            if (!level.isClientSide) {
                level.setBlock(pos, state.setValue(BlockStateProperties.FACING, clickedFace), 3);
                level.playSound(null, pos, SoundEvents.UI_BUTTON_CLICK.value(), SoundSource.BLOCKS, 0.4f, 1.2f);
            }
            return InteractionResult.sidedSuccess(level.isClientSide);
        }

        return super.useOn(context);
    }
}
