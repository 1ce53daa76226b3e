// Stand-in of Minecraft's PoseStack: the transforms are taken and not drawn with.
package com.mojang.blaze3d.vertex;

import org.joml.Quaternionf;

public class PoseStack {
    public void m_85836_() {
    }

    public void m_85849_() {
    }

    public void m_252880_(float x, float y, float z) {
    }

    public void m_252781_(Quaternionf rotation) {
    }
}
