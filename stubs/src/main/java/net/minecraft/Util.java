// Stand-in for Minecraft 1.21.1 net.minecraft.Util: the game clock.
package net.minecraft;

public final class Util {
    public static long getMillis() {
        return System.nanoTime() / 1_000_000L;
    }
}
