// Stand-in for Minecraft 1.21.1 net.minecraft.world.phys.shapes.CollisionContext: who a shape is asked for.
package net.minecraft.world.phys.shapes;

public interface CollisionContext {
    /** The context when no entity is involved. */
    static CollisionContext empty() {
        return Empty.INSTANCE;
    }

    final class Empty implements CollisionContext {
        private static final Empty INSTANCE = new Empty();

        private Empty() {
        }
    }
}
