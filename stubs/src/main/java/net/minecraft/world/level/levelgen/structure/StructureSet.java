// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.levelgen.structure.StructureSet: structures sharing one placement rule.
package net.minecraft.world.level.levelgen.structure;

import com.mojang.serialization.Codec;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.RegistryFileCodec;
import net.minecraft.world.level.levelgen.structure.placement.StructurePlacement;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public record StructureSet(List<StructureSelectionEntry> structures, StructurePlacement placement) {
    private static final Codec<Holder<Structure>> STRUCTURE = RegistryFileCodec.create(Registries.STRUCTURE, Structure.DIRECT_CODEC);
    public static final Codec<StructureSet> DIRECT_CODEC = Codec.of(s -> {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("structures", s.structures.stream().map(e -> {
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("structure", STRUCTURE.encode(e.structure));
            entry.put("weight", e.weight);
            return entry;
        }).toList());
        out.put("placement", StructurePlacement.CODEC.encode(s.placement));
        return out;
    }, o -> {
        Map<?, ?> map = (Map<?, ?>) o;
        // Weights are read with intValue and never checked, while Minecraft's codec accepts only a
        // positive int weight.
        List<StructureSelectionEntry> entries = ((List<?>) map.get("structures")).stream()
                .map(e -> new StructureSelectionEntry(STRUCTURE.decode(((Map<?, ?>) e).get("structure")), ((Number) ((Map<?, ?>) e).get("weight")).intValue()))
                .toList();
        return new StructureSet(entries, StructurePlacement.CODEC.decode(map.get("placement")));
    });

    public StructureSet(Holder<Structure> structure, StructurePlacement placement) {
        this(List.of(new StructureSelectionEntry(structure, 1)), placement);
    }

    public record StructureSelectionEntry(Holder<Structure> structure, int weight) {}
}
