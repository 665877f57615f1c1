// Stand-in for NeoForge 21.1 net.neoforged.neoforge.capabilities.BlockCapability: a capability blocks in the world can offer (energy, items...).
package net.neoforged.neoforge.capabilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public final class BlockCapability<T, C> {
    private static final Map<ResourceLocation, BlockCapability<?, ?>> REGISTRY = new HashMap<>();

    private final ResourceLocation name;
    private final Class<T> typeClass;
    private final Class<C> contextClass;
    private final Map<BlockEntityType<?>, List<ICapabilityProvider<BlockEntity, C, T>>> providers = new HashMap<>();

    private BlockCapability(ResourceLocation name, Class<T> typeClass, Class<C> contextClass) {
        this.name = name;
        this.typeClass = typeClass;
        this.contextClass = contextClass;
    }

    /** Returns the one capability of that name, creating it the first time. */
    @SuppressWarnings("unchecked")
    public static synchronized <T, C> BlockCapability<T, C> create(ResourceLocation name, Class<T> typeClass, Class<C> contextClass) {
        BlockCapability<?, ?> existing = REGISTRY.get(name);
        if (existing != null) {
            if (existing.typeClass != typeClass || existing.contextClass != contextClass) {
                throw new IllegalStateException("Capability " + name + " already exists with other classes");
            }
            return (BlockCapability<T, C>) existing;
        }
        BlockCapability<T, C> cap = new BlockCapability<>(name, typeClass, contextClass);
        REGISTRY.put(name, cap);
        return cap;
    }

    /** A capability queried with the side of the block (null = no particular side). */
    public static <T> BlockCapability<T, Direction> createSided(ResourceLocation name, Class<T> typeClass) {
        return create(name, typeClass, Direction.class);
    }

    @SuppressWarnings("unchecked")
    <BE extends BlockEntity> void registerBlockEntity(BlockEntityType<BE> type, ICapabilityProvider<? super BE, C, T> provider) {
        providers.computeIfAbsent(type, t -> new ArrayList<>()).add((ICapabilityProvider<BlockEntity, C, T>) provider);
    }

    /** Asks the providers registered for the block entity at pos; the first non-null answer wins. */
    @Nullable
    public T getCapability(Level level, BlockPos pos, @Nullable BlockState state, @Nullable BlockEntity blockEntity, C context) {
        if (blockEntity == null) {
            blockEntity = level.getBlockEntity(pos);
        }
        if (blockEntity == null) {
            return null;
        }
        List<ICapabilityProvider<BlockEntity, C, T>> list = providers.get(blockEntity.getType());
        if (list == null) {
            return null;
        }
        for (ICapabilityProvider<BlockEntity, C, T> provider : list) {
            T result = provider.getCapability(blockEntity, context);
            if (result != null) {
                return result;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return "BlockCapability[" + name + " -> " + typeClass.getSimpleName() + "]";
    }
}
