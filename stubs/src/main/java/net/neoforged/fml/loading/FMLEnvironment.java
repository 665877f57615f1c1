// Stand-in for NeoForge 21.1 net.neoforged.fml.loading.FMLEnvironment: the side this game runs on (always a client here).
package net.neoforged.fml.loading;

import net.neoforged.api.distmarker.Dist;

public class FMLEnvironment {
    public static final Dist dist = Dist.CLIENT;
}
