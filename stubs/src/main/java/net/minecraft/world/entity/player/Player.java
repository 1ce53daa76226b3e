// Stand-in of Minecraft's Player: a game profile, an inventory and the stacks it dropped.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;

public class Player extends Entity {
    public final List<ItemStack> dropped = new ArrayList<>();
    private final Inventory inventory = new Inventory();
    private final GameProfile profile;

    public Player(GameProfile profile, MinecraftServer server, int permissionLevel) {
        super(profile.getId(), server, permissionLevel);
        this.profile = profile;
    }

    public Inventory m_150109_() {
        return inventory;
    }

    public void m_36176_(ItemStack stack, boolean includeThrowerName) {
        // Records the stack and ignores the flag; Minecraft spawns an item entity.
        dropped.add(stack);
    }

    public GameProfile m_36316_() {
        return profile;
    }

    public ItemStack m_21205_() {
        return inventory.items[inventory.selected];
    }
}
