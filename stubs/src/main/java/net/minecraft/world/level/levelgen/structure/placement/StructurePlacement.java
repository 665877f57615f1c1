// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.levelgen.structure.placement.StructurePlacement: the rule choosing chunks where a structure set may start.
package net.minecraft.world.level.levelgen.structure.placement;

import com.mojang.serialization.Codec;

import java.util.Map;

public abstract class StructurePlacement {
    // random_spread is the only placement type here
    @SuppressWarnings("unchecked")
    public static final Codec<StructurePlacement> CODEC = Codec.of(p -> RandomSpreadStructurePlacement.CODEC.encode((RandomSpreadStructurePlacement) p),
            o -> RandomSpreadStructurePlacement.CODEC.decode((Map<String, Object>) o));

    protected final int salt;

    protected StructurePlacement(int salt) {
        this.salt = salt;
    }
}
