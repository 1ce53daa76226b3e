package aster.amo.dailyspin.spin;

import aster.amo.dailyspin.DailySpin;

import java.util.Map;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.server.permission.PermissionAPI;
import net.minecraftforge.server.permission.nodes.PermissionNode;
import net.minecraftforge.server.permission.nodes.PermissionTypes;

public class PermUtil {
    public static final PermissionNode<Boolean> SPIN = node("spin");
    public static final PermissionNode<Boolean> RESET = node("reset");
    /**
     * Keyed by each node's full name as getNodeName gives it, so callers must pass that name, not
     * a bare "spin" or "reset".
     */
    private static final Map<String, PermissionNode<Boolean>> NODES = Map.of(SPIN.getNodeName(), SPIN, RESET.getNodeName(), RESET);

    /**
     * Operators hold the nodes by default; a permissions mod can grant them to others.
     */
    private static PermissionNode<Boolean> node(String name) {
        return new PermissionNode<>(DailySpin.MODID, name, PermissionTypes.BOOLEAN,
                (player, playerUUID, context) -> player != null && player.m_20310_(2));
    }

    /**
     * A source without a player, such as the console, is always let through.
     */
    public static boolean commandRequiresPermission(CommandSourceStack source, String permission) {
        ServerPlayer player = source.m_230896_();
        return player == null || PermissionAPI.getPermission(player, NODES.get(permission));
    }
}
