// Stand-in of Forge's PermissionAPI: answers each registered node from its default resolver, as Forge's default handler does.
package net.minecraftforge.server.permission;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.server.permission.events.PermissionGatherEvent;
import net.minecraftforge.server.permission.nodes.PermissionDynamicContext;
import net.minecraftforge.server.permission.nodes.PermissionNode;

public final class PermissionAPI {
    private static final Set<PermissionNode<?>> NODES = new HashSet<>();

    /** Posts PermissionGatherEvent.Nodes and registers the nodes it gathers; the host calls it at boot. */
    public static void initializePermissionAPI() {
        PermissionGatherEvent.Nodes event = new PermissionGatherEvent.Nodes();
        MinecraftForge.EVENT_BUS.post(event);
        NODES.addAll(event.getNodes());
    }

    public static <T> T getPermission(ServerPlayer player, PermissionNode<T> node, PermissionDynamicContext<?>... context) {
        if (!NODES.contains(node)) {
            throw new IllegalStateException("Unregistered permission node: " + node.getNodeName());
        }
        return node.getDefaultResolver().resolve(player, player.m_20148_(), context);
    }
}
