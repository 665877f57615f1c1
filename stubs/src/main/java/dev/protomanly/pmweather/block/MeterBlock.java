// Stand-in for PMWeather's weather meter block (PMWeather): holds a MeterBlockEntity.
package dev.protomanly.pmweather.block;

import dev.protomanly.pmweather.block.entity.MeterBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class MeterBlock extends Block implements EntityBlock {
    public MeterBlock(Properties properties) { super(properties); }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) { return new MeterBlockEntity(pos, state); }
}
