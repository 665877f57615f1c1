// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool: weighted pool elements with a fallback pool.
package net.minecraft.world.level.levelgen.structure.pools;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.RegistryFileCodec;
import net.minecraft.util.RandomSource;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public class StructureTemplatePool {
    public static final Codec<StructureTemplatePool> DIRECT_CODEC = Codec.of(p -> {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("fallback", StructureTemplatePool.CODEC.encode(p.fallback));
        out.put("elements", p.rawTemplates.stream().map(e -> {
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("element", StructurePoolElement.CODEC.encode(e.getFirst()));
            entry.put("weight", e.getSecond());
            return entry;
        }).toList());
        return out;
    }, o -> {
        Map<?, ?> map = (Map<?, ?>) o;
        List<Pair<StructurePoolElement, Integer>> elements = ((List<?>) map.get("elements")).stream()
                .map(e -> Pair.of(StructurePoolElement.CODEC.decode(((Map<?, ?>) e).get("element")), ((Number) ((Map<?, ?>) e).get("weight")).intValue()))
                .toList();
        return new StructureTemplatePool(StructureTemplatePool.CODEC.decode(map.get("fallback")), elements);
    });
    public static final Codec<Holder<StructureTemplatePool>> CODEC = RegistryFileCodec.create(Registries.TEMPLATE_POOL, DIRECT_CODEC);

    private final Holder<StructureTemplatePool> fallback;
    private final List<Pair<StructurePoolElement, Integer>> rawTemplates;
    private final List<StructurePoolElement> templates = new ArrayList<>();

    public StructureTemplatePool(Holder<StructureTemplatePool> fallback, List<Pair<StructurePoolElement, Integer>> rawTemplates) {
        this.fallback = fallback;
        this.rawTemplates = List.copyOf(rawTemplates);
        for (Pair<StructurePoolElement, Integer> p : rawTemplates) {
            for (int n = 0; n < p.getSecond(); n++) templates.add(p.getFirst());
        }
    }

    public StructureTemplatePool(Holder<StructureTemplatePool> fallback,
                                 List<Pair<Function<Projection, ? extends StructurePoolElement>, Integer>> elements, Projection projection) {
        this(fallback, elements.stream().map(p -> Pair.<StructurePoolElement, Integer>of(p.getFirst().apply(projection), p.getSecond())).toList());
    }

    public Holder<StructureTemplatePool> getFallback() { return fallback; }

    public int size() { return templates.size(); }

    public StructurePoolElement getRandomTemplate(RandomSource random) {
        // An empty pool fails here; the game's pool returns the empty pool element instead.
        return templates.get(random.nextInt(templates.size()));
    }

    public enum Projection {
        /**
         * Only RIGID exists in this stub; the game's enum also has TERRAIN_MATCHING.
         */
        RIGID
    }
}
