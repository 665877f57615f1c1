// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool: weighted pool elements with a fallback pool.
package net.minecraft.world.level.levelgen.structure.pools;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.RegistryFileCodec;
import net.minecraft.util.RandomSource;
import net.minecraft.util.StringRepresentable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;

public class StructureTemplatePool {
    private static final Codec<Pair<StructurePoolElement, Integer>> WEIGHTED_ELEMENT = RecordCodecBuilder.create(i -> i.group(
            StructurePoolElement.CODEC.fieldOf("element").forGetter(Pair<StructurePoolElement, Integer>::getFirst),
            Codec.intRange(1, 150).fieldOf("weight").forGetter(Pair<StructurePoolElement, Integer>::getSecond)
    ).apply(i, Pair::of));
    public static final Codec<StructureTemplatePool> DIRECT_CODEC = RecordCodecBuilder.create(i -> i.group(
            Codec.<Holder<StructureTemplatePool>>of(h -> StructureTemplatePool.CODEC.encode(h), o -> StructureTemplatePool.CODEC.decode(o))
                    .fieldOf("fallback").forGetter(StructureTemplatePool::getFallback),
            WEIGHTED_ELEMENT.listOf().fieldOf("elements").forGetter(p -> p.rawTemplates)
    ).apply(i, StructureTemplatePool::new));
    public static final Codec<Holder<StructureTemplatePool>> CODEC = RegistryFileCodec.create(Registries.TEMPLATE_POOL, DIRECT_CODEC);

    private final Holder<StructureTemplatePool> fallback;
    private final List<Pair<StructurePoolElement, Integer>> rawTemplates;
    /** Each element repeated as often as its weight. */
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

    public List<Pair<StructurePoolElement, Integer>> getRawTemplates() { return rawTemplates; }

    /** An element drawn by weight. */
    public StructurePoolElement getRandomTemplate(RandomSource random) {
        if (templates.isEmpty()) return EmptyPoolElement.INSTANCE;
        return templates.get(random.nextInt(templates.size()));
    }

    public List<StructurePoolElement> getShuffledTemplates(RandomSource random) {
        List<StructurePoolElement> copy = new ArrayList<>(templates);
        Collections.shuffle(copy, new java.util.Random(random.nextLong()));
        return copy;
    }

    public int size() { return templates.size(); }

    @Override
    public String toString() { return "StructureTemplatePool{fallback=" + fallback.getRegisteredName() + ", elements=" + rawTemplates + "}"; }

    public enum Projection implements StringRepresentable {
        TERRAIN_MATCHING("terrain_matching"),
        RIGID("rigid");

        public static final Codec<Projection> CODEC = StringRepresentable.fromEnum(Projection::values);

        private final String name;

        Projection(String name) {
            this.name = name;
        }

        public String getName() { return name; }

        @Override
        public String getSerializedName() { return name; }
    }
}
