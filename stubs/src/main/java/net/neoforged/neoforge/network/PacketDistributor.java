// Stand-in for NeoForge 21.1 net.neoforged.neoforge.network.PacketDistributor: sends payloads between the client and its integrated server.
package net.neoforged.neoforge.network;

import java.util.concurrent.CompletableFuture;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.NetworkRegistry;

public final class PacketDistributor {
    private PacketDistributor() {
    }

    public static void sendToServer(CustomPacketPayload payload, CustomPacketPayload... payloads) {
        deliver(payload, true);
        for (CustomPacketPayload p : payloads) {
            deliver(p, true);
        }
    }

    /** Every player gets it; here that is the one client. */
    public static void sendToAllPlayers(CustomPacketPayload payload, CustomPacketPayload... payloads) {
        deliver(payload, false);
        for (CustomPacketPayload p : payloads) {
            deliver(p, false);
        }
    }

    /** Encodes the payload with its registered codec, decodes it on the other side and runs its handler there. */
    @SuppressWarnings("unchecked")
    private static <T extends CustomPacketPayload> void deliver(T payload, boolean toServer) {
        ResourceLocation id = payload.type().id();
        NetworkRegistry.Entry<T> entry = (NetworkRegistry.Entry<T>) NetworkRegistry.get(id);
        if (entry == null) {
            throw new IllegalStateException("Unknown payload " + id + ": no handler is registered for it");
        }
        if (toServer ? !entry.toServer() : !entry.toClient()) {
            throw new IllegalStateException("Payload " + id + " is not registered to be sent " + (toServer ? "to the server" : "to clients"));
        }
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf();
        entry.codec().encode(buf, payload);
        T received = entry.codec().decode(buf);
        entry.handler().handle(received, new Context(Minecraft.getInstance().player));
    }

    private record Context(Player player) implements IPayloadContext {
        @Override
        public CompletableFuture<Void> enqueueWork(Runnable task) {
            task.run();
            return CompletableFuture.completedFuture(null);
        }
    }
}
