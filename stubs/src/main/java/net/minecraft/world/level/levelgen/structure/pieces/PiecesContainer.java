// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.levelgen.structure.pieces.PiecesContainer: the finished list of a structure's pieces.
package net.minecraft.world.level.levelgen.structure.pieces;

import net.minecraft.nbt.ListTag;
import net.minecraft.world.level.levelgen.structure.StructurePiece;

import java.util.List;

public record PiecesContainer(List<StructurePiece> pieces) {
    public boolean isEmpty() { return pieces.isEmpty(); }

    public ListTag save(StructurePieceSerializationContext context) {
        ListTag list = new ListTag();
        for (StructurePiece p : pieces) list.add(p.createTag(context));
        return list;
    }
}
