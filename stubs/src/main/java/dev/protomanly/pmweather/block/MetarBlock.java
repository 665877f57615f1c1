// Stand-in for PMWeather's MetarBlock (PMWeather): the weather station block.
package dev.protomanly.pmweather.block;

import net.minecraft.world.level.block.Block;

public class MetarBlock extends Block {
    public MetarBlock(Properties properties) { super(properties); }
}
