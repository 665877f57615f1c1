/*
 * Runs a store menu that has no slots and is driven only by button ids. Ids below SELL_OFFSET buy
 * one item from ItemList.BUY_ITEMS, and higher ids sell one item from ItemList.SELL_ITEMS, each at
 * the current market price for the level. Buying checks the player's creds, adds the item, then
 * removes cred batteries to cover the price. Selling removes one item and adds a new battery worth
 * the price. Each failure shows a red action-bar message and returns false.
 */
package org.r.lwm;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

import org.r.lwm.item.CredItem;

public class StoreMenu extends AbstractContainerMenu {
    static final int SELL_OFFSET = 1000;

    public StoreMenu(int windowId, Inventory inv) {
        super(Lwm.STORE_MENU.get(), windowId);
    }

    // Button ids from StoreScreen: id buys BUY_ITEMS[id], 1000 + id sells one SELL_ITEMS[id]
    @Override
    public boolean clickMenuButton(Player player, int id) {
        if (id < SELL_OFFSET) {
            if (id < 0 || id >= ItemList.BUY_ITEMS.size()) return false;
            return buy(player, ItemList.BUY_ITEMS.get(id));
        }
        int index = id - SELL_OFFSET;
        // Ids from 1000 up always give an index of zero or more, so only the upper bound needs
        // checking.
        if (index >= ItemList.SELL_ITEMS.size()) return false;
        return sell(player, ItemList.SELL_ITEMS.get(index));
    }

    private boolean buy(Player player, MarketPrices.MarketItem marketItem) {
        int price = marketItem.getCurrentPrice(player.level());
        int wallet = CredItem.getAnyInventoryCreds(player);
        if (wallet < price) {
            player.displayClientMessage(Component.literal("§cNot enough creds! Need " + price + " C, you have " + wallet + " C."), true);
            return false;
        }
        Inventory inv = player.getInventory();
        // The item is added before any creds are taken, so a full inventory stops the purchase
        // with the wallet untouched.
        if (!inv.add(new ItemStack(marketItem.item()))) {
            player.displayClientMessage(Component.literal("§cYour inventory is full!"), true);
            return false;
        }

        // Pay from the batteries in slot order; the change stays on the last one used
        int due = price;
        for (int i = 0; i < inv.getContainerSize() && due > 0; i++) {
            ItemStack stack = inv.getItem(i);
            if (!(stack.getItem() instanceof CredItem)) continue;
            // A battery without CRED_AMOUNT counts as worth 1 per item.
            int each = stack.getOrDefault(Lwm.CRED_AMOUNT.get(), 1);
            int value = stack.getCount() * each;
            // Example with three batteries worth 50 each (value 150). If 200 is due, the slot
            // empties and 50 stays due. If 100 is due, it divides evenly and the stack shrinks to
            // one. If 70 is due, the stack becomes a single battery worth 80.
            if (value <= due) {
                inv.setItem(i, ItemStack.EMPTY);
            } else if (due % each == 0) {
                stack.shrink(due / each);
            } else {
                ItemStack change = stack.copyWithCount(1);
                change.set(Lwm.CRED_AMOUNT.get(), value - due);
                inv.setItem(i, change);
            }
            // Subtracts what this slot covered; the loop ends once nothing is due.
            due -= Math.min(value, due);
        }
        return true;
    }

    private boolean sell(Player player, MarketPrices.MarketItem marketItem) {
        Inventory inv = player.getInventory();
        int slot = -1;
        // Sells from the first slot in inventory order that holds the item.
        for (int i = 0; i < inv.getContainerSize(); i++) {
            if (inv.getItem(i).is(marketItem.item())) {
                slot = i;
                break;
            }
        }
        if (slot < 0) {
            player.displayClientMessage(Component.literal("§cYou don't have any " + marketItem.item().getDescription().getString() + " to sell!"), true);
            return false;
        }

        // Credited as a new battery worth the price
        int price = marketItem.getCurrentPrice(player.level());
        inv.getItem(slot).shrink(1);
        if (!inv.add(credBattery(price))) {
            // Only a full inventory refuses it, so the sold stack was not emptied: put the item back
            inv.getItem(slot).grow(1);
            player.displayClientMessage(Component.literal("§cNo room for the creds!"), true);
            return false;
        }
        return true;
    }

    private static ItemStack credBattery(int amount) {
        ItemStack battery = new ItemStack(Lwm.CRED_BATTERY.get());
        battery.set(Lwm.CRED_AMOUNT.get(), amount);
        return battery;
    }

    /**
     * The menu has no slots, so shift-clicking moves nothing.
     */
    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        return ItemStack.EMPTY;
    }

    @Override
    public boolean stillValid(Player player) {
        return true;
    }
}
