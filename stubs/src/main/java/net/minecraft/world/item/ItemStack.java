// Stand-in of Minecraft's ItemStack: an item id and a count, with no item registry behind it.
package net.minecraft.world.item;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack("minecraft:air", 0);
    public static final Codec<ItemStack> f_41582_ = Codec.of(json -> {
        if (!json.isJsonObject()) {
            return DataResult.error("Not an item stack: " + json);
        }
        DataResult<String> id = Codec.STRING.fieldOf("id").decode(json.getAsJsonObject());
        DataResult<Integer> count = Codec.INT.fieldOf("Count").decode(json.getAsJsonObject());
        if (id.error().isPresent()) {
            return DataResult.error(id.error().get().message());
        }
        if (count.error().isPresent()) {
            return DataResult.error(count.error().get().message());
        }
        if (!id.result().get().matches("([a-z0-9_.-]+:)?[a-z0-9_./-]+")) {
            return DataResult.error("Not a valid item id: " + id.result().get());
        }
        return DataResult.success(new ItemStack(id.result().get(), count.result().get()));
    }, stack -> {
        JsonObject json = new JsonObject();
        json.addProperty("id", stack.id);
        json.addProperty("Count", stack.count);
        return json;
    });

    private final String id;
    private final int count;

    public ItemStack(String id, int count) {
        this.id = id;
        this.count = count;
    }

    public Component m_41786_() {
        // Returns the raw id, not the item's translated name as in Minecraft.
        return Component.m_237113_(id);
    }

    public CompoundTag m_41739_(CompoundTag tag) {
        tag.m_128359_("id", id);
        tag.m_128405_("Count", count);
        return tag;
    }

    public static ItemStack m_41712_(CompoundTag tag) {
        // Accepts any id; Minecraft resolves it in the item registry.
        return tag.m_128456_() ? EMPTY : new ItemStack(tag.m_128461_("id"), tag.m_128451_("Count"));
    }

    public ItemStack m_41777_() {
        return m_41619_() ? EMPTY : new ItemStack(id, count);
    }

    public boolean m_41619_() {
        // Ignores the id, so positive-count minecraft:air is not empty, unlike Minecraft.
        return this == EMPTY || count <= 0;
    }

    @Override
    public String toString() {
        return count + " " + id;
    }
}
