// Stand-in of Minecraft's InputConstants: this machine has no keyboard, so no key is down.
package com.mojang.blaze3d.platform;

public class InputConstants {
    public static boolean m_84830_(long window, int key) {
        return false;
    }
}
