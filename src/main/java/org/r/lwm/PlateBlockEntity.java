/*
 * Block entity holding the single item laid on a plate. setItem marks the entity dirty and, on the
 * server, pushes a block update. The update packet and tag carry the full saved data, so the
 * client renderer sees the current item. An empty stack is left out of the tag, and a missing tag
 * loads back as empty.
 */
package org.r.lwm;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class PlateBlockEntity extends BlockEntity {
    /**
     * Never null: EMPTY stands for no item.
     */
    private ItemStack item = ItemStack.EMPTY;

    public PlateBlockEntity(BlockPos pos, BlockState blockState) {
        super(Lwm.PLATE_BLOCK_ENTITY.get(), pos, blockState);
    }

    public ItemStack getItem() {
        return item;
    }

    public void setItem(ItemStack stack) {
        // Keeps the given stack reference as is; later changes to that stack show up here.
        this.item = stack;
        setChanged();
        if (level != null && !level.isClientSide) {
            // Flag 3 updates neighbours and sends the change to clients.
            level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), 3);
        }
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        if (!item.isEmpty()) tag.put("Item", item.save(registries));
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        // Any tag without "Item" clears the plate.
        item = tag.contains("Item") ? ItemStack.parseOptional(registries, tag.getCompound("Item")) : ItemStack.EMPTY;
    }

    @Override
    public Packet<ClientGamePacketListener> getUpdatePacket() { return ClientboundBlockEntityDataPacket.create(this); }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        // Sends the same data that saveAdditional writes.
        return saveWithoutMetadata(registries);
    }
}
