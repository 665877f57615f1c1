// Stand-in for Minecraft 1.21.1 net.minecraft.client.DeltaTracker: the partial tick.
package net.minecraft.client;

public interface DeltaTracker {
    DeltaTracker ONE = runsNormally -> 1f;

    float getGameTimeDeltaPartialTick(boolean runsNormally);
}
