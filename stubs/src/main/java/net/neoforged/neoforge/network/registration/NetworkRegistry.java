// Stand-in for NeoForge 21.1 net.neoforged.neoforge.network.registration.NetworkRegistry: the registered payloads.
package net.neoforged.neoforge.network.registration;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public class NetworkRegistry {
    static final Map<ResourceLocation, Entry<?>> PAYLOADS = new HashMap<>();

    public static Entry<?> get(ResourceLocation id) { return PAYLOADS.get(id); }

    public record Entry<T extends CustomPacketPayload>(StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {}
}
