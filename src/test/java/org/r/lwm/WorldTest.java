/*
 * Exercises puddle spawning, growth and drying, the plate, desk and chair, the smoke stick and
 * data generation in one shared host. Puddle tests run PuddleSpawner.onLevelTick directly through
 * spawn(), count puddles in a 64 by 64 square, and each use its own x region so earlier puddles
 * stay out of later counts. Static settings such as Config and the pmweather manager map are
 * changed in place and restored in finally blocks.
 */
package org.r.lwm;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import dev.protomanly.pmweather.event.GameBusEvents;
import java.nio.file.Files;
import java.nio.file.Path;
import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.event.tick.LevelTickEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

/**
 * Unannotated tests get JUnit's default order value, which lies between 1 and Integer.MAX_VALUE.
 * So the grass test runs first, on untouched ground before any rain, and the roof test runs last.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class WorldTest {
    @TempDir static Path dir;
    static Main host;

    @BeforeAll
    static void start() throws Exception {
        host = Main.start(dir);
    }

    // player at x, 0 with a 60 dBZ storm over it (or none)
    private static void at(int x, boolean storm) {
        // The .5 puts the player at the block's centre. Old storms are cleared so that only the
        // one asked for covers the player.
        host.run("tp " + x + ".5 64 0.5");
        host.weather.storms.clear();
        if (storm) host.run("storm " + x + " 0 100 60");
    }

    // the spawner's pass, as every 20th level tick runs it
    private static void spawn(int n) {
        while (host.server.getGameTime() % 20 != 0) host.server.advanceTime();
        for (int i = 0; i < n; i++) PuddleSpawner.onLevelTick(new LevelTickEvent.Post(host.server));
    }

    // puddles in the spawner's reach around (x, 0), at heights y0..y1
    private static int puddles(int x, int y0, int y1, int layers) {
        int n = 0;
        // Spans x-32 to x+31 and z -32 to 31, a 64 by 64 square. y0 and y1 are inclusive, and
        // layers 0 counts a puddle of any height.
        for (int dx = -32; dx < 32; dx++) for (int z = -32; z < 32; z++) for (int y = y0; y <= y1; y++) {
            var s = host.server.getBlockState(new BlockPos(x + dx, y, z));
            if (s.is(Lwm.PUDDLE_BLOCK.get()) && (layers == 0 || s.getValue(PuddleBlock.LAYERS) == layers)) n++;
        }
        return n;
    }

    @Test
    @Order(1)
    void puddlesFormInTheRainOverGrassAndDryUpAfter() {
        at(0, false);
        for (int x = 0; x < 16; x++) for (int z = 0; z < 16; z++) host.server.setBlock(new BlockPos(x, 64, z), Blocks.SHORT_GRASS.defaultBlockState(), 3);
        host.run("rain on");
        host.run("tick 4000");
        int n = puddles(0, 60, 70, 0), left = 0;
        for (int x = 0; x < 16; x++) for (int z = 0; z < 16; z++) {
            var s = host.server.getBlockState(new BlockPos(x, 64, z));
            // left reaching 256 means every grass block either stayed grass or became a puddle.
            if (s.is(Blocks.SHORT_GRASS) || s.is(Lwm.PUDDLE_BLOCK.get())) left++;
        }
        assertTrue(n > 5, n + " puddles");
        // Every puddle counted between y 60 and 70 sits at y 64, in the grass layer.
        assertEquals(n, puddles(0, 64, 64, 0));
        assertEquals(256, left);

        host.run("rain off");
        host.run("tick 40000");
        assertEquals(0, puddles(0, 60, 70, 0));
    }

    @Test
    void plateTakesOneItemKeepsItAndGivesItBack() {
        host.run("give lwm:plate 1");
        host.run("useon 2 63 -40");
        assertTrue(host.run("click 2 64 -40").contains("server: PASS"));
        host.run("give minecraft:diamond 3");
        host.run("useon 2 64 -40");
        assertTrue(host.run("block 2 64 -40").contains("Item:{id:\"minecraft:diamond\",count:1}"));
        assertTrue(host.run("render 2 64 -40").contains("textures/item/diamond.png"));
        host.run("click 2 64 -40");
        assertTrue(host.run("block 2 64 -40").contains("lwm:plate {}"));
        assertTrue(host.run("inv").contains("4 minecraft:diamond"));
        // breaking the plate drops what it holds
        host.run("useon 2 64 -40");
        host.run("setblock 2 64 -40 minecraft:air");
        // Setting the block to air breaks the plate, and the latest drop is the single diamond it
        // held.
        assertEquals("1 minecraft:diamond", host.server.droppedItems.get(host.server.droppedItems.size() - 1).toString());
    }

    @Test
    void deskAndChairFaceThePlayerAndTurnWithTheStick() {
        // Yaw 90 looks west, so the desk and chair are placed facing east, back at the player.
        host.run("look 90 0");
        host.run("give lwm:desk 1");
        host.run("useon 3 63 -50");
        host.run("give lwm:chair 1");
        host.run("useon 4 63 -50");
        assertTrue(host.run("block 3 64 -50").contains("lwm:desk}[facing=east]\n  block entity lwm:desk"));
        assertTrue(host.run("block 4 64 -50").contains("lwm:chair}[facing=east]"));
        host.run("give lwm:rotate_stick 1");
        // The stick turns each block to the face it was used on.
        host.run("useon 3 64 -50 north");
        host.run("useon 4 64 -50 south");
        assertTrue(host.run("block 3 64 -50").contains("[facing=north]"));
        assertTrue(host.run("block 4 64 -50").contains("[facing=south]"));
    }

    @Test
    void smokeStickSpawnsSmokeThatHasAProvider() {
        host.run("give lwm:smoke 1");
        host.run("use");
        // Expects eight volumetric smoke particles, and the particle type must have a registered
        // provider.
        assertTrue(host.run("particles").contains("lwm:volumetric_smoke x8 (provider registered)"));
    }

    @Test
    void datagenWritesTheOfficeStructureSetAndPool() throws Exception {
        Path out = dir.resolve("out");
        host.run("datagen " + out);
        Path w = out.resolve("data/lwm/worldgen");
        JsonObject set = JsonParser.parseString(Files.readString(w.resolve("structure_set/office_set.json"))).getAsJsonObject();
        assertEquals("lwm:office", set.getAsJsonArray("structures").get(0).getAsJsonObject().get("structure").getAsString());
        JsonObject placement = set.getAsJsonObject("placement");
        assertEquals(15, placement.get("spacing").getAsInt());
        assertEquals(5, placement.get("separation").getAsInt());
        assertEquals(16405318, placement.get("salt").getAsInt());
        assertTrue(Files.readString(w.resolve("structure/office.json")).contains("\"type\": \"lwm:office\""));
        assertTrue(Files.readString(w.resolve("template_pool/office/start_pool.json")).contains("\"location\": \"lwm:offecies\""));
    }

    @Test
    void growthStopsAt16Layers() {
        at(3000, true);
        // Fills the whole 64 by 64 square with 15-layer puddles under a storm.
        for (int x = 2968; x < 3032; x++) for (int z = -32; z < 32; z++)
            host.server.setBlock(new BlockPos(x, 64, z), Lwm.PUDDLE_BLOCK.get().defaultBlockState().setValue(PuddleBlock.LAYERS, 15), 3);
        spawn(200);
        int full = puddles(3000, 64, 64, 16);
        assertTrue(full > 0);
        // All 64 × 64 = 4096 blocks must end at 15 or 16 layers, so none passes 16 or disappears.
        assertEquals(64 * 64, full + puddles(3000, 64, 64, 15));
    }

    // n random ticks of the puddle at pos: its layers after (0 once gone)
    private static int dry(BlockPos pos, int n) {
        for (int i = 0; i < n; i++) host.server.getBlockState(pos).randomTick(host.server, pos, host.server.random);
        var s = host.server.getBlockState(pos);
        return s.isAir() ? 0 : s.getValue(PuddleBlock.LAYERS);
    }

    @Test
    void evaporatesOnlyWithoutRainAtTheConfiguredRate() {
        BlockPos pos = new BlockPos(7000, 64, 0);
        // Trace: 20 ticks in rain and 20 under a storm keep 16 layers. At rate 2.0, one tick takes
        // 16 to 14. At rate 1.0, thirteen ticks take 14 to 1 and one more removes the puddle.
        host.run("setblock 7000 64 0 lwm:puddle layers=16");
        host.run("rain on");
        assertEquals(16, dry(pos, 20));
        host.run("rain off");
        host.run("storm 7000 0 100 60");
        assertEquals(16, dry(pos, 20));
        host.weather.storms.clear();
        Config.puddleEvaporationRate = 2.0;
        assertEquals(14, dry(pos, 1));
        Config.puddleEvaporationRate = 1.0;
        assertEquals(1, dry(pos, 13));
        assertEquals(0, dry(pos, 1));
    }

    @Test
    void vanillaRainCountsWhereThereIsNoPmWeatherHandler() {
        at(5000, false);
        // Removing the overworld's pmweather manager makes the spawner use vanilla rain; finally
        // puts it back for later tests.
        var handler = GameBusEvents.MANAGERS.remove(Level.OVERWORLD);
        try {
            spawn(200);
            assertEquals(0, puddles(5000, 64, 64, 0));
            host.run("rain on");
            spawn(200);
            assertTrue(puddles(5000, 64, 64, 0) > 0);
        } finally {
            GameBusEvents.MANAGERS.put(Level.OVERWORLD, handler);
            host.run("rain off");
        }
    }

    @Test
    void configCanTurnPuddlesOff() {
        at(9000, true);
        Config.enablePuddles = false;
        try {
            spawn(200);
            assertEquals(0, puddles(9000, 64, 64, 0));
        } finally {
            Config.enablePuddles = true;
        }
    }

    @Test
    void plateSavesAndLoadsItsItem() {
        var reg = host.server.registryAccess();
        PlateBlockEntity plate = new PlateBlockEntity(new BlockPos(0, 0, 0), Lwm.PLATE_BLOCK.get().defaultBlockState());
        PlateBlockEntity copy = new PlateBlockEntity(new BlockPos(0, 0, 0), Lwm.PLATE_BLOCK.get().defaultBlockState());
        plate.setItem(new ItemStack(Items.APPLE));
        copy.loadAdditional(plate.saveWithoutMetadata(reg), reg);
        assertSame(Items.APPLE, copy.getItem().getItem());
        assertEquals(1, copy.getItem().getCount());
        plate.setItem(ItemStack.EMPTY);
        // copy still holds the apple from the first load, so this checks that an empty plate's
        // save clears it.
        copy.loadAdditional(plate.saveWithoutMetadata(reg), reg);
        assertTrue(copy.getItem().isEmpty());
    }

    // last: the hollowed ground stays in the world's block map
    @Test
    @Order(Integer.MAX_VALUE)
    void noPuddleUnderARoofOrOnAir() {
        at(1000, true);
        // The west half (x below 1000) gets a stone roof at y 70. In the east half every block
        // from y -64 to 63 becomes air, so there is no ground there.
        for (int x = 968; x < 1032; x++) for (int z = -32; z < 32; z++) {
            if (x < 1000) host.server.setBlock(new BlockPos(x, 70, z), Blocks.STONE.defaultBlockState(), 3);
            else for (int y = -64; y <= 63; y++) host.server.setBlock(new BlockPos(x, y, z), Blocks.AIR.defaultBlockState(), 3);
        }
        spawn(400);
        int onRoof = puddles(1000, 71, 71, 0);
        assertTrue(onRoof > 0);
        // Every puddle in the full height range is on top of the roof at y 71, so none form under
        // the roof and none in the hollowed half.
        assertEquals(onRoof, puddles(1000, -64, 72, 0));
    }
}
