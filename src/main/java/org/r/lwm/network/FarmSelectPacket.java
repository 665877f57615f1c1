/*
 * Client-to-server payload asking the farm block entity at a position to select an item given by
 * registry id. CODEC writes the position, then the id, and rebuilds the record in that order.
 * handleServer checks the chunk is loaded and the block is within the sender's reach before it
 * resolves the item and hands it to the farm.
 */
package org.r.lwm.network;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import org.r.lwm.FarmBlockEntity;

public record FarmSelectPacket(BlockPos pos, ResourceLocation itemId) implements CustomPacketPayload {
    /**
     * Both sides must register the payload under this same id for it to be routed.
     */
    public static final Type<FarmSelectPacket> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("lwm", "farm_select"));

    public static final StreamCodec<FriendlyByteBuf, FarmSelectPacket> CODEC =
            StreamCodec.composite(
                    BlockPos.STREAM_CODEC, FarmSelectPacket::pos,
                    ResourceLocation.STREAM_CODEC, FarmSelectPacket::itemId,
                    FarmSelectPacket::new
            );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handleServer(FarmSelectPacket data, IPayloadContext context) {
        // Deferred to the main server thread so world and block entity access happen there.
        context.enqueueWork(() -> {
            Player player = context.player();
            Level level = player.level();
            // 4.0 is extra slack added to the player's block interaction range.
            if (!level.isLoaded(data.pos) || !player.canInteractWithBlock(data.pos, 4.0)) {
                return;
            }
            BlockEntity be = level.getBlockEntity(data.pos);
            // If no farm block entity is at the position, the packet is ignored.
            if (be instanceof FarmBlockEntity farm) {
                // The item registry is a defaulted registry, so an unknown id yields its default
                // entry rather than null.
                Item item = BuiltInRegistries.ITEM.get(data.itemId);
                farm.setSelectedItemFromGUI(item);
            }
        });
    }
}
