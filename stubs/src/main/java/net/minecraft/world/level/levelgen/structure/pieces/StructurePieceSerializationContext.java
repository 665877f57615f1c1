// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext: what loading pieces needs.
package net.minecraft.world.level.levelgen.structure.pieces;

import net.minecraft.core.RegistryAccess;

public record StructurePieceSerializationContext(RegistryAccess registryAccess) {}
