/*
 * Defines the cred battery item. The per-battery value lives in the CRED_AMOUNT data component and
 * the HUD switch in HUD_OPEN. getAnyInventoryCreds sums value times count over every inventory
 * slot for the HUD overlay. use flips HUD_OPEN on the server side only.
 */
package org.r.lwm.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.r.lwm.Lwm;

public class CredItem extends Item {

    public CredItem(Properties properties) {
        super(properties);
    }

    // Creds held by one battery of the stack; a battery without an amount is worth 1
    private static int getCredValue(ItemStack stack) {
        return stack.getOrDefault(Lwm.CRED_AMOUNT.get(), 1);
    }

    public static int getAnyInventoryCreds(Player player) {
        Inventory inv = player.getInventory();
        int total = 0;
        // The loop scans every slot the inventory reports, which in vanilla includes the armour
        // and offhand slots.
        for (int i = 0; i < inv.getContainerSize(); i++) {
            ItemStack stack = inv.getItem(i);
            // For example, a stack of 3 batteries worth 50 each adds 150. Empty slots hold an
            // empty stack whose item is not a CredItem, so they add nothing.
            if (stack.getItem() instanceof CredItem) total += stack.getCount() * getCredValue(stack);
        }
        return total;
    }

    // Toggles the wallet HUD (CredHudOverlay) while this battery is held
    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // Only the server writes the component; the client sees the new value once the stack is
        // synced.
        if (!level.isClientSide) {
            stack.set(Lwm.HUD_OPEN.get(), !stack.getOrDefault(Lwm.HUD_OPEN.get(), false));
        }
        // sidedSuccess gives SUCCESS on the client, which swings the arm, and CONSUME on the
        // server.
        return InteractionResultHolder.sidedSuccess(stack, level.isClientSide);
    }
}
