/*
 * Mod entry point that keeps shared mutable static state and sets up the mod when it is
 * constructed: it records whether this is a non-production run, registers networking, and
 * initializes client-only code on the client distribution.
 */
package aster.amo.dailyspin;

import aster.amo.dailyspin.client.DailySpinClient;
import aster.amo.dailyspin.net.Networking;
import aster.amo.dailyspin.spin.RewardSpin;

import com.mojang.logging.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.loading.FMLEnvironment;

import org.slf4j.Logger;

@Mod(DailySpin.MODID)
public class DailySpin {
    public static final String MODID = "dailyspin";
    public static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Holds each player's current spin, keyed by UUID; WheelSpinner writes and reads it on every
     * tick.
     */
    public static Map<UUID, RewardSpin> PLAYER_REWARDS = new HashMap<>();
    public static List<Player> PLAYERS_USING_MOD = new ArrayList<>();
    public static boolean IS_DEV_ENVIRONMENT = false;

    public DailySpin() {
        IS_DEV_ENVIRONMENT = !FMLEnvironment.production;
        Networking.init();
        if (FMLEnvironment.dist.isClient()) {
            DailySpinClient.init();
        }
    }
}
