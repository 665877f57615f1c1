// Stand-in for Minecraft 1.21.1 net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket: a block entity's update tag sent to the client.
package net.minecraft.network.protocol.game;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

import java.util.function.BiFunction;

public class ClientboundBlockEntityDataPacket implements Packet<ClientGamePacketListener> {
    private final BlockPos pos;
    private final BlockEntityType<?> type;
    private final CompoundTag tag;

    private ClientboundBlockEntityDataPacket(BlockPos pos, BlockEntityType<?> type, CompoundTag tag) {
        this.pos = pos;
        this.type = type;
        this.tag = tag;
    }

    public static ClientboundBlockEntityDataPacket create(BlockEntity blockEntity,
                                                          BiFunction<BlockEntity, HolderLookup.Provider, CompoundTag> tagMaker) {
        HolderLookup.Provider registries = blockEntity.getLevel() != null ? blockEntity.getLevel().registryAccess()
                : RegistryAccess.fromRegistryOfRegistries(BuiltInRegistries.REGISTRY);
        return new ClientboundBlockEntityDataPacket(blockEntity.getBlockPos(), blockEntity.getType(), tagMaker.apply(blockEntity, registries));
    }

    /** Holds the block entity's update tag (getUpdateTag). */
    public static ClientboundBlockEntityDataPacket create(BlockEntity blockEntity) {
        return create(blockEntity, BlockEntity::getUpdateTag);
    }

    public BlockPos getPos() { return pos; }

    public BlockEntityType<?> getType() { return type; }

    public CompoundTag getTag() { return tag; }

    @Override
    public void handle(ClientGamePacketListener handler) {
        handler.handleBlockEntityData(this);
    }

    @Override
    public String toString() { return "ClientboundBlockEntityDataPacket{pos=" + pos + ", type=" + type + ", tag=" + tag + "}"; }
}
