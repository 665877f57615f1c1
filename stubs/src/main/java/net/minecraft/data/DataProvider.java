// Stand-in for Minecraft 1.21.1 net.minecraft.data.DataProvider: writes one kind of generated file.
package net.minecraft.data;

import java.io.IOException;

public interface DataProvider {
    void run() throws IOException;
}
