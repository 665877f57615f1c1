/*
 * Starts a host in its own temporary directory and checks that registration and configuration ran.
 * Every block the mod declares must be registered under its id and have an item under the same id,
 * every declared item must be registered, the creative tab must list 22 distinct items from the
 * mod's namespace, and the common config file must be written with its default values loaded into
 * Config.
 */
package org.r.lwm;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.main.Main;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LoadTest {
    @Test
    void startRegistersEveryBlockAndItemAndLoadsTheConfig(@TempDir Path dir) throws Exception {
        Main host = Main.start(dir);

        // The block count is fixed at 14, so adding or removing a block means updating this
        // number.
        assertEquals(14, Lwm.BLOCKS.getEntries().size());
        for (var block : Lwm.BLOCKS.getEntries()) {
            // Registry lookup by the block's id must return the same block instance, and the id is
            // the failure message.
            assertSame(block.get(), BuiltInRegistries.BLOCK.get(block.getId()), block.getId().toString());
            assertTrue(BuiltInRegistries.ITEM.containsKey(block.getId()), "item of " + block.getId());
        }
        for (var item : Lwm.ITEMS.getEntries()) assertSame(item.get(), BuiltInRegistries.ITEM.get(item.getId()));
        // The tab holds 22 stacks, and the distinct count below makes sure no item is listed
        // twice.
        assertEquals(22, host.tabItems.size());
        assertEquals(22, host.tabItems.stream().map(ItemStack::getItem).distinct().count());
        assertTrue(host.tabItems.stream().allMatch(s -> BuiltInRegistries.ITEM.getKey(s.getItem()).getNamespace().equals("lwm")));

        // The config file is written into the run directory's config folder, and the loaded Config
        // values have to agree with it.
        assertTrue(Files.readString(dir.resolve("config/lwm-common.toml")).contains("radarResolution = 64"));
        assertEquals(64, Config.radarResolution);
        assertEquals(1024, Config.cableMaxTransferRate);
        assertTrue(Config.enablePuddles);
        assertTrue(Config.items.contains(BuiltInRegistries.ITEM.get(net.minecraft.resources.ResourceLocation.parse("minecraft:iron_ingot"))));
    }
}
