/*
 * Places TVs, pmweather devices and a laptop in one shared host and checks the TV remote, how TVs
 * join into a group, the dino game, saving and the rotate stick. TVs side by side report one
 * origin entity, the bottom-left one. The origin holds the group's mode, linked devices and game
 * state, so tests read and set those through getOriginEntity. Nothing is reset between tests, so
 * each test builds at its own x position.
 */
package org.r.lwm;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;

import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TvTest {
    @TempDir static Path dir;
    static Main host;

    @BeforeAll
    static void start() throws Exception {
        host = Main.start(dir);
    }

    // two TVs placed side by side at x, x+1 (z 3), facing the player
    private TvBlockEntity twoTvs(int x) {
        // Yaw 180 has the player looking north, so the placed TVs face south toward them.
        host.run("look 180 0");
        host.run("give lwm:tv 2");
        // Using on the top face of the block at y 63 places each TV at y 64.
        host.run("useon " + x + " 63 3 up");
        host.run("useon " + (x + 1) + " 63 3 up");
        return (TvBlockEntity) host.server.getBlockEntity(new BlockPos(x + 1, 64, 3));
    }

    private String remoteData() {
        // The remote keeps its links in CUSTOM_DATA; the SNBT text is searched for the key names.
        return host.player.getItemInHand(InteractionHand.MAIN_HAND).get(DataComponents.CUSTOM_DATA).copyTag().toString();
    }

    @Test
    void remoteLinksDevicesAndTvAndCyclesTheMode() {
        TvBlockEntity right = twoTvs(0);
        host.run("setblock 5 64 0 pmweather:radar");
        host.run("setblock 6 64 0 pmweather:metar");
        host.run("setblock 7 64 0 pmweather:meter");
        host.run("give lwm:tv_remote 1");
        assertTrue(host.run("useon 5 64 0 up shift").contains("Linked to Radar Block!"));
        assertTrue(host.run("useon 6 64 0 up shift").contains("Linked to Weather Station!"));
        assertTrue(host.run("useon 7 64 0 up shift").contains("Linked Weather Meter to Remote!"));
        // Radar and station also land in static fields on TornadoTrackerEvent, which persist for
        // the life of the host.
        assertEquals(new BlockPos(5, 64, 0), TornadoTrackerEvent.LINKED_RADAR);
        assertEquals(new BlockPos(6, 64, 0), TornadoTrackerEvent.LINKED_STATION);
        String data = remoteData();
        assertTrue(data.contains("LinkedRadarPos") && data.contains("LinkedStationPos") && data.contains("LinkedMeterPos"), data);

        // Shift-using the right-hand TV still hands the meter and station to the origin entity.
        assertTrue(host.run("useon 1 64 3 north shift").contains("Linked TV & Sent Device Data!"));
        TvBlockEntity origin = right.getOriginEntity();
        assertEquals(new BlockPos(7, 64, 0), origin.getLinkedMeter());
        assertEquals(new BlockPos(6, 64, 0), origin.getLinkedStation());

        // Each plain use moves the mode on by one; the third use from here reaches DINO_GAME.
        assertTrue(host.run("use").contains("TV Mode changed to: VELOCITY"));
        host.run("use");
        assertTrue(host.run("use").contains("TV Mode changed to: DINO_GAME"));
        assertEquals(TvBlockEntity.TvMode.DINO_GAME, origin.getMode());
    }

    @Test
    void placedTvsFaceThePlayerAndShareTheBottomLeftOrigin() {
        TvBlockEntity right = twoTvs(20);
        TvBlockEntity left = (TvBlockEntity) host.server.getBlockEntity(new BlockPos(20, 64, 3));
        assertEquals(Direction.SOUTH, right.getBlockState().getValue(TvBlock.FACING));
        assertSame(left, right.getOriginEntity());
        assertSame(left, left.getOriginEntity());
        // A TV above the right one with the same facing joins the group, and the left TV stays the
        // origin. The one beside it facing north does not join and is its own origin.
        host.run("setblock 21 65 3 lwm:tv facing=south");
        assertSame(left, ((TvBlockEntity) host.server.getBlockEntity(new BlockPos(21, 65, 3))).getOriginEntity());
        host.run("setblock 22 64 3 lwm:tv facing=north");
        TvBlockEntity other = (TvBlockEntity) host.server.getBlockEntity(new BlockPos(22, 64, 3));
        assertSame(other, other.getOriginEntity());

        // Pitch 90 looks straight down, so the TV placed on the ground faces up.
        host.run("look 0 90");
        host.run("give lwm:tv 1");
        host.run("useon 20 63 8 up");
        assertEquals(Direction.UP, host.server.getBlockState(new BlockPos(20, 64, 8)).getValue(TvBlock.FACING));
    }

    @Test
    void clickingTheTvInDinoModeJumpsAndTicksScore() {
        TvBlockEntity origin = twoTvs(30).getOriginEntity();
        // Outside dino mode, a click does not make the dino jump.
        host.run("click 31 64 3");
        assertEquals(0, origin.getDinoY());
        origin.setMode(TvBlockEntity.TvMode.DINO_GAME);
        host.run("click 31 64 3");
        // After the click in dino mode and 10 ticks, the dino is in the air and the score has
        // reached 1.
        host.run("tick 10");
        assertTrue(origin.getDinoY() > 0);
        assertEquals(1, origin.getDinoScore());
    }

    @Test
    void obstacleHitEndsTheGameAndAClickRestartsIt() {
        TvBlockEntity origin = twoTvs(40).getOriginEntity();
        origin.setMode(TvBlockEntity.TvMode.DINO_GAME);
        // An obstacle at this position ends the game within one tick.
        origin.getObstacles().add(-0.3f + 0.025f);
        host.run("tick 1");
        assertTrue(origin.isDinoGameOver());
        // Five ticks after game over, the obstacle is still in the list. A click then clears both
        // the flag and the obstacles.
        host.run("tick 5");
        assertEquals(1, origin.getObstacles().size());
        host.run("click 40 64 3");
        assertFalse(origin.isDinoGameOver());
        assertTrue(origin.getObstacles().isEmpty());
    }

    @Test
    void modeLinksAndGameSurviveSaveAndUpdateTag() {
        TvBlockEntity tv = twoTvs(50).getOriginEntity();
        tv.setMode(TvBlockEntity.TvMode.DINO_GAME);
        tv.setLinkedMeter(new BlockPos(1, 2, 3));
        tv.setLinkedStation(new BlockPos(4, 5, 6));
        tv.getObstacles().add(-0.3f + 0.025f);
        host.run("tick 1");
        var reg = host.server.registryAccess();
        // Both the full save and the client update tag must carry the mode, links, game-over flag
        // and obstacles.
        for (CompoundTag tag : new CompoundTag[] {tv.saveWithoutMetadata(reg), tv.getUpdateTag(reg)}) {
            TvBlockEntity copy = new TvBlockEntity(tv.getBlockPos(), tv.getBlockState());
            copy.loadAdditional(tag, reg);
            assertEquals(TvBlockEntity.TvMode.DINO_GAME, copy.getMode());
            assertEquals(new BlockPos(1, 2, 3), copy.getLinkedMeter());
            assertEquals(new BlockPos(4, 5, 6), copy.getLinkedStation());
            assertTrue(copy.isDinoGameOver());
            assertEquals(tv.getObstacles(), copy.getObstacles());
        }
    }

    @Test
    void remoteSaysWhenNoTvIsLinkedOrTheTvIsGone() {
        host.run("give lwm:tv_remote 1");
        assertTrue(host.run("use").contains("No TV linked! Shift-click a TV first."));
        twoTvs(60);
        host.run("give lwm:tv_remote 1");
        // Links the left TV and then removes it, so the remote's stored position points at air.
        host.run("useon 60 64 3 north shift");
        host.run("setblock 60 64 3 minecraft:air");
        assertTrue(host.run("use").contains("TV not found at linked location. Try re-linking."));
    }

    @Test
    void rotateStickTurnsTheLaptopSidewaysAndTheTvAnyWay() {
        host.run("setblock 70 64 0 lwm:laptop");
        host.run("setblock 72 64 0 lwm:tv");
        host.run("give lwm:rotate_stick 1");
        // Shift-use turns the laptop to the clicked face, but the up face is ignored and it stays
        // east. The TV takes UP from a plain use.
        host.run("useon 70 64 0 east shift");
        host.run("useon 70 64 0 up shift");
        assertEquals(Direction.EAST, host.server.getBlockState(new BlockPos(70, 64, 0)).getValue(LaptopBlock.FACING));
        host.run("useon 72 64 0 up");
        assertEquals(Direction.UP, host.server.getBlockState(new BlockPos(72, 64, 0)).getValue(TvBlock.FACING));
    }
}
