// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.levelgen.structure.pools.SinglePoolElement: a pool element naming one structure template.
package net.minecraft.world.level.levelgen.structure.pools;

import com.mojang.serialization.MapCodec;
import net.minecraft.resources.ResourceLocation;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class SinglePoolElement extends StructurePoolElement {
    public static final MapCodec<SinglePoolElement> CODEC = MapCodec.of(e -> {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("element_type", "minecraft:single_pool_element");
        out.put("location", e.template.toString());
        out.put("processors", e.processors.toString());
        out.put("projection", e.projection.name().toLowerCase(Locale.ROOT));
        return out;
    }, map -> new SinglePoolElement(ResourceLocation.parse((String) map.get("location")), ResourceLocation.parse((String) map.get("processors")),
            StructureTemplatePool.Projection.valueOf(((String) map.get("projection")).toUpperCase(Locale.ROOT))));

    protected final ResourceLocation template;
    /**
     * Processors are kept as an id only; the game keeps a processor-list holder, which data may
     * also give inline.
     */
    protected final ResourceLocation processors;

    protected SinglePoolElement(ResourceLocation template, ResourceLocation processors, StructureTemplatePool.Projection projection) {
        super(projection);
        this.template = template;
        this.processors = processors;
    }

    @Override
    public String toString() { return "Single[" + template + "]"; }
}
