// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.levelgen.structure.placement.StructurePlacement: the rule choosing chunks where a structure set may start.
package net.minecraft.world.level.levelgen.structure.placement;

import com.mojang.serialization.Codec;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class StructurePlacement {
    /** Written as {"type": "<placement type id>", ...the placement's own fields}. */
    public static final Codec<StructurePlacement> CODEC = Codec.of(StructurePlacement::encodeDirect, StructurePlacement::decodeDirect);

    private final int salt;

    protected StructurePlacement(int salt) {
        this.salt = salt;
    }

    public int salt() { return salt; }

    public abstract StructurePlacementType<?> type();

    /** Whether a structure of this set may start in chunk (x, z) of a world with that seed. */
    public abstract boolean isStructureChunk(long seed, int chunkX, int chunkZ);

    @SuppressWarnings("unchecked")
    private static Object encodeDirect(StructurePlacement placement) {
        StructurePlacementType<StructurePlacement> type = (StructurePlacementType<StructurePlacement>) placement.type();
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("type", String.valueOf(BuiltInRegistries.STRUCTURE_PLACEMENT.getKey(type)));
        out.putAll(type.codec().encode(placement));
        return out;
    }

    @SuppressWarnings("unchecked")
    private static StructurePlacement decodeDirect(Object plain) {
        if (!(plain instanceof Map<?, ?> map) || !(map.get("type") instanceof String typeId)) {
            throw new IllegalArgumentException("Structure placement needs a type: " + plain);
        }
        StructurePlacementType<?> type = BuiltInRegistries.STRUCTURE_PLACEMENT.getOptional(ResourceLocation.parse(typeId))
                .orElseThrow(() -> new IllegalArgumentException("Unknown structure placement type " + typeId));
        return type.codec().decode((Map<String, Object>) map);
    }
}
