// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.Level: a flat world whose blocks the server and client levels share.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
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

public abstract class Level implements BlockGetter {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("overworld"));
    private static RegistryAccess registryAccess;
    public final boolean isClientSide;
    public final RandomSource random = RandomSource.create();
    // the server level, shared by the client level
    private final Level world;
    protected final Map<Long, BlockState> blocks = new HashMap<>();
    private final Map<Long, Integer> columnTops = new HashMap<>();
    private final Map<Long, BlockEntity> blockEntities = new LinkedHashMap<>();
    private final Map<Long, ChunkAccess> chunks = new HashMap<>();
    private final List<Player> players = new ArrayList<>();
    protected final Set<Long> forcedChunks = new TreeSet<>();
    protected long gameTime, dayTime;
    // stacks dropped as item entities (Block.popResource)
    public final List<ItemStack> droppedItems = new ArrayList<>();
    private boolean raining;

    protected Level(Level server) {
        isClientSide = server != null;
        world = isClientSide ? server : this;
    }

    public boolean isClientSide() { return isClientSide; }

    public ResourceKey<Level> dimension() { return OVERWORLD; }

    public RegistryAccess registryAccess() {
        if (registryAccess == null) registryAccess = RegistryAccess.fromRegistryOfRegistries(BuiltInRegistries.REGISTRY);
        return registryAccess;
    }

    // never set: the flat world
    @Override
    public BlockState getBlockState(BlockPos pos) {
        BlockState s = world.blocks.get(pos.asLong());
        int y = pos.getY();
        // Positions outside the build height give plain air here, where Minecraft gives void air.
        return s != null ? s : (y > 63 || y < -64 ? Blocks.AIR : y == 63 ? Blocks.GRASS_BLOCK : Blocks.STONE).defaultBlockState();
    }

    /**
     * Flags are ignored here, so no neighbour updates, shape updates or client sync happen, which
     * Minecraft drives by these flags.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        BlockState old = getBlockState(pos);
        if (pos.getY() < -64 || pos.getY() >= 320 || old == state) return false;
        long key = pos.asLong();
        world.blocks.put(key, state);
        world.columnTops.merge(ChunkPos.asLong(pos.getX(), pos.getZ()), pos.getY(), Math::max);
        if (!isClientSide) old.onRemove(this, pos, state, false);
        BlockEntity be = getBlockEntity(pos);
        if (be != null && old.is(state.getBlock())) {
            be.setBlockState(state);
            return true;
        }
        world.blockEntities.remove(key);
        // The one block entity is bound to the server level and seen by both sides, while
        // Minecraft keeps a separate one on each side.
        if (state.getBlock() instanceof EntityBlock block && (be = block.newBlockEntity(pos.immutable(), state)) != null) {
            be.setLevel(world);
            world.blockEntities.put(key, be);
            be.onLoad();
        }
        return true;
    }

    public boolean removeBlock(BlockPos pos, boolean isMoving) { return setBlock(pos, Blocks.AIR.defaultBlockState(), 3); }

    @Override
    public BlockEntity getBlockEntity(BlockPos pos) { return world.blockEntities.get(pos.asLong()); }

    /**
     * Sends nothing here, while a Minecraft server pushes the change to watching clients.
     */
    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
    }

    private int columnTop(int x, int z) { return Math.max(63, world.columnTops.getOrDefault(ChunkPos.asLong(x, z), 63)); }

    public int getHeight(Heightmap.Types type, int x, int z) {
        for (int y = columnTop(x, z); y >= -64; y--) {
            if (type.isOpaque().test(getBlockState(new BlockPos(x, y, z)))) return y + 1;
        }
        return -64;
    }

    public BlockPos getHeightmapPos(Heightmap.Types type, BlockPos pos) {
        return new BlockPos(pos.getX(), getHeight(type, pos.getX(), pos.getZ()), pos.getZ());
    }

    /**
     * No light is kept here, so open sky is judged from occluding blocks in the column rather than
     * from sky light.
     */
    public boolean canSeeSky(BlockPos pos) {
        for (int y = Math.max(pos.getY(), -64); y <= columnTop(pos.getX(), pos.getZ()); y++) {
            if (getBlockState(new BlockPos(pos.getX(), y, pos.getZ())).canOcclude()) return false;
        }
        return true;
    }

    public void setRaining(boolean raining) { world.raining = raining; }

    public boolean isRainingAt(BlockPos pos) {
        // Unlike Minecraft, the biome's precipitation is not checked here, so rain falls at any
        // open spot.
        return world.raining && canSeeSky(pos) && getHeight(Heightmap.Types.MOTION_BLOCKING, pos.getX(), pos.getZ()) <= pos.getY();
    }

    public long getGameTime() { return world.gameTime; }

    public long getDayTime() { return world.dayTime; }

    public void setDayTime(long time) { world.dayTime = time; }

    /**
     * Day here is only a window of the time of day, while Minecraft judges it from sky darkness.
     */
    public boolean isDay() {
        long t = Math.floorMod(world.dayTime, 24000L);
        return t < 13000 || t >= 23000;
    }

    public List<? extends Player> players() { return world.players; }

    public void addPlayer(Player player) { world.players.add(player); }

    private boolean hasChunk(int x, int z) {
        if (world.forcedChunks.contains(ChunkPos.asLong(x, z)) || Math.max(Math.abs(x), Math.abs(z)) <= 2) return true;
        for (Player p : world.players) {
            if (Math.max(Math.abs(x - (p.getBlockX() >> 4)), Math.abs(z - (p.getBlockZ() >> 4))) <= 12) return true;
        }
        return false;
    }

    public boolean isLoaded(BlockPos pos) { return pos.getY() >= -64 && pos.getY() < 320 && hasChunk(pos.getX() >> 4, pos.getZ() >> 4); }

    public ChunkSource getChunkSource() { return this::hasChunk; }

    public ChunkAccess getChunk(BlockPos pos) {
        return world.chunks.computeIfAbsent(ChunkPos.asLong(pos.getX() >> 4, pos.getZ() >> 4), k -> new ChunkAccess());
    }

    public <T, C> T getCapability(BlockCapability<T, C> capability, BlockPos pos, C context) {
        return capability.getCapability(this, pos, getBlockState(pos), getBlockEntity(pos), context);
    }

    public void playSound(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    public void addParticle(ParticleOptions options, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void tickBlockEntities() {
        for (BlockEntity be : new ArrayList<>(world.blockEntities.values())) {
            BlockPos pos = be.getBlockPos();
            BlockState state = getBlockState(pos);
            if (getBlockEntity(pos) != be || !isLoaded(pos) || !be.getType().isValid(state)) continue;
            BlockEntityTicker ticker = ((EntityBlock) state.getBlock()).getTicker(this, state, (BlockEntityType) be.getType());
            if (ticker != null) ticker.tick(this, pos, state, be);
        }
    }
}
