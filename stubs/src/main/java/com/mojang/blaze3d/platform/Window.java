// Stand-in of Minecraft's Window: there is no native window here.
package com.mojang.blaze3d.platform;

public class Window {
    public long m_85439_() {
        return 0L;
    }
}
