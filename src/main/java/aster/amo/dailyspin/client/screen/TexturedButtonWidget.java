/*
 * Button drawn from a texture supplier, which it swaps for a hover supplier while the pointer is
 * over it. Both suppliers are called on every draw, so the image can follow changing state. The
 * nested builder extends the standard button builder, so position and size calls chain as usual,
 * and building yields this class.
 */
package aster.amo.dailyspin.client.screen;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.function.Supplier;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

public class TexturedButtonWidget extends Button {
    /**
     * Neither supplier is checked for null, so a builder must set both before build or drawing
     * will throw a NullPointerException.
     */
    private final Supplier<ResourceLocation> texture;
    private final Supplier<ResourceLocation> hoverTexture;

    protected TexturedButtonWidget(int pX, int pY, int pWidth, int pHeight, Component pMessage, OnPress pOnPress, CreateNarration pCreateNarration, Supplier<ResourceLocation> texture, Supplier<ResourceLocation> hoverTexture) {
        super(pX, pY, pWidth, pHeight, pMessage, pOnPress, pCreateNarration);
        this.texture = texture;
        this.hoverTexture = hoverTexture;
    }

    protected TexturedButtonWidget(Builder builder) {
        super(builder);
        this.texture = builder.texture;
        this.hoverTexture = builder.hoverTexture;
    }

    public static Builder builder(Component pMessage, OnPress pOnPress) {
        return new Builder(pMessage, pOnPress);
    }

    protected void m_87963_(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick) {
        // The widget's alpha tints the blit, and opaque white is restored afterwards so later
        // draws are not faded.
        pGuiGraphics.m_280246_(1.0F, 1.0F, 1.0F, this.f_93625_);
        RenderSystem.enableBlend();
        RenderSystem.enableDepthTest();
        var texture = this.m_274382_() ? this.hoverTexture : this.texture;
        // Passing the widget size as the texture size maps the whole image onto the button.
        pGuiGraphics.m_280163_(texture.get(), this.m_252754_(), this.m_252907_(), 0, 0, this.m_5711_(), this.m_93694_(), this.m_5711_(), this.m_93694_());
        pGuiGraphics.m_280246_(1.0F, 1.0F, 1.0F, 1.0F);
    }

    public static class Builder extends Button.Builder {
        private Supplier<ResourceLocation> texture;
        private Supplier<ResourceLocation> hoverTexture;


        public Builder(Component pMessage, OnPress pOnPress) {
            super(pMessage, pOnPress);
        }

        public Builder texture(Supplier<ResourceLocation> texture) {
            this.texture = texture;
            return this;
        }

        public Builder hoverTexture(Supplier<ResourceLocation> hoverTexture) {
            this.hoverTexture = hoverTexture;
            return this;
        }

        @NotNull
        public TexturedButtonWidget build() {
            return new TexturedButtonWidget(this);
        }

        /**
         * Overrides the inherited build so that a chain ending in the base builder's call, as
         * SpinScreen uses, still produces a TexturedButtonWidget.
         */
        @NotNull
        public Button m_253136_() {
            return this.build();
        }
    }
}
