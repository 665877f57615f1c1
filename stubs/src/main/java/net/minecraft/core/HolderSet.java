// Stand-in for Minecraft 1.21.1 net.minecraft.core.HolderSet: a set of registry entries; here only a tag's, named by the tag (written "#id").
package net.minecraft.core;

import net.minecraft.tags.TagKey;

public interface HolderSet<T> {
    class Named<T> implements HolderSet<T> {
        private final TagKey<T> key;

        public Named(TagKey<T> key) { this.key = key; }

        public TagKey<T> key() { return key; }
    }
}
