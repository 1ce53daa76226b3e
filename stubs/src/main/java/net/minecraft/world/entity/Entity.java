// Stand-in of Minecraft's Entity: id, server, permission level, received chat and attached capabilities.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;

public class Entity implements ICapabilityProvider {
    public final Map<ResourceLocation, ICapabilityProvider> capabilities = new LinkedHashMap<>();
    public final List<Component> chat = new ArrayList<>();
    public int permissionLevel;
    private final UUID uuid;
    private final MinecraftServer server;

    public Entity(UUID uuid, MinecraftServer server, int permissionLevel) {
        this.uuid = uuid;
        this.server = server;
        this.permissionLevel = permissionLevel;
    }

    public UUID m_20148_() {
        return uuid;
    }

    public MinecraftServer m_20194_() {
        return server;
    }

    public CommandSourceStack m_20203_() {
        return new CommandSourceStack(this);
    }

    public boolean m_20310_(int level) {
        // Compares the stored level; Minecraft checks a player's level against the server's
        // operator list.
        return permissionLevel >= level;
    }

    public void m_213846_(Component message) {
        // Keeps the message in chat instead of sending it to a client.
        chat.add(message);
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> capability, Direction side) {
        for (ICapabilityProvider provider : capabilities.values()) {
            LazyOptional<T> found = provider.getCapability(capability, side);
            if (found.isPresent()) {
                return found;
            }
        }
        return LazyOptional.empty();
    }
}
