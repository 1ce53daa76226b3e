// Stand-in of Minecraft's Style: the colour and click event of a text.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public record Style(ChatFormatting color, ClickEvent clickEvent) {
    public static final Style EMPTY = new Style(null, null);

    public Style m_131142_(ClickEvent event) {
        return new Style(color, event);
    }
}
