// Stand-in for NeoForge 21.1 net.neoforged.neoforge.network.PacketDistributor: sends payloads to the server.
package net.neoforged.neoforge.network;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.registration.NetworkRegistry;

public final class PacketDistributor {
    @SuppressWarnings("unchecked")
    public static <T extends CustomPacketPayload> void sendToServer(T payload) {
        NetworkRegistry.Entry<T> entry = (NetworkRegistry.Entry<T>) NetworkRegistry.get(payload.type().id());
        if (entry == null) throw new IllegalStateException("Unknown payload " + payload.type().id());
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf();
        entry.codec().encode(buf, payload);
        // Handles the decoded copy at once with the local player instead of sending it.
        entry.handler().handle(entry.codec().decode(buf), () -> Minecraft.getInstance().player);
    }
}
