/*
 * Remembers the position of one radar block. When loaded on the server without a saved link, it
 * scans a cube around itself and links to the first RadarBlockEntity it finds. The link is saved
 * as three integers and also goes into the update tag and packet, so clients receive the same
 * value.
 */
package org.r.lwm;

import dev.protomanly.pmweather.block.entity.RadarBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class LaptopBlockEntity extends BlockEntity {
    private BlockPos linkedRadarPos = null;

    public LaptopBlockEntity(BlockPos pos, BlockState blockState) {
        super(Lwm.LAPTOP_BLOCK_ENTITY.get(), pos, blockState);
    }

    @Override
    public void onLoad() {
        super.onLoad();
        // A saved link is read in loadAdditional before onLoad runs, so the scan happens only when
        // no link exists yet.
        if (level != null && !level.isClientSide() && linkedRadarPos == null) {
            autoLinkToNearestRadar();
        }
    }

    private void autoLinkToNearestRadar() {
        // A radius of 32 spans 65 blocks per axis, up to 274625 positions checked. The loop stops
        // at the first match in iteration order.
        int scanRadius = 32;
        for (BlockPos checkPos : BlockPos.betweenClosed(
                worldPosition.offset(-scanRadius, -scanRadius, -scanRadius),
                worldPosition.offset(scanRadius, scanRadius, scanRadius))) {
            if (level.getBlockEntity(checkPos) instanceof RadarBlockEntity) {
                // betweenClosed hands out one mutable position that changes each step, so it must
                // be copied before it is stored.
                this.linkedRadarPos = checkPos.immutable();
                System.out.println("Laptop auto-linked to radar at: " + this.linkedRadarPos);
                setChanged();
                break;
            }
        }
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        // With no link, no keys are written, and loading leaves the field null.
        if (linkedRadarPos != null) {
            tag.putInt("RadarX", linkedRadarPos.getX());
            tag.putInt("RadarY", linkedRadarPos.getY());
            tag.putInt("RadarZ", linkedRadarPos.getZ());
        }
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        // All three coordinates must be present, or the link stays as it was.
        if (tag.contains("RadarX") && tag.contains("RadarY") && tag.contains("RadarZ")) {
            this.linkedRadarPos = new BlockPos(tag.getInt("RadarX"), tag.getInt("RadarY"), tag.getInt("RadarZ"));
        }
    }

    @Override
    public Packet<ClientGamePacketListener> getUpdatePacket() { return ClientboundBlockEntityDataPacket.create(this); }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        // The update tag is the full saved state without the id and position metadata.
        return saveWithoutMetadata(registries);
    }

    public BlockPos getLinkedRadarPos() {
        return linkedRadarPos;
    }
}
