// Stand-in of Minecraft's client: the open screen, the window and the font.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public final Font f_91062_ = new Font();
    public Screen screen;
    private final Window window = new Window();

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    public void m_91152_(Screen screen) {
        this.screen = screen;
        if (screen != null) {
            // Every screen gets 427 by 240 here, not the scaled window size.
            screen.init(427, 240);
        }
    }

    public Window m_91268_() {
        return window;
    }
}
