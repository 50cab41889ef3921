// Stand-in for Forge (host): the client runs in this JVM.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public final class FMLEnvironment {
    /**
     * Fixed here; Forge sets it at launch.
     */
    public static final Dist dist = Dist.CLIENT;
}
