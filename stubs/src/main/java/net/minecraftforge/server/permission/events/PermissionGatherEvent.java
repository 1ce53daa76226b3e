// Stand-in of Forge's PermissionGatherEvent: collects the permission nodes mods register.
package net.minecraftforge.server.permission.events;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.server.permission.nodes.PermissionNode;

public class PermissionGatherEvent extends Event {
    public static class Nodes extends PermissionGatherEvent {
        private final Set<PermissionNode<?>> nodes = new HashSet<>();

        public void addNodes(PermissionNode<?>... nodes) {
            Collections.addAll(this.nodes, nodes);
        }

        public Set<PermissionNode<?>> getNodes() {
            return nodes;
        }
    }
}
