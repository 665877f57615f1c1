// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.levelgen.structure.pools.EmptyPoolElement: a pool element that places nothing.
package net.minecraft.world.level.levelgen.structure.pools;

import com.mojang.serialization.MapCodec;

public class EmptyPoolElement extends StructurePoolElement {
    public static final EmptyPoolElement INSTANCE = new EmptyPoolElement();
    public static final MapCodec<EmptyPoolElement> CODEC = MapCodec.unit(() -> INSTANCE);

    private EmptyPoolElement() {
        super(StructureTemplatePool.Projection.RIGID);
    }

    @Override
    public StructurePoolElementType<?> getType() { return StructurePoolElementType.EMPTY; }

    @Override
    public String toString() { return "Empty"; }
}
