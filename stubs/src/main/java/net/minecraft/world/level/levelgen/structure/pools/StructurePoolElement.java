// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.levelgen.structure.pools.StructurePoolElement: one entry of a template pool.
package net.minecraft.world.level.levelgen.structure.pools;

import com.mojang.serialization.Codec;
import net.minecraft.resources.ResourceLocation;

import java.util.Map;
import java.util.function.Function;

public abstract class StructurePoolElement {
    // single_pool_element is the only element type here
    @SuppressWarnings("unchecked")
    public static final Codec<StructurePoolElement> CODEC = Codec.of(e -> SinglePoolElement.CODEC.encode((SinglePoolElement) e),
            o -> SinglePoolElement.CODEC.decode((Map<String, Object>) o));

    protected final StructureTemplatePool.Projection projection;

    protected StructurePoolElement(StructureTemplatePool.Projection projection) {
        this.projection = projection;
    }

    public static Function<StructureTemplatePool.Projection, SinglePoolElement> single(String id) {
        // The processor list is given here as the id "empty", where Minecraft passes the empty
        // processor list holder.
        return projection -> new SinglePoolElement(ResourceLocation.parse(id), ResourceLocation.withDefaultNamespace("empty"), projection);
    }
}
