// Stand-in for Minecraft 1.21.1 net.minecraft.world.item.ItemDisplayContext: how an item is being shown.
package net.minecraft.world.item;

public enum ItemDisplayContext {
    FIXED
}
