// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.levelgen.structure.pools.SinglePoolElement: a pool element naming one structure template.
package net.minecraft.world.level.levelgen.structure.pools;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.resources.ResourceLocation;

public class SinglePoolElement extends StructurePoolElement {
    public static final MapCodec<SinglePoolElement> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
            ResourceLocation.CODEC.fieldOf("location").forGetter(SinglePoolElement::getTemplateLocation),
            ResourceLocation.CODEC.fieldOf("processors").forGetter(SinglePoolElement::getProcessors),
            StructurePoolElement.<SinglePoolElement>projectionCodec()
    ).apply(i, SinglePoolElement::new));

    protected final ResourceLocation template;
    protected final ResourceLocation processors;

    protected SinglePoolElement(ResourceLocation template, ResourceLocation processors, StructureTemplatePool.Projection projection) {
        super(projection);
        this.template = template;
        this.processors = processors;
    }

    public ResourceLocation getTemplateLocation() { return template; }

    /** Id of the processor list applied to the template. */
    public ResourceLocation getProcessors() { return processors; }

    @Override
    public StructurePoolElementType<?> getType() { return StructurePoolElementType.SINGLE; }

    @Override
    public String toString() { return "Single[" + template + "]"; }
}
