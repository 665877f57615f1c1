/*
 * Block entity that opens the market menu. It supplies a fixed title and builds a fresh StoreMenu
 * on the player's inventory each time a menu is requested, holding no state of its own.
 */
package org.r.lwm;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class StoreBlockEntity extends BlockEntity implements MenuProvider {

    public StoreBlockEntity(BlockPos pos, BlockState blockState) {
        super(Lwm.STORE_BLOCK_ENTITY.get(), pos, blockState);
    }

    @Override
    public Component getDisplayName() {
        return Component.literal("LWM Market");
    }

    @Override
    public AbstractContainerMenu createMenu(int containerId, Inventory playerInv, Player player) {
        return new StoreMenu(containerId, playerInv);
    }
}
