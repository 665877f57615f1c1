// Stand-in for NeoForge 21.1 net.neoforged.fml.loading.FMLEnvironment: the running side (a client).
package net.neoforged.fml.loading;

import net.neoforged.api.distmarker.Dist;

public class FMLEnvironment {
    public static final Dist dist = Dist.CLIENT;
}
