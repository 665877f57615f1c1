// Stand-in for Minecraft 1.21.1 net.minecraft.world.item.BlockItem: an item that places its block.
package net.minecraft.world.item;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties properties) {
        super(properties);
        this.block = block;
    }

    @Override
    public String getDescriptionId() { return block.getDescriptionId(); }

    // one shared world: only the server places
    @Override
    public InteractionResult useOn(UseOnContext context) {
        BlockPlaceContext place = new BlockPlaceContext(context);
        Level level = place.getLevel();
        // Unlike Minecraft, the chosen state is not checked for canSurvive or entity collision
        // before it is placed.
        BlockState state = place.canPlace() ? block.getStateForPlacement(place) : null;
        if (state == null) return InteractionResult.FAIL;
        if (level.isClientSide) return InteractionResult.SUCCESS;
        if (!level.setBlock(place.getClickedPos(), state, 11)) return InteractionResult.FAIL;
        Player player = place.getPlayer();
        if (player == null || !player.getAbilities().instabuild) place.getItemInHand().shrink(1);
        return InteractionResult.CONSUME;
    }
}
