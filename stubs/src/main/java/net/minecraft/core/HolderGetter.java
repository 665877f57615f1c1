// Stand-in for Minecraft 1.21.1 net.minecraft.core.HolderGetter: finds registry entries by key.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

import java.util.Optional;

public interface HolderGetter<T> {
    Optional<Holder.Reference<T>> get(ResourceKey<T> key);

    default Holder.Reference<T> getOrThrow(ResourceKey<T> key) {
        return get(key).orElseThrow(() -> new IllegalStateException("Missing element " + key));
    }

    // a tag's entries, bound when the data pack loads
    default HolderSet.Named<T> getOrThrow(TagKey<T> tag) {
        // The tag is never checked to exist here; the game throws for a missing tag.
        return new HolderSet.Named<>(tag);
    }
}
