// Stand-in for Minecraft 1.21.1 net.minecraft.world.inventory.ClickType: how a menu slot is clicked.
package net.minecraft.world.inventory;

public enum ClickType { QUICK_MOVE }
