// Stand-in of Minecraft's ClickEvent: what clicking a chat line does.
package net.minecraft.network.chat;

public record ClickEvent(Action getAction, String getValue) {
    public enum Action {
        COPY_TO_CLIPBOARD
    }
}
