// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.levelgen.structure.placement.RandomSpreadStructurePlacement: one start per spacing x spacing chunk cell, kept separation chunks apart.
package net.minecraft.world.level.levelgen.structure.placement;

import com.mojang.serialization.MapCodec;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class RandomSpreadStructurePlacement extends StructurePlacement {
    public static final MapCodec<RandomSpreadStructurePlacement> CODEC = MapCodec.of(p -> {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("type", "minecraft:random_spread");
        out.put("spacing", p.spacing);
        out.put("separation", p.separation);
        out.put("spread_type", p.spreadType.name().toLowerCase(Locale.ROOT));
        out.put("salt", p.salt);
        return out;
    }, map -> new RandomSpreadStructurePlacement(((Number) map.get("spacing")).intValue(), ((Number) map.get("separation")).intValue(),
            RandomSpreadType.valueOf(((String) map.get("spread_type")).toUpperCase(Locale.ROOT)), ((Number) map.get("salt")).intValue()));

    private final int spacing;
    private final int separation;
    private final RandomSpreadType spreadType;

    public RandomSpreadStructurePlacement(int spacing, int separation, RandomSpreadType spreadType, int salt) {
        super(salt);
        // This stub rejects spacing not above separation in the constructor; in the game this
        // check runs when the codec decodes, not on construction.
        if (spacing <= separation) throw new IllegalArgumentException("Spacing has to be larger than separation");
        this.spacing = spacing;
        this.separation = separation;
        this.spreadType = spreadType;
    }
}
