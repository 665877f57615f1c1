// Stand-in for Minecraft 1.21.1 net.minecraft.resources.RegistryFileCodec: a holder written as its registry id, or inline when it has none.
package net.minecraft.resources;

import com.mojang.serialization.Codec;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;

public final class RegistryFileCodec {
    // a read id gives a reference not yet bound to its value
    public static <E> Codec<Holder<E>> create(ResourceKey<? extends Registry<E>> registryKey, Codec<E> elementCodec) {
        // Decodes only id strings, not inline values as Minecraft does.
        return Codec.of(h -> h.unwrapKey().<Object>map(k -> k.location().toString()).orElseGet(() -> elementCodec.encode(h.value())),
                o -> Holder.Reference.createStandAlone(ResourceKey.create(registryKey, ResourceLocation.parse((String) o))));
    }
}
