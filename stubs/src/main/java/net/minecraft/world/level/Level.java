// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.Level: a flat world whose blocks the server and client levels share.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkSource;
import net.minecraft.world.level.levelgen.Heightmap;
import net.neoforged.neoforge.capabilities.BlockCapability;
import org.jetbrains.annotations.Nullable;

public abstract class Level implements BlockGetter {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("overworld"));
    private static final int MIN_Y = -64;
    private static final int MAX_Y = 320;
    private static final int GROUND_Y = 63;
    private static final int VIEW_DISTANCE = 12;
    private static final int SPAWN_CHUNK_RADIUS = 2;
    private static final int DEFAULT_RANDOM_TICK_SPEED = 3;
    private static RegistryAccess registryAccess;

    public final boolean isClientSide;
    public final RandomSource random = RandomSource.create();
    protected final Store store;
    private final ChunkSource chunkSource = new ChunkSource(this);

    /** What the server and client level share: the blocks set, block entities, chunks, time, weather, players. */
    protected static final class Store {
        public final Map<Long, BlockState> blocks = new HashMap<>();
        public final Map<Long, Integer> columnTops = new HashMap<>();
        public final Map<Long, BlockEntity> blockEntities = new LinkedHashMap<>();
        public final Set<Long> randomTicking = new LinkedHashSet<>();
        public final Map<Long, ChunkAccess> chunks = new HashMap<>();
        public final Set<Long> forcedChunks = new LinkedHashSet<>();
        public final List<Player> players = new ArrayList<>();
        public long gameTime;
        public long dayTime;
        public boolean raining;
        public Level server;
        public Level client;
    }

    /** A server level when {@code shareWith} is null, else a client level over the server level's world. */
    protected Level(boolean isClientSide, @Nullable Level shareWith) {
        this.isClientSide = isClientSide;
        this.store = shareWith == null ? new Store() : shareWith.store;
        if (isClientSide) store.client = this;
        else store.server = this;
    }

    public boolean isClientSide() {
        return isClientSide;
    }

    public ResourceKey<Level> dimension() {
        return OVERWORLD;
    }

    public RegistryAccess registryAccess() {
        if (registryAccess == null) registryAccess = RegistryAccess.fromRegistryOfRegistries(BuiltInRegistries.REGISTRY);
        return registryAccess;
    }

    // ---- blocks ----

    private static boolean outsideBuildHeight(int y) {
        return y < MIN_Y || y >= MAX_Y;
    }

    /** The flat world as generated: stone to y 62, grass at y 63, air above. */
    private static BlockState generated(int y) {
        if (outsideBuildHeight(y) || y > GROUND_Y) return Blocks.AIR.defaultBlockState();
        return y == GROUND_Y ? Blocks.GRASS_BLOCK.defaultBlockState() : Blocks.STONE.defaultBlockState();
    }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        BlockState s = store.blocks.get(pos.asLong());
        return s != null ? s : generated(pos.getY());
    }

    /**
     * Sets a block on the server's world: the old block's onRemove (which drops its block entity), the new block
     * entity from EntityBlock.newBlockEntity with onLoad, then the new block's onPlace. Flag 64 means moved by a piston.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        if (outsideBuildHeight(pos.getY())) return false;
        BlockPos at = pos.immutable();
        long key = at.asLong();
        BlockState old = getBlockState(at);
        if (old == state) return false;
        boolean moved = (flags & 64) != 0;
        store.blocks.put(key, state);
        store.columnTops.merge(ChunkPos.asLong(at.getX(), at.getZ()), at.getY(), Math::max);
        if (state.isRandomlyTicking()) store.randomTicking.add(key);
        else store.randomTicking.remove(key);

        if (!old.is(state.getBlock())) {
            old.onRemove(this, at, state, moved);
            removeBlockEntity(at);
        }
        if (state.hasBlockEntity()) {
            BlockEntity be = getBlockEntity(at);
            if (be == null) {
                be = ((EntityBlock) state.getBlock()).newBlockEntity(at, state);
                if (be != null) {
                    setBlockEntity(be);
                    be.onLoad();
                }
            } else {
                be.setBlockState(state);
            }
        }
        state.onPlace(this, at, old, moved);
        return true;
    }

    public boolean removeBlock(BlockPos pos, boolean isMoving) {
        return setBlock(pos, Blocks.AIR.defaultBlockState(), 3 | (isMoving ? 64 : 0));
    }

    @Override
    @Nullable
    public BlockEntity getBlockEntity(BlockPos pos) {
        BlockEntity be = store.blockEntities.get(pos.asLong());
        return be == null || be.isRemoved() ? null : be;
    }

    /** Puts a block entity in the world; it belongs to the server level, whose data the client shares. */
    public void setBlockEntity(BlockEntity be) {
        BlockEntity old = store.blockEntities.put(be.getBlockPos().asLong(), be);
        if (old != null && old != be) old.setRemoved();
        be.setLevel(store.server);
        be.clearRemoved();
    }

    public void removeBlockEntity(BlockPos pos) {
        BlockEntity be = store.blockEntities.remove(pos.asLong());
        if (be != null) be.setRemoved();
    }

    /** The client would receive the changed block and block entity data here; it already shares them. */
    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
    }

    // ---- heights, sky, weather, time ----

    /** The y just above the highest block of the column that the heightmap type counts. */
    public int getHeight(Heightmap.Types type, int x, int z) {
        int top = Math.max(GROUND_Y, store.columnTops.getOrDefault(ChunkPos.asLong(x, z), MIN_Y));
        for (int y = top; y >= MIN_Y; y--) {
            if (type.isOpaque().test(getBlockState(new BlockPos(x, y, z)))) return y + 1;
        }
        return MIN_Y;
    }

    public BlockPos getHeightmapPos(Heightmap.Types type, BlockPos pos) {
        return new BlockPos(pos.getX(), getHeight(type, pos.getX(), pos.getZ()), pos.getZ());
    }

    /** True when no opaque block is at or above pos, so full sky light reaches it. */
    public boolean canSeeSky(BlockPos pos) {
        int top = Math.max(GROUND_Y, store.columnTops.getOrDefault(ChunkPos.asLong(pos.getX(), pos.getZ()), MIN_Y));
        for (int y = Math.max(pos.getY(), MIN_Y); y <= top; y++) {
            if (getBlockState(new BlockPos(pos.getX(), y, pos.getZ())).canOcclude()) return false;
        }
        return true;
    }

    public boolean isRaining() {
        return store.raining;
    }

    public void setRaining(boolean raining) {
        store.raining = raining;
    }

    /** Rain falls at pos when it rains, the sky is open there and nothing that stops rain is above it. */
    public boolean isRainingAt(BlockPos pos) {
        return isRaining() && canSeeSky(pos) && getHeight(Heightmap.Types.MOTION_BLOCKING, pos.getX(), pos.getZ()) <= pos.getY();
    }

    public long getGameTime() {
        return store.gameTime;
    }

    public long getDayTime() {
        return store.dayTime;
    }

    public void setDayTime(long time) {
        store.dayTime = time;
    }

    /** Day from sunrise (time 0 of each 24000-tick day) until dusk at 13000, and again from dawn at 23000. */
    public boolean isDay() {
        long t = Math.floorMod(store.dayTime, 24000L);
        return t < 13000 || t >= 23000;
    }

    // ---- chunks and players ----

    public List<? extends Player> players() {
        return Collections.unmodifiableList(store.players);
    }

    public void addPlayer(Player player) {
        if (!store.players.contains(player)) store.players.add(player);
    }

    /** Loaded: forced, in the spawn chunks, or within view distance of a player. */
    public boolean hasChunk(int chunkX, int chunkZ) {
        if (store.forcedChunks.contains(ChunkPos.asLong(chunkX, chunkZ))) return true;
        if (Math.max(Math.abs(chunkX), Math.abs(chunkZ)) <= SPAWN_CHUNK_RADIUS) return true;
        for (Player p : store.players) {
            if (Math.max(Math.abs(chunkX - (p.getBlockX() >> 4)), Math.abs(chunkZ - (p.getBlockZ() >> 4))) <= VIEW_DISTANCE) return true;
        }
        return false;
    }

    public boolean isLoaded(BlockPos pos) {
        return !outsideBuildHeight(pos.getY()) && hasChunk(pos.getX() >> 4, pos.getZ() >> 4);
    }

    public ChunkSource getChunkSource() {
        return chunkSource;
    }

    public ChunkAccess getChunk(BlockPos pos) {
        return store.chunks.computeIfAbsent(ChunkPos.asLong(pos.getX() >> 4, pos.getZ() >> 4), k -> new ChunkAccess());
    }

    // ---- capabilities, sound, particles ----

    @Nullable
    public <T, C> T getCapability(BlockCapability<T, C> capability, BlockPos pos, @Nullable C context) {
        return getCapability(capability, pos, null, null, context);
    }

    @Nullable
    public <T, C> T getCapability(BlockCapability<T, C> capability, BlockPos pos, @Nullable BlockState state,
                                  @Nullable BlockEntity blockEntity, @Nullable C context) {
        if (state == null) state = getBlockState(pos);
        if (blockEntity == null) blockEntity = getBlockEntity(pos);
        return capability.getCapability(this, pos, state, blockEntity, context);
    }

    /** Sounds are not played in this world without speakers. */
    public void playSound(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    /** Only the client level shows particles. */
    public void addParticle(ParticleOptions options, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
    }

    // ---- ticking, called by the launcher each game tick ----

    /** Runs the ticker of every block entity in a loaded chunk that its block gives for this level's side. */
    public void tickBlockEntities() {
        for (BlockEntity be : new ArrayList<>(store.blockEntities.values())) {
            BlockPos pos = be.getBlockPos();
            if (be.isRemoved() || !hasChunk(pos.getX() >> 4, pos.getZ() >> 4)) continue;
            BlockState state = getBlockState(pos);
            if (state.getBlock() instanceof EntityBlock block && be.getType().isValid(state)) tick(block, state, be);
        }
    }

    @SuppressWarnings("unchecked")
    private <T extends BlockEntity> void tick(EntityBlock block, BlockState state, T be) {
        BlockEntityTicker<T> ticker = block.getTicker(this, state, (BlockEntityType<T>) be.getType());
        if (ticker != null) ticker.tick(this, be.getBlockPos(), state, be);
    }

    public void tickRandom() {
        tickRandom(DEFAULT_RANDOM_TICK_SPEED);
    }

    /**
     * Random ticks on the server: the game picks {@code perSection} random blocks of each 16x16x16 section a tick,
     * so each randomly ticking block in a loaded chunk is ticked with chance perSection/4096.
     */
    public void tickRandom(int perSection) {
        if (!(this instanceof ServerLevel serverLevel)) return;
        for (long key : new ArrayList<>(store.randomTicking)) {
            BlockPos pos = BlockPos.of(key);
            if (!hasChunk(pos.getX() >> 4, pos.getZ() >> 4) || random.nextInt(4096) >= perSection) continue;
            BlockState state = getBlockState(pos);
            if (state.isRandomlyTicking()) state.randomTick(serverLevel, pos, random);
        }
    }
}
