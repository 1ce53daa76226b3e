// Stand-in of Minecraft's FriendlyByteBuf: keeps written values in memory, in order.
package net.minecraft.network;

import java.util.ArrayDeque;
import java.util.Deque;

import net.minecraft.nbt.CompoundTag;

public class FriendlyByteBuf {
    /**
     * Holds value objects rather than encoded bytes, unlike Minecraft's buffer.
     */
    private final Deque<Object> values = new ArrayDeque<>();

    public FriendlyByteBuf m_130079_(CompoundTag tag) {
        values.add(tag.copy());
        return this;
    }

    public CompoundTag m_130260_() {
        return ((CompoundTag) values.remove()).copy();
    }

    public FriendlyByteBuf writeBoolean(boolean value) {
        values.add(value);
        return this;
    }

    public boolean readBoolean() {
        return (Boolean) values.remove();
    }
}
