// Stand-in for Minecraft 1.21.1 net.minecraft.client.DeltaTracker: the partial tick of the frame being drawn.
package net.minecraft.client;

public interface DeltaTracker {
    DeltaTracker ZERO = new DefaultValue(0f);
    DeltaTracker ONE = new DefaultValue(1f);

    float getGameTimeDeltaTicks();

    float getGameTimeDeltaPartialTick(boolean runsNormally);

    float getRealtimeDeltaTicks();

    record DefaultValue(float value) implements DeltaTracker {
        @Override
        public float getGameTimeDeltaTicks() { return value; }

        @Override
        public float getGameTimeDeltaPartialTick(boolean runsNormally) { return value; }

        @Override
        public float getRealtimeDeltaTicks() { return value; }
    }
}
