// Stand-in of Minecraft's Screen: a titled set of widgets, sized, ticked, rendered and clicked.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    public final List<AbstractWidget> renderables = new ArrayList<>();
    public int f_96543_;
    public int f_96544_;

    /**
     * Drops the title, which Minecraft's Screen keeps.
     */
    protected Screen(Component title) {
    }

    public void init(int width, int height) {
        f_96543_ = width;
        f_96544_ = height;
        renderables.clear();
        m_7856_();
    }

    protected void m_7856_() {
    }

    public void m_86600_() {
    }

    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        renderables.forEach(widget -> widget.render(graphics, mouseX, mouseY, partialTick));
    }

    public void m_280273_(GuiGraphics graphics) {
    }

    public void m_7379_() {
        Minecraft.m_91087_().m_91152_(null);
    }

    protected <T extends AbstractWidget> T m_142416_(T widget) {
        renderables.add(widget);
        return widget;
    }

    /**
     * Takes no mouse button, unlike Minecraft's mouseClicked(double, double, int).
     */
    public boolean mouseClicked(double x, double y) {
        for (AbstractWidget widget : List.copyOf(renderables)) {
            if (widget.isMouseOver(x, y)) {
                widget.onClick();
                return true;
            }
        }
        return false;
    }
}
