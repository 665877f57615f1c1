/*
 * Block entity of the desk; it binds itself to the registered desk entity type and holds no data
 * of its own.
 */
package org.r.lwm;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class DeskBlockEntity extends BlockEntity {

    public DeskBlockEntity(BlockPos pos, BlockState blockState) {
        super(Lwm.DESK_BLOCK_ENTITY.get(), pos, blockState);
    }
}
