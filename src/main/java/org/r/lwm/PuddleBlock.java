/*
 * A one-pixel-high puddle whose LAYERS value, from 1 to 16, records how much water it holds. The
 * outline shape is the same thin slab for every layer count. On random ticks where rain at the
 * spot is at most 0.01, it loses layers at the configured evaporation rate and is removed once
 * none are left.
 */
package org.r.lwm;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class PuddleBlock extends Block {
    /**
     * Allowed values run from 1 to 16.
     */
    public static final IntegerProperty LAYERS = IntegerProperty.create("layers", 1, 16);

    // A film of water one pixel high
    private static final VoxelShape SHAPE = Block.box(0, 0, 0, 16, 1, 16);

    public PuddleBlock(Properties properties) {
        super(properties);
        registerDefaultState(stateDefinition.any().setValue(LAYERS, 1));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(LAYERS);
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // The shape does not grow with LAYERS.
        return SHAPE;
    }

    // Dries out when it is not raining on it: about puddleEvaporationRate layers per random tick
    // (the fraction is rolled, so 0.5 loses a layer every other tick on average)
    @Override
    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // Any rain intensity above 0.01 stops drying entirely.
        if (PuddleSpawner.getRainIntensity(level, pos) > 0.01f) return;

        double rate = Config.puddleEvaporationRate;
        int loss = (int) rate;
        // Example: a rate of 1.25 gives a loss of 1, plus a 25% chance of a second layer.
        if (random.nextDouble() < rate - loss) loss++;
        // A rate of zero or below leaves the puddle untouched.
        if (loss <= 0) return;

        int layers = state.getValue(LAYERS) - loss;
        // Losing more layers than remain removes the block rather than clamping it to 1.
        if (layers < 1) {
            level.removeBlock(pos, false);
        } else {
            level.setBlock(pos, state.setValue(LAYERS, layers), 3);
        }
    }
}
