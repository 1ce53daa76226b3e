/*
 * An empty subscriber class registered on the Forge event bus for the client distribution only; it
 * handles no events.
 */
package aster.amo.dailyspin.client;

import aster.amo.dailyspin.DailySpin;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = DailySpin.MODID, bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class ForgeClientEvents {

}
