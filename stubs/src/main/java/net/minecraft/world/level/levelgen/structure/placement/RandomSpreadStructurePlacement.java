// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.levelgen.structure.placement.RandomSpreadStructurePlacement: one start per spacing x spacing chunk cell, kept separation chunks apart.
package net.minecraft.world.level.levelgen.structure.placement;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;

public class RandomSpreadStructurePlacement extends StructurePlacement {
    public static final MapCodec<RandomSpreadStructurePlacement> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
            Codec.intRange(0, 4096).fieldOf("spacing").forGetter(RandomSpreadStructurePlacement::spacing),
            Codec.intRange(0, 4096).fieldOf("separation").forGetter(RandomSpreadStructurePlacement::separation),
            RandomSpreadType.CODEC.optionalFieldOf("spread_type", RandomSpreadType.LINEAR).forGetter(RandomSpreadStructurePlacement::spreadType),
            Codec.intRange(0, Integer.MAX_VALUE).fieldOf("salt").forGetter(RandomSpreadStructurePlacement::salt)
    ).apply(i, RandomSpreadStructurePlacement::new));

    private final int spacing;
    private final int separation;
    private final RandomSpreadType spreadType;

    public RandomSpreadStructurePlacement(int spacing, int separation, RandomSpreadType spreadType, int salt) {
        super(salt);
        if (spacing <= separation) throw new IllegalArgumentException("Spacing has to be larger than separation");
        this.spacing = spacing;
        this.separation = separation;
        this.spreadType = spreadType;
    }

    public int spacing() { return spacing; }

    public int separation() { return separation; }

    public RandomSpreadType spreadType() { return spreadType; }

    /** The one chunk of the spacing cell holding (chunkX, chunkZ) where a start may be. */
    public ChunkPos getPotentialStructureChunk(long seed, int chunkX, int chunkZ) {
        int cellX = Math.floorDiv(chunkX, spacing);
        int cellZ = Math.floorDiv(chunkZ, spacing);
        RandomSource random = RandomSource.create(seed ^ (cellX * 0x9E3779B97F4A7C15L) ^ (cellZ * 0xC2B2AE3D27D4EB4FL) ^ salt());
        int range = spacing - separation;
        int offsetX = spreadType.evaluate(random, range);
        int offsetZ = spreadType.evaluate(random, range);
        return new ChunkPos(cellX * spacing + offsetX, cellZ * spacing + offsetZ);
    }

    @Override
    public boolean isStructureChunk(long seed, int chunkX, int chunkZ) {
        ChunkPos p = getPotentialStructureChunk(seed, chunkX, chunkZ);
        return p.x == chunkX && p.z == chunkZ;
    }

    @Override
    public StructurePlacementType<?> type() { return StructurePlacementType.RANDOM_SPREAD; }

    @Override
    public String toString() {
        return "RandomSpreadStructurePlacement{spacing=" + spacing + ", separation=" + separation + ", spreadType=" + spreadType.getSerializedName()
                + ", salt=" + salt() + "}";
    }
}
