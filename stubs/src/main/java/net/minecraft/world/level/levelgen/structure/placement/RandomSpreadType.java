// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.levelgen.structure.placement.RandomSpreadType: how the offset inside a spacing cell is drawn.
package net.minecraft.world.level.levelgen.structure.placement;

public enum RandomSpreadType {
    LINEAR
}
