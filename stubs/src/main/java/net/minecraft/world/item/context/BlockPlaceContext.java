// Stand-in for Minecraft 1.21.1 net.minecraft.world.item.context.BlockPlaceContext: where and how a block item places its block.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class BlockPlaceContext extends UseOnContext {
    private final BlockPos placePos;

    public BlockPlaceContext(UseOnContext c) {
        super(c.level, c.player, c.hand, c.itemStack, c.hitResult);
        BlockPos clicked = c.getClickedPos();
        placePos = level.getBlockState(clicked).canBeReplaced() ? clicked : clicked.relative(c.getClickedFace());
    }

    @Override
    public BlockPos getClickedPos() { return placePos; }

    public boolean canPlace() { return level.getBlockState(placePos).canBeReplaced(); }

    public Direction getNearestLookingDirection() {
        float pitch = player == null ? 90 : player.getXRot();
        // Here the pitch alone picks up or down, at ±45 degrees, while Minecraft weighs it against
        // the yaw, so diagonal looks turn vertical sooner.
        return pitch < -45 ? Direction.UP : pitch > 45 ? Direction.DOWN : getHorizontalDirection();
    }
}
