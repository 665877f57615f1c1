// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.levelgen.structure.pools.StructurePoolElement: one entry of a template pool.
package net.minecraft.world.level.levelgen.structure.pools;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

public abstract class StructurePoolElement {
    /** Written as {"element_type": "<element type id>", ...the element's own fields}. */
    public static final Codec<StructurePoolElement> CODEC = Codec.of(StructurePoolElement::encodeDirect, StructurePoolElement::decodeDirect);
    private static final ResourceLocation EMPTY_PROCESSORS = ResourceLocation.withDefaultNamespace("empty");

    private StructureTemplatePool.Projection projection;

    protected StructurePoolElement(StructureTemplatePool.Projection projection) {
        this.projection = projection;
    }

    public StructureTemplatePool.Projection getProjection() { return projection; }

    public StructurePoolElement setProjection(StructureTemplatePool.Projection projection) {
        this.projection = projection;
        return this;
    }

    public abstract StructurePoolElementType<?> getType();

    protected static <E extends StructurePoolElement> RecordCodecBuilder<E, StructureTemplatePool.Projection> projectionCodec() {
        return StructureTemplatePool.Projection.CODEC.fieldOf("projection").forGetter(StructurePoolElement::getProjection);
    }

    /** A pool element placing the structure template with that id, with no processors. */
    public static Function<StructureTemplatePool.Projection, SinglePoolElement> single(String id) {
        ResourceLocation template = ResourceLocation.parse(id);
        return projection -> new SinglePoolElement(template, EMPTY_PROCESSORS, projection);
    }

    public static Function<StructureTemplatePool.Projection, EmptyPoolElement> empty() {
        return projection -> EmptyPoolElement.INSTANCE;
    }

    @SuppressWarnings("unchecked")
    private static Object encodeDirect(StructurePoolElement element) {
        StructurePoolElementType<StructurePoolElement> type = (StructurePoolElementType<StructurePoolElement>) element.getType();
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("element_type", String.valueOf(BuiltInRegistries.STRUCTURE_POOL_ELEMENT.getKey(type)));
        out.putAll(type.codec().encode(element));
        return out;
    }

    @SuppressWarnings("unchecked")
    private static StructurePoolElement decodeDirect(Object plain) {
        if (!(plain instanceof Map<?, ?> map) || !(map.get("element_type") instanceof String typeId)) {
            throw new IllegalArgumentException("Pool element needs an element_type: " + plain);
        }
        StructurePoolElementType<?> type = BuiltInRegistries.STRUCTURE_POOL_ELEMENT.getOptional(ResourceLocation.parse(typeId))
                .orElseThrow(() -> new IllegalArgumentException("Unknown pool element type " + typeId));
        return type.codec().decode((Map<String, Object>) map);
    }
}
