// Stand-in for PMWeather's meter block (PMWeather): the mod links to its block entity by class name.
package dev.protomanly.pmweather.block;

import dev.protomanly.pmweather.PMWeather;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class MeterBlock extends Block implements EntityBlock {
    public MeterBlock(Properties properties) { super(properties); }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) { return new MeterBlockEntity(pos, state); }

    public static class MeterBlockEntity extends BlockEntity {
        public MeterBlockEntity(BlockPos pos, BlockState state) { super(PMWeather.METER_BLOCK_ENTITY, pos, state); }
    }
}
