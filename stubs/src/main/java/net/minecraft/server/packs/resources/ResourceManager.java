// Stand-in of Minecraft's ResourceManager: only named by the reload listener's signature.
package net.minecraft.server.packs.resources;

public interface ResourceManager {
}
