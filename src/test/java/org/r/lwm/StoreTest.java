/*
 * Drives one shared game host with text commands against a store block at (2, 64, 0), checking
 * buying, selling, cred batteries, the wallet HUD and day-by-day prices. The economy config goes
 * into the temp folder before the host starts. reset() runs before each test and restores the
 * state the tests change: the fluctuation flag, any open screen, the game time, every inventory
 * slot and the selected slot. Expected prices are read from ItemList on the host's current day, so
 * they match what the open store shows.
 */
package org.r.lwm;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.main.Main;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.r.lwm.item.CredItem;

class StoreTest {
    @TempDir
    static Path dir;
    static Main host;

    @BeforeAll
    static void start() throws Exception {
        // The config must exist before Main.start; the 0.5 and 1.5 bounds asserted in
        // pricesMoveDayToDayWithinTheConfiguredMultipliers mirror crashMultiplier and
        // boomMultiplier here.
        Files.createDirectories(dir.resolve("config"));
        Files.writeString(dir.resolve("config/lwm-economy.toml"),
                "[\"Economy Settings\"]\nenableFluctuations = true\nboomMultiplier = 1.5\ncrashMultiplier = 0.5\n");
        host = Main.start(dir);
        host.run("setblock 2 64 0 lwm:store_block");
    }

    @BeforeEach
    void reset() {
        // fluctuationsOffKeepTheBasePrice switches this off, and the host outlives each test, so
        // it is switched back on here.
        EconomyConfig.ENABLE_FLUCTUATIONS.set(true);
        host.run("close");
        host.run("time 0");
        // Emptying every slot starts each test with zero creds and free slots in a known order.
        for (int i = 0; i < host.player.getInventory().getContainerSize(); i++) host.player.getInventory().setItem(i, ItemStack.EMPTY);
        host.run("slot 0");
    }

    /**
     * Builds one battery holding the given creds in CRED_AMOUNT. A battery without it counts as 1
     * cred, as the totals in the tests show.
     */
    private static ItemStack battery(int amount) {
        ItemStack b = new ItemStack(Lwm.CRED_BATTERY.get());
        b.set(Lwm.CRED_AMOUNT.get(), amount);
        return b;
    }

    private static String openStore() {
        String out = host.run("click 2 64 0");
        assertInstanceOf(StoreScreen.class, host.mc.screen, out);
        assertInstanceOf(StoreMenu.class, host.player.containerMenu);
        return out;
    }

    /**
     * Assumes the store opens in buy mode. The mode button switches to the sell list and each ">"
     * steps one entry, so toSellItem(10) presses ">" ten times to reach SELL_ITEMS.get(10).
     */
    private static void toSellItem(int index) {
        host.run("press Mode: BUY");
        for (int i = 0; i < index; i++) host.run("press >");
    }

    @Test
    void buyTakesThePriceFromTheBatteriesLeavingTheChangeOnThem() {
        // Two plain batteries at 1 cred each plus one holding 100 make 102 creds in all.
        host.player.getInventory().setItem(0, new ItemStack(Lwm.CRED_BATTERY.get(), 2));
        host.player.getInventory().setItem(1, battery(100));
        host.run("slot 1");
        host.run("use");
        // Pressing "<" from the first buy entry wraps to the last one, which is why the last
        // BUY_ITEMS price is expected.
        int price = ItemList.BUY_ITEMS.get(ItemList.BUY_ITEMS.size() - 1).getCurrentPrice(host.server);
        openStore();
        host.run("press <");
        assertTrue(host.run("screen").contains("Cost: " + price + " C"));
        host.run("press PURCHASE ITEM");

        var inv = host.player.getInventory();
        // Slot 0's batteries are used up, and the change, 102 minus the price, stays on the
        // battery in slot 1 with its HUD flag kept.
        assertTrue(inv.getItem(0).isEmpty());
        assertEquals(102 - price, inv.getItem(1).get(Lwm.CRED_AMOUNT.get()));
        assertTrue(inv.getItem(1).get(Lwm.HUD_OPEN.get()));
        assertTrue(inv.getItem(2).is(Items.LILY_PAD));
        assertEquals(102 - price, CredItem.getAnyInventoryCreds(host.player));
    }

    @Test
    void buyWithTooFewCredsChangesNothingAndTellsThePlayer() {
        host.run("give lwm:battery 10");
        // Ten creds fall short of the first buy entry, which shows 200 C with fluctuations off and
        // can drop no lower than half its base.
        openStore();
        String out = host.run("press PURCHASE ITEM");
        assertTrue(out.contains("Not enough creds!"), out);
        assertEquals(10, host.player.getInventory().getItem(0).getCount());
        assertTrue(host.player.getInventory().getItem(1).isEmpty());
    }

    @Test
    void sellTakesOneItemAndAddsItsPrice() {
        host.run("give minecraft:diamond 2");
        int price = ItemList.SELL_ITEMS.get(10).getCurrentPrice(host.server);
        openStore();
        toSellItem(10);
        assertTrue(host.run("screen").contains("Value: " + price + " C"));
        host.run("press SELL ITEM");
        assertEquals(1, host.player.getInventory().getItem(0).getCount());
        assertEquals(price, CredItem.getAnyInventoryCreds(host.player));
    }

    @Test
    void sellWithNoneOfTheItemChangesNothing() {
        host.run("give lwm:battery 3");
        openStore();
        toSellItem(10);
        String out = host.run("press SELL ITEM");
        assertTrue(out.contains("You don't have any"), out);
        assertEquals(3, CredItem.getAnyInventoryCreds(host.player));
        assertTrue(host.player.getInventory().getItem(1).isEmpty());
    }

    @Test
    void hudShowsTheCredsTotalOnlyWhileAHeldBatteryHasItOpen() {
        host.run("give lwm:battery 5");
        ItemStack two = battery(20);
        two.setCount(2);
        host.player.getInventory().setItem(3, two);
        // 5 plain batteries at 1 cred plus 2 batteries at 20 give 5 + 40 = 45.
        assertEquals(45, CredItem.getAnyInventoryCreds(host.player));
        assertFalse(host.run("hud").contains("Wallet"));
        // Using the battery held in slot 0 opens the HUD. Switching to empty slot 1 hides it, and
        // a second use back on slot 0 closes it again.
        host.run("use");
        assertTrue(host.run("hud").contains("Wallet: 45 C"));
        host.run("slot 1");
        assertFalse(host.run("hud").contains("Wallet"));
        host.run("slot 0");
        host.run("use");
        assertFalse(host.run("hud").contains("Wallet"));
    }

    @Test
    void pricesMoveDayToDayWithinTheConfiguredMultipliers() {
        boolean moved = false;
        for (MarketPrices.MarketItem m : ItemList.BUY_ITEMS) {
            for (long day = 0; day < 60; day++) {
                int p = m.getPriceForDay(day);
                // Gives bounds per item: base 200 allows 100..300, and base 1 allows only 1
                // because the floor is at least 1.
                assertTrue(p >= Math.max(1, (int) (m.basePrice() * 0.5)) && p <= m.basePrice() * 1.5, m + " day " + day);
                moved |= p != m.getPriceForDay(day + 1);
            }
        }
        assertTrue(moved);
    }

    @Test
    void timeToAnotherDayChangesTheTrendArrow() {
        MarketPrices.MarketItem tv = ItemList.BUY_ITEMS.get(0);
        long day = 1;
        while (trend(tv, day) * trend(tv, day + 1) >= 0) day++;
        host.run("time " + day * 24000);
        openStore();
        String before = host.run("screen");
        host.run("time " + (day + 1) * 24000);
        // The screen is read again without reopening, so the open store must refresh to the new
        // day's price and arrow.
        String after = host.run("screen");
        String up = trend(tv, day) > 0 ? "▲" : "▼", down = trend(tv, day) > 0 ? "▼" : "▲";
        assertTrue(before.contains("Cost: " + tv.getPriceForDay(day) + " C") && before.contains(up) && !before.contains(down), before);
        assertTrue(after.contains("Cost: " + tv.getPriceForDay(day + 1) + " C") && after.contains(down) && !after.contains(up), after);
    }

    private static int trend(MarketPrices.MarketItem m, long day) {
        // 1 if the price rose from the day before, -1 if it fell, 0 if it stayed flat.
        return Integer.compare(m.getPriceForDay(day), m.getPriceForDay(day - 1));
    }

    @Test
    void fluctuationsOffKeepTheBasePrice() {
        EconomyConfig.ENABLE_FLUCTUATIONS.set(false);
        host.run("time " + 5 * 24000);
        for (MarketPrices.MarketItem m : ItemList.SELL_ITEMS) assertEquals(m.basePrice(), m.getCurrentPrice(host.server));
        openStore();
        String screen = host.run("screen");
        // With fluctuations off, the first buy entry shows its base price of 200 and no trend
        // arrow.
        assertTrue(screen.contains("Cost: 200 C") && !screen.contains("▲") && !screen.contains("▼"), screen);
    }
}
