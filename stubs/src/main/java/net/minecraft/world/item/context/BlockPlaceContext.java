// Stand-in for Minecraft 1.21.1 net.minecraft.world.item.context.BlockPlaceContext: where and how a block item places its block.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.phys.Vec3;

public class BlockPlaceContext extends UseOnContext {
    private final BlockPos placePos;

    public BlockPlaceContext(UseOnContext context) {
        super(context.getLevel(), context.getPlayer(), context.getHand(), context.getItemInHand(), context.getHitResult());
        // only air counts as replaceable here
        boolean replaceClicked = getLevel().getBlockState(context.getClickedPos()).isAir();
        placePos = replaceClicked ? context.getClickedPos() : context.getClickedPos().relative(context.getClickedFace());
    }

    @Override
    public BlockPos getClickedPos() {
        return placePos;
    }

    public boolean canPlace() {
        return getLevel().getBlockState(placePos).isAir();
    }

    /** The direction the player looks along most (up/down included). */
    public Direction getNearestLookingDirection() {
        if (getPlayer() == null) return Direction.DOWN;
        Vec3 look = getPlayer().getLookAngle();
        double ax = Math.abs(look.x), ay = Math.abs(look.y), az = Math.abs(look.z);
        if (ay >= ax && ay >= az) return look.y > 0 ? Direction.UP : Direction.DOWN;
        if (ax >= az) return look.x > 0 ? Direction.EAST : Direction.WEST;
        return look.z > 0 ? Direction.SOUTH : Direction.NORTH;
    }
}
