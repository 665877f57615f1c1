// Stand-in for Minecraft 1.21.1 net.minecraft.world.InteractionHand: the hand an action is done with.
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND,
    OFF_HAND
}
