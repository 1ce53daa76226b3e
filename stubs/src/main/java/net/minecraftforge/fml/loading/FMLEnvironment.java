// Stand-in of Forge's FMLEnvironment: set by the host that loads the mod.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLEnvironment {
    public static boolean production = true;
    public static Dist dist;
}
