// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.levelgen.structure.TerrainAdjustment: how terrain is fitted around a structure.
package net.minecraft.world.level.levelgen.structure;

/**
 * Minecraft also has BURY, BEARD_THIN, BEARD_BOX and ENCAPSULATE.
 */
public enum TerrainAdjustment {
    NONE
}
