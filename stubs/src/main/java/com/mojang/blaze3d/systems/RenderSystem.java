// Stand-in of Minecraft's RenderSystem: there is no GPU state to set.
package com.mojang.blaze3d.systems;

public class RenderSystem {
    public static void enableBlend() {
    }

    public static void enableDepthTest() {
    }
}
