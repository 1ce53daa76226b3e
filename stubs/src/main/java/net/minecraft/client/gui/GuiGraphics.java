// Stand-in of Minecraft's GuiGraphics: records the textures and items a frame draws.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.logging.LogUtils;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    public final List<ResourceLocation> textures = new ArrayList<>();
    public final List<ItemStack> items = new ArrayList<>();
    private final PoseStack pose = new PoseStack();

    /**
     * Draws nothing here: the texture is only recorded, and a missing asset just logs a warning.
     */
    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        if (GuiGraphics.class.getResource("/assets/" + texture.getNamespace() + "/" + texture.getPath()) == null) {
            LogUtils.getLogger().warn("Failed to load texture: {}", texture);
        }
        textures.add(texture);
    }

    public PoseStack m_280168_() {
        return pose;
    }

    public void m_280480_(ItemStack stack, int x, int y) {
        items.add(stack);
    }

    public void m_280153_(Font font, ItemStack stack, int x, int y) {
    }

    public void m_280246_(float red, float green, float blue, float alpha) {
    }
}
