// Stand-in of Minecraft's Component: a chat text.
package net.minecraft.network.chat;

public interface Component {
    static MutableComponent m_237113_(String text) {
        return new MutableComponent(text);
    }

    static Component m_130674_(String text) {
        return new MutableComponent(text == null ? "" : text);
    }

    MutableComponent m_6881_();

    String getString();

    Style getStyle();
}
