// Stand-in of Forge's PermissionDynamicContext: extra context of a permission query, unused here.
package net.minecraftforge.server.permission.nodes;

public class PermissionDynamicContext<T> {
}
