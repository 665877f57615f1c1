// Stand-in for Minecraft 1.21.1 net.minecraft.data.registries.VanillaRegistries: the built-in registries plus the vanilla data-pack entries mods refer to.
package net.minecraft.data.registries;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.RegistrySetBuilder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.Pools;

public final class VanillaRegistries {
    private static final RegistrySetBuilder BUILDER = new RegistrySetBuilder()
            .add(Registries.TEMPLATE_POOL, Pools::bootstrap);

    private VanillaRegistries() {}

    public static RegistryAccess.Frozen createLookup() {
        return BUILDER.build(RegistryAccess.fromRegistryOfRegistries(BuiltInRegistries.REGISTRY));
    }
}
