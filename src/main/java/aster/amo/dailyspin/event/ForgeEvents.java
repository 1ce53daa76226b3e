/*
 * Connects the mod to Forge's game event bus: it attaches the IWheelSpinner capability to players,
 * runs that capability's tick, and registers the spin command, the reward JSON reload listener and
 * the two permission nodes. At login it sends a probe packet and the player's current spin. A
 * client running the mod answers the probe with a LoginPacket, which adds the player to
 * DailySpin.PLAYERS_USING_MOD, and logout removes the player again. The shared PLAYER_REWARDS map
 * gets a fresh RewardSpin for a player only when it has none yet.
 */
package aster.amo.dailyspin.event;

import aster.amo.dailyspin.DailySpin;
import aster.amo.dailyspin.cap.IWheelSpinner;
import aster.amo.dailyspin.net.ClientboundLoginPacket;
import aster.amo.dailyspin.net.ClientboundSpinfoPacket;
import aster.amo.dailyspin.net.Networking;
import aster.amo.dailyspin.spin.PermUtil;
import aster.amo.dailyspin.spin.RewardJsonListener;
import aster.amo.dailyspin.spin.RewardSpin;
import aster.amo.dailyspin.spin.SpinCommand;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.AddReloadListenerEvent;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.server.permission.events.PermissionGatherEvent;

import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.FORGE, modid = DailySpin.MODID)
public class ForgeEvents {

    @SubscribeEvent
    public static void onPlayerDisconnect(PlayerEvent.PlayerLoggedOutEvent event) {
        DailySpin.PLAYERS_USING_MOD.remove(event.getEntity());
    }

    @SubscribeEvent
    public static void onPlayerConnect(PlayerEvent.PlayerLoggedInEvent event) {
        // A player already in the set skips the whole login path, including the spin sync below.
        // The set is normally filled only after the client replies to the probe sent next.
        if (DailySpin.PLAYERS_USING_MOD.contains(event.getEntity())) {
            return;
        }
        Networking.sendTo(event.getEntity(), new ClientboundLoginPacket());
        event.getEntity().getCapability(IWheelSpinner.INSTANCE).ifPresent(cap -> {
            // A spin the capability already holds is kept, and only a missing one is replaced by a
            // new random RewardSpin, so the spin sent to the client is never null.
            if(cap.getSpin() == null) {
                cap.setSpin(new RewardSpin());
            }
            Networking.sendTo(event.getEntity(), new ClientboundSpinfoPacket(cap.getSpin(), false));
            // Existing map entries are left alone, so rejoining does not reroll the stored spin.
            if(DailySpin.PLAYER_REWARDS.get(event.getEntity().m_20148_())==null) {
                DailySpin.PLAYER_REWARDS.put(event.getEntity().m_20148_(), new RewardSpin());
            }
        });
    }

    @SubscribeEvent
    public static void attachCaps(AttachCapabilitiesEvent<Entity> event) {
        // Other entities get no capability, so getCapability on them yields an empty result.
        if (!(event.getObject() instanceof Player)) {
            return;
        }
        event.addCapability(new ResourceLocation(DailySpin.MODID, "login"), new IWheelSpinner.Provider());
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (InputConstants.m_84830_(Minecraft.m_91087_().m_91268_().m_85439_(), GLFW.GLFW_KEY_C)) {
        }
    }

    @SubscribeEvent
    public static void playerTick(TickEvent.PlayerTickEvent event)
    {
        // Running only in the END phase means the spinner ticks once per tick rather than once per
        // phase.
        if(event.phase == TickEvent.Phase.END)
        {
            var spinner = event.player.getCapability(IWheelSpinner.INSTANCE).orElse(null);
            if(spinner != null)
            {
                spinner.tick(event.player);
            }
        }
    }

    @SubscribeEvent
    public static void registerCommands(RegisterCommandsEvent event)
    {
        event.getDispatcher().register(SpinCommand.register());
    }
    @SubscribeEvent
    public static void registerJsonListeners(AddReloadListenerEvent event)
    {
        event.addListener(new RewardJsonListener());
    }

    @SubscribeEvent
    public static void registerPermissions(PermissionGatherEvent.Nodes event)
    {
        event.addNodes(PermUtil.SPIN, PermUtil.RESET);
    }
}
