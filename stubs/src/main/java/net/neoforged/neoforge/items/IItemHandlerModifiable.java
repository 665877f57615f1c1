// Stand-in for NeoForge 21.1 net.neoforged.neoforge.items.IItemHandlerModifiable: an item handler whose slots can be set directly.
package net.neoforged.neoforge.items;

import net.minecraft.world.item.ItemStack;

public interface IItemHandlerModifiable extends IItemHandler {
    void setStackInSlot(int slot, ItemStack stack);
}
