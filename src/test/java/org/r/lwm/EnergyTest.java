/*
 * Integration tests that start one shared game host in a temporary directory, drive it with text
 * commands and check the mod's energy blocks through their block entities. Each test places blocks
 * with setblock, advances the world with tick, and then reads stored energy, farm progress and the
 * output slot. The host and world last for the whole class, so each test builds on its own z row,
 * and a per-test reset closes any open screen and sets the time back to noon. The expected values
 * show the farm spending 50 FE a tick: 1000 FE less 4 ticks leaves 800, and less 5 ticks leaves
 * 750.
 */
package org.r.lwm;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;

import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.energy.EnergyStorage;
import net.neoforged.neoforge.network.PacketDistributor;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.r.lwm.network.FarmSelectPacket;

// each test builds its row at its own z: x 0, 1, 2 (y 64)
class EnergyTest {
    /**
     * Static, so the single directory and host are shared by every test in the class, and blocks
     * left behind by one test stay in the world for the next.
     */
    @TempDir static Path dir;
    static Main host;

    @BeforeAll
    static void start() throws Exception {
        // Started once; every later call goes through this host's run, which takes a command line
        // and returns the command's output text.
        host = Main.start(dir);
    }

    @BeforeEach
    void noon() {
        // A test that ends with a screen open would otherwise leave it open for the next test's
        // clicks and mouse commands.
        host.run("close");
        // Day time 6000 is noon, which the solar panel tests rely on; the night test changes it
        // and this line restores it.
        host.run("time 6000");
    }

    /**
     * Places the block at height 64 and returns its server block entity, cast to whatever type the
     * caller assigns it to. The cast is unchecked, so a wrong type fails with a ClassCastException
     * at the caller's assignment rather than here.
     */
    static <T> T set(int x, int z, String block) {
        host.run("setblock " + x + " 64 " + z + " " + block);
        @SuppressWarnings("unchecked") T t = (T) host.server.getBlockEntity(new BlockPos(x, 64, z));
        return t;
    }

    /**
     * Puts the farm at x 2 and pushes energy in until the requested amount is used up, because one
     * receiveEnergy call may accept less than it is offered. With energy 0 the loop does not run
     * and the farm starts empty.
     */
    static FarmBlockEntity farm(int z, int energy) {
        FarmBlockEntity farm = set(2, z, "lwm:farm_block");
        while (energy > 0) energy -= farm.getEnergyStorage().receiveEnergy(energy, false);
        return farm;
    }

    /**
     * Reads the selected crop from the saved tag, so the test checks the value that would be
     * written to disk rather than a field.
     */
    static String selected(FarmBlockEntity farm) {
        return farm.saveWithoutMetadata(host.server.registryAccess()).getString("SelectedItem");
    }

    @Test
    void solarPanelThroughCableRunsTheFarm() {
        set(0, 3, "lwm:solar_panel");
        set(1, 3, "lwm:cable");
        // Row at z 3: panel at x 0, cable at x 1 and farm at x 2, so the farm's only supply is the
        // panel through the cable.
        FarmBlockEntity farm = farm(3, 0);
        host.run("tick 20");
        assertTrue(farm.getEnergyStorage().getEnergyStored() > 0);
        // After 20 ticks the farm must already have energy and at least 18 ticks of progress, so
        // power has to arrive within the first couple of ticks.
        assertTrue(farm.getProgress() >= 18, "progress " + farm.getProgress());
        // 20 plus 190 ticks in total are enough for one complete cycle, which leaves exactly one
        // battery in the output slot.
        host.run("tick 190");
        ItemStack out = farm.getItemHandler().getStackInSlot(0);
        assertEquals(1, out.getCount());
        assertSame(Lwm.CRED_BATTERY.get(), out.getItem());
        // The item handler capability looked up at the farm's position must be the very same
        // object the farm exposes, not a copy or wrapper.
        assertSame(farm.getItemHandler(), host.server.getCapability(Capabilities.ItemHandler.BLOCK, farm.getBlockPos(), null));
    }

    @Test
    void screenChoiceGoesThroughThePacketAndOutputIsShiftClickedOut() {
        // 10500 FE lasts the 10 ticks before the selection and the 200 ticks after it at 50 FE a
        // tick.
        FarmBlockEntity farm = farm(5, 10500);
        host.run("tick 10");
        // Progress gains one per powered tick, so 10 ticks give 10.
        assertEquals(10, farm.getProgress());
        // The click output names the screen that opened; it must be the farm's screen.
        assertTrue(host.run("click 2 64 5").contains("FarmScreen"));
        host.run("mouse 160 35"); // second crop: carrot
        host.run("mouse 250 115"); // OK
        // The choice made on the client screen has to reach the server block entity through the
        // select packet.
        assertEquals("minecraft:carrot", selected(farm));
        // Changing the crop throws away the 10 ticks of progress on the previous one.
        assertEquals(0, farm.getProgress());
        host.run("tick 200");
        assertTrue(farm.getItemHandler().getStackInSlot(0).is(Items.CARROT));
        // Shift-clicking the output slot moves the carrot into the player's inventory, which the
        // inv command then lists.
        host.run("mouse 210 115 shift");
        assertTrue(farm.getItemHandler().getStackInSlot(0).isEmpty());
        assertTrue(host.run("inv").contains("1 minecraft:carrot"));
    }

    @Test
    void unknownItemIdTurnsToAirAndTheFarmIdles() {
        // Only 1000 FE, which is 20 ticks of work at 50 FE a tick.
        FarmBlockEntity farm = farm(7, 1000);
        host.run("tick 5");
        // Sent as the client would send it; an id with no registered item must not be kept as it
        // is.
        PacketDistributor.sendToServer(new FarmSelectPacket(farm.getBlockPos(), ResourceLocation.parse("lwm:no_such_item")));
        assertEquals("minecraft:air", selected(farm));
        assertEquals(0, farm.getProgress());
        host.run("tick 20");
        // 1000 less 5 ticks at 50 FE is 750; the 20 idle ticks after the selection spend nothing.
        assertEquals(750, farm.getEnergyStorage().getEnergyStored());
        assertTrue(farm.getItemHandler().getStackInSlot(0).isEmpty());
    }

    @Test
    void solarPanelFillsPowerBlockToItsCapAndRenderShowsIt() {
        set(0, 9, "lwm:solar_panel");
        PowerBlockEntity power = set(1, 9, "lwm:power_block");
        host.run("tick 100");
        // Each tick adds exactly solarGenRate to the power block next to the panel.
        assertEquals(100 * Config.solarGenRate, power.getEnergyStorage().getEnergyStored());
        // These further ticks alone would fill an empty block, so after the first 100 the store
        // must be at its cap and no higher.
        host.run("tick " + Config.maxBatteryCapacity / Config.solarGenRate);
        assertEquals(Config.maxBatteryCapacity, power.getEnergyStorage().getEnergyStored());
        // The block renderer's text shows the stored and maximum energy in the form "stored / max
        // FE".
        assertTrue(host.run("render 1 64 9").contains(Config.maxBatteryCapacity + " / " + Config.maxBatteryCapacity + " FE"));
    }

    @Test
    void cableFedPowerBlockFillsWithoutLosingEnergyAndEvenNeighboursStayPut() {
        SolarPanelBlockEntity panel = set(0, 25, "lwm:solar_panel");
        CableBlockEntity cable = set(1, 25, "lwm:cable");
        PowerBlockEntity power = set(2, 25, "lwm:power_block");
        host.run("tick 1000");
        // Nothing is lost on the way: what the panel made in 1000 ticks equals the sum held by the
        // panel, the cable and the power block.
        assertEquals(1000 * Config.solarGenRate, panel.getEnergyStorage().getEnergyStored()
                + cable.getEnergyStorage().getEnergyStored() + power.getEnergyStorage().getEnergyStored());
        host.run("tick " + Config.maxBatteryCapacity / Config.solarGenRate);
        assertEquals(Config.maxBatteryCapacity, power.getEnergyStorage().getEnergyStored());
        // Once the power block is full the cable stays holding exactly one tick's transfer rate.
        assertEquals(Config.cableMaxTransferRate, cable.getEnergyStorage().getEnergyStored());

        // one FE apart in storages of one size, or the larger a unit fuller than the smaller: no move either way
        EnergyStorage a = new EnergyStorage(1000), b = new EnergyStorage(1000), small = new EnergyStorage(10);
        a.receiveEnergy(999, false);
        b.receiveEnergy(998, false);
        // The two directions must cancel, so a one-FE difference between equal storages never
        // makes energy move back and forth.
        assertEquals(0, PowerBlockEntity.balance(a, b, 1000, 1000) + PowerBlockEntity.balance(b, a, 1000, 1000));
        small.receiveEnergy(10, false);
        // From a, at 999 of 1000, towards small, full at 10, the result is -1; the call the other
        // way round must return its exact negative.
        assertEquals(-1, PowerBlockEntity.balance(a, small, 1000, 1000));
        assertEquals(0, PowerBlockEntity.balance(a, small, 1000, 1000) + PowerBlockEntity.balance(small, a, 1000, 1000));
    }

    @Test
    void withoutEnergyTheFarmLosesProgress() {
        // 500 FE runs the farm for 10 ticks at 50 FE a tick.
        FarmBlockEntity farm = farm(11, 500);
        host.run("tick 14");
        // 10 powered ticks give progress 10; the 4 unpowered ticks after them take one each,
        // leaving 6.
        assertEquals(6, farm.getProgress());
        host.run("tick 10");
        // The loss stops at 0 rather than going negative, and no item is produced along the way.
        assertEquals(0, farm.getProgress());
        assertTrue(farm.getItemHandler().getStackInSlot(0).isEmpty());
    }

    @Test
    void fullOutputSlotStopsTheFarm() {
        FarmBlockEntity farm = farm(13, 1000);
        // A full stack of 64 leaves no room for another battery.
        farm.getItemHandler().setStackInSlot(0, new ItemStack(Lwm.CRED_BATTERY.get(), 64));
        host.run("tick 5");
        assertEquals(0, farm.getProgress());
        // A blocked farm neither advances nor spends energy; the 1000 FE stays.
        assertEquals(1000, farm.getEnergyStorage().getEnergyStored());
        // breaking the farm drops its output
        host.run("setblock 2 64 13 minecraft:air");
        // The last entry in the server's drop list is taken as the drop from the farm just broken.
        ItemStack dropped = host.server.droppedItems.get(host.server.droppedItems.size() - 1);
        assertEquals(64, dropped.getCount());
        assertSame(Lwm.CRED_BATTERY.get(), dropped.getItem());
    }

    @Test
    void panelMakesNothingAtNightOrUnderABlock() {
        set(0, 15, "lwm:solar_panel");
        PowerBlockEntity open = set(1, 15, "lwm:power_block");
        set(0, 17, "lwm:solar_panel");
        // Stone directly above the panel at z 17 covers it; the panel at z 15 stays open.
        host.run("setblock 0 65 17 minecraft:stone");
        PowerBlockEntity covered = set(1, 17, "lwm:power_block");
        // Time 18000 is midnight.
        host.run("time 18000");
        host.run("tick 20");
        assertEquals(0, open.getEnergyStorage().getEnergyStored());
        host.run("time 6000");
        host.run("tick 20");
        // Twenty ticks at noon give exactly 20 times the rate, so the 20 night ticks before them
        // gave nothing.
        assertEquals(20 * Config.solarGenRate, open.getEnergyStorage().getEnergyStored());
        // The covered panel makes nothing even at noon.
        assertEquals(0, covered.getEnergyStorage().getEnergyStored());
    }

    @Test
    void cablePassesAtMostItsRateATick() {
        PowerBlockEntity source = set(0, 19, "lwm:power_block");
        set(1, 19, "lwm:cable");
        PowerBlockEntity sink = set(2, 19, "lwm:power_block");
        // The source is filled straight to its cap, without going through any panel.
        source.getEnergyStorage().receiveEnergy(Config.maxBatteryCapacity, false);
        // Checked after each single tick: the sink's running total may never exceed t times the
        // cable rate, so no tick passes more than the rate.
        for (int t = 1; t <= 10; t++) {
            host.run("tick");
            assertTrue(sink.getEnergyStorage().getEnergyStored() <= t * Config.cableMaxTransferRate, "tick " + t);
        }
        // The cable must still pass some energy, or the bound above would hold trivially.
        assertTrue(sink.getEnergyStorage().getEnergyStored() > 0);
    }

    @Test
    void farmStateSurvivesSaveAndLoad() {
        FarmBlockEntity farm = farm(21, 1000);
        // Selected through the same method the screen uses, so the apple shows up in the saved
        // tag.
        farm.setSelectedItemFromGUI(Items.APPLE);
        farm.getItemHandler().setStackInSlot(0, new ItemStack(Items.APPLE, 3));
        host.run("tick 4");
        var tag = farm.saveWithoutMetadata(host.server.registryAccess());
        // A fresh entity at the same position and state gets only the tag, so everything it holds
        // afterwards came from loading.
        FarmBlockEntity loaded = new FarmBlockEntity(farm.getBlockPos(), farm.getBlockState());
        loaded.loadAdditional(tag, host.server.registryAccess());
        // Saving the loaded entity must give back an identical tag, so nothing is dropped or
        // altered in one save and load round trip.
        assertEquals(tag, loaded.saveWithoutMetadata(host.server.registryAccess()));
        // 1000 FE less 4 ticks at 50 FE a tick gives 800.
        assertEquals(800, loaded.getEnergyStorage().getEnergyStored());
        assertEquals(4, loaded.getProgress());
        assertEquals(3, loaded.getItemHandler().getStackInSlot(0).getCount());
        assertEquals("minecraft:apple", selected(loaded));
    }
}
