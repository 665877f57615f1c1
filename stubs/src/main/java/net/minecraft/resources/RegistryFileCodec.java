// Stand-in for Minecraft 1.21.1 net.minecraft.resources.RegistryFileCodec: a holder written as its registry id, or inline when it has none.
package net.minecraft.resources;

import com.mojang.serialization.Codec;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;

import java.util.Map;
import java.util.Optional;

public final class RegistryFileCodec {
    private RegistryFileCodec() {}

    /** Reading an id gives a reference not yet bound; the registry it is read into binds it. */
    public static <E> Codec<Holder<E>> create(ResourceKey<? extends Registry<E>> registryKey, Codec<E> elementCodec) {
        return Codec.of(holder -> {
            Optional<ResourceKey<E>> key = holder.unwrapKey();
            return key.isPresent() ? key.get().location().toString() : elementCodec.encode(holder.value());
        }, plain -> {
            if (plain instanceof String id) return Holder.Reference.createStandAlone(ResourceKey.create(registryKey, ResourceLocation.parse(id)));
            if (plain instanceof Map<?, ?>) return Holder.direct(elementCodec.decode(plain));
            throw new IllegalArgumentException("Not an id or an inline element of " + registryKey.location() + ": " + plain);
        });
    }
}
