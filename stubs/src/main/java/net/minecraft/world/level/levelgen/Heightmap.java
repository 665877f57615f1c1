// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.levelgen.Heightmap: kinds of "highest block" in a column.
package net.minecraft.world.level.levelgen;

import java.util.function.Predicate;
import net.minecraft.world.level.block.state.BlockState;

public class Heightmap {
    public enum Types {
        WORLD_SURFACE(s -> !s.isAir()),
        /**
         * Ignores fluids, which Minecraft's motion-blocking heightmap also counts.
         */
        MOTION_BLOCKING(BlockState::blocksMotion);

        private final Predicate<BlockState> isOpaque;

        Types(Predicate<BlockState> isOpaque) {
            this.isOpaque = isOpaque;
        }

        public Predicate<BlockState> isOpaque() { return isOpaque; }
    }
}
