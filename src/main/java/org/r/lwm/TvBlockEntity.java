/*
 * Block entity for a television screen that may span several adjacent TV blocks. Every action and
 * the game tick are routed to one origin entity, the screen's bottom-left block, which holds the
 * shared state. That state is a display mode, two linked positions and the state of a small
 * jump-over-obstacles game. All of it is written to NBT and sent to clients through the block
 * update packet. tick advances the game only on the origin, while dinoJump, setMode and the link
 * setters change the origin and then sync it.
 */
package org.r.lwm;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.FloatTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class TvBlockEntity extends BlockEntity {

    /**
     * cycleMode depends on this declaration order.
     */
    public enum TvMode {
        REFLECTIVITY, VELOCITY, CALENDAR, DINO_GAME
    }

    /**
     * Only the origin's copy matters; the setters and cycleMode write to the origin, which need
     * not be this block.
     */
    private TvMode mode = TvMode.REFLECTIVITY;
    private BlockPos linkedMeterPos = null;
    private BlockPos linkedStationPos = null;

    // Dino stuff
    private float dinoY = 0.0f;
    /**
     * Vertical speed in screen units per tick; each tick subtracts 0.02, and a jump sets it to
     * 0.28.
     */
    private float dinoVelocity = 0.0f;
    private int score = 0;
    private boolean gameOver = false;
    /**
     * Horizontal obstacle positions: spawned at 0.6, moved left 0.025 per tick, dropped once below
     * -0.6.
     */
    private final List<Float> obstacles = new ArrayList<>();
    private int spawnTimer = 0;

    public TvBlockEntity(BlockPos pos, BlockState state) {
        super(Lwm.TV_BLOCK_ENTITY.get(), pos, state);
    }

    public static void tick(Level level, BlockPos pos, BlockState state, TvBlockEntity be) {

        // Resolved again each tick, since the origin depends on which neighbouring TV blocks exist
        // right now.
        TvBlockEntity origin = be.getOriginEntity();
        
        // Only the origin block of a multi-block screen runs the game
        if (origin != be) return;

        if (origin.mode == TvMode.DINO_GAME && !origin.gameOver) {
            // Velocity drops before the move, so a jump rises by 0.26, then 0.24, and so on,
            // peaking near 1.82 after 13 ticks and landing after about 27.
            origin.dinoVelocity -= 0.02f;
            origin.dinoY += origin.dinoVelocity;

            if (origin.dinoY <= 0.0f) {
                origin.dinoY = 0.0f;
                origin.dinoVelocity = 0.0f;
            }

            origin.spawnTimer++;
            // The limit is redrawn each tick from 45 to 74, so a spawn is first possible when the
            // timer reaches 46 and is certain by 75.
            if (origin.spawnTimer > 45 + level.random.nextInt(30)) {
                origin.obstacles.add(0.6f);
                origin.spawnTimer = 0;
            }

            for (int i = 0; i < origin.obstacles.size(); i++) {
                float x = origin.obstacles.get(i) - 0.025f;
                origin.obstacles.set(i, x);

                // The player sits at x = -0.3. An obstacle is within 0.08 of it from 33 to 39
                // ticks after spawning, and a hit needs dinoY below 0.15 during those ticks. The
                // loop does not stop on a hit, and the score still rises for that tick.
                if (Math.abs(x - (-0.3f)) < 0.08f && origin.dinoY < 0.15f) {
                    origin.gameOver = true;
                    origin.syncToClient();
                }
            }
            origin.obstacles.removeIf(x -> x < -0.6f);
            // Counts game ticks; getDinoScore divides by 10.
            origin.score++;

            // While running, the game syncs on even game ticks only; a hit syncs at once above.
            if (level.getGameTime() % 2 == 0) origin.syncToClient();
        }
    }

    public void dinoJump() {
        TvBlockEntity origin = getOriginEntity();

        // When the game is over, jump input restarts it instead of jumping.
        if (origin.gameOver) {
            origin.resetDinoGame();
        }
        else if (origin.dinoY <= 0.0f) {
            // Only grounded jumps take effect, so input in mid-air does nothing.
            origin.dinoVelocity = 0.28f;
        }
        origin.setChanged();
        origin.syncToClient();
    }

    /**
     * Mode and links are left unchanged.
     */
    private void resetDinoGame() {
        gameOver = false;
        score = 0;
        obstacles.clear();
        dinoY = 0.0f;
        dinoVelocity = 0.0f;
    }

    public TvMode getMode() { return mode; }
    public float getDinoY() { return dinoY; }
    public List<Float> getObstacles() { return obstacles; }
    /**
     * Integer division: a tick score of 57 reads as 5.
     */
    public int getDinoScore() { return score / 10; }
    public boolean isDinoGameOver() { return gameOver; }
    public BlockPos getLinkedMeter() { return linkedMeterPos; }
    public BlockPos getLinkedStation() { return linkedStationPos; }

    public void setMode(TvMode newMode) {
        TvBlockEntity origin = getOriginEntity();
        origin.mode = newMode;

        // Entering the game always starts a fresh round; other modes leave the game state as it
        // is.
        if (newMode == TvMode.DINO_GAME) origin.resetDinoGame();

        origin.setChanged();
        origin.syncToClient();
    }

    public void cycleMode() {
        TvBlockEntity origin = getOriginEntity();
        // Wraps after the last constant: DINO_GAME is ordinal 3, (3 + 1) % 4 = 0, which is
        // REFLECTIVITY.
        int nextOrdinal = (origin.mode.ordinal() + 1) % TvMode.values().length;
        origin.setMode(TvMode.values()[nextOrdinal]);
    }

    public void setLinkedMeter(BlockPos pos) {
        TvBlockEntity origin = getOriginEntity();
        origin.linkedMeterPos = pos;
        origin.setChanged();
        origin.syncToClient();
    }

    public void setLinkedStation(BlockPos pos) {
        TvBlockEntity origin = getOriginEntity();
        origin.linkedStationPos = pos;
        origin.setChanged();
        origin.syncToClient();
    }

    // Walks left and down across adjacent TVs with the same facing to find the screen's bottom-left block
    public TvBlockEntity getOriginEntity() {
        Level level = getLevel();
        // Without a level, or a facing property, the block is its own origin.
        if (level == null) return this;

        BlockState state = getBlockState();
        if (!state.hasProperty(TvBlock.FACING)) return this;

        Direction facing = state.getValue(TvBlock.FACING);
        Direction screenUp, screenRight;

        // Floor and ceiling screens use fixed compass axes; wall screens treat world up as screen
        // up and the facing's counter-clockwise neighbour as screen right.
        switch (facing) {
            case UP:    screenUp = Direction.NORTH; screenRight = Direction.EAST; break;
            case DOWN:  screenUp = Direction.SOUTH; screenRight = Direction.EAST; break;
            default:    screenUp = Direction.UP; screenRight = facing.getCounterClockWise(); break;
        }

        Direction screenLeft = screenRight.getOpposite();
        Direction screenDown = screenUp.getOpposite();

        BlockPos origin = getBlockPos();
        boolean moved = true;
        int safety = 0;

        // Each pass may step once left and then once down; the loop ends when neither step finds a
        // matching TV, or after 18 passes.
        while (moved && safety++ < 18) {
            moved = false;
            if (isTV(level, origin.relative(screenLeft), facing)) {
                origin = origin.relative(screenLeft);
                moved = true;
            }
            if (isTV(level, origin.relative(screenDown), facing)) {
                origin = origin.relative(screenDown);
                moved = true;
            }
        }
        // If the final position holds no TvBlockEntity, this block is returned.
        return level.getBlockEntity(origin) instanceof TvBlockEntity tv ? tv : this;
    }

    private boolean isTV(Level level, BlockPos p, Direction f) {
        BlockState s = level.getBlockState(p);
        // Only TvBlocks with the same facing join a screen, so neighbouring TVs that face
        // differently stay separate.
        return s.getBlock() instanceof TvBlock && s.getValue(TvBlock.FACING) == f;
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        // Stored by enum name, which loadAdditional reads back with valueOf.
        tag.putString("TvMode", mode.name());
        // Null links are not written; on load, a missing key leaves the field's current value.
        if (linkedMeterPos != null) tag.putLong("LinkedMeterPos", linkedMeterPos.asLong());
        if (linkedStationPos != null) tag.putLong("LinkedStationPos", linkedStationPos.asLong());
        tag.putFloat("DinoY", dinoY);
        tag.putInt("DinoScore", score);
        tag.putBoolean("DinoOver", gameOver);
        ListTag obstacleList = new ListTag();
        for (float x : obstacles) obstacleList.add(FloatTag.valueOf(x));
        tag.put("DinoObstacles", obstacleList);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        if (tag.contains("TvMode")) mode = TvMode.valueOf(tag.getString("TvMode"));
        if (tag.contains("LinkedMeterPos")) linkedMeterPos = BlockPos.of(tag.getLong("LinkedMeterPos"));
        if (tag.contains("LinkedStationPos")) linkedStationPos = BlockPos.of(tag.getLong("LinkedStationPos"));
        // Missing game keys read as 0 or false; velocity and spawn timer are not part of the saved
        // data.
        dinoY = tag.getFloat("DinoY");
        score = tag.getInt("DinoScore");
        gameOver = tag.getBoolean("DinoOver");
        ListTag obstacleList = tag.getList("DinoObstacles", Tag.TAG_FLOAT);
        // Cleared first, so a loaded tag replaces the obstacles instead of appending to them.
        obstacles.clear();
        for (int i = 0; i < obstacleList.size(); i++) obstacles.add(obstacleList.getFloat(i));
    }

    /**
     * Clients receive the update tag built below when sendBlockUpdated fires.
     */
    @Override
    public Packet<ClientGamePacketListener> getUpdatePacket() { return ClientboundBlockEntityDataPacket.create(this); }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        CompoundTag tag = new CompoundTag();
        // Reuses the full save, so clients get the mode, links and game state.
        saveAdditional(tag, registries);
        return tag;
    }

    public void syncToClient() {
        // Only the server sends updates; on the client this does nothing.
        if (level != null && !level.isClientSide) {
            level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), 3);
        }
    }

    /**
     * Always the standard palette, whatever the mode.
     */
    public ColorPalette getColorPalette() { return ColorPalette.STANDARD; }
}
