// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.levelgen.structure.placement.RandomSpreadType: how the offset inside a spacing cell is drawn.
package net.minecraft.world.level.levelgen.structure.placement;

import com.mojang.serialization.Codec;
import net.minecraft.util.RandomSource;
import net.minecraft.util.StringRepresentable;

public enum RandomSpreadType implements StringRepresentable {
    LINEAR("linear"),
    TRIANGULAR("triangular");

    public static final Codec<RandomSpreadType> CODEC = StringRepresentable.fromEnum(RandomSpreadType::values);

    private final String id;

    RandomSpreadType(String id) {
        this.id = id;
    }

    @Override
    public String getSerializedName() { return id; }

    /** A value in [0, limit): uniform for LINEAR, the mean of two uniform draws (peaking in the middle) for TRIANGULAR. */
    public int evaluate(RandomSource random, int limit) {
        return switch (this) {
            case LINEAR -> random.nextInt(limit);
            case TRIANGULAR -> (random.nextInt(limit) + random.nextInt(limit)) / 2;
        };
    }
}
