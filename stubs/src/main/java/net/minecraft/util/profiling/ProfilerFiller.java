// Stand-in of Minecraft's ProfilerFiller: only named by the reload listener's signature.
package net.minecraft.util.profiling;

public interface ProfilerFiller {
}
