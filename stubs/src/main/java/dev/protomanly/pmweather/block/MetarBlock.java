// Stand-in for PMWeather's MetarBlock (PMWeather): the weather station block that others read the weather at.
package dev.protomanly.pmweather.block;

import net.minecraft.world.level.block.Block;

public class MetarBlock extends Block {
    public MetarBlock(Properties properties) { super(properties); }
}
