// Stand-in for NeoForge 21.1 net.neoforged.neoforge.network.registration.NetworkRegistry: the payload types known to the game, with codec and handler.
package net.neoforged.neoforge.network.registration;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public class NetworkRegistry {
    private static final Map<ResourceLocation, Entry<?>> PAYLOADS = new LinkedHashMap<>();

    static <T extends CustomPacketPayload> void register(CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> codec,
                                                         IPayloadHandler<T> handler, boolean toServer, boolean toClient) {
        if (PAYLOADS.containsKey(type.id())) {
            throw new IllegalStateException("Payload " + type.id() + " is already registered");
        }
        PAYLOADS.put(type.id(), new Entry<>(codec, handler, toServer, toClient));
    }

    /** The entry of a payload type, or null if nobody registered it. */
    public static Entry<?> get(ResourceLocation id) {
        return PAYLOADS.get(id);
    }

    public record Entry<T extends CustomPacketPayload>(StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler,
                                                       boolean toServer, boolean toClient) {
    }
}
