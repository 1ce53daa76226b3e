/*
 * Client request, with no payload, to run the player's spin on the server. The server acts only
 * while the reward flag is unset. It then runs the capability's spin, marks the reward given,
 * copies that flag into the spin's hasSpan and sends the updated spin back without opening the
 * screen.
 */
package aster.amo.dailyspin.net;

import aster.amo.dailyspin.cap.IWheelSpinner;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.NetworkEvent;

public class SpinRunPacket {
    public static void encode(SpinRunPacket msg, FriendlyByteBuf buf) {

    }

    public static SpinRunPacket decode(FriendlyByteBuf buf) {
        return new SpinRunPacket();
    }

    public static void handle(SpinRunPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            Player player = ctx.get().getSender();
            // The sender is null when the packet did not come from a player's connection, and the
            // request is then dropped.
            if(player != null) {
                player.getCapability(IWheelSpinner.INSTANCE).ifPresent(cap -> {
                    // Repeat requests after the flag is set do nothing and get no reply.
                    if(!cap.hasGivenReward()) {
                        cap.run(player);
                        cap.setGivenReward(true);
                        // Mirroring the flag into the spin puts it into the NBT the client
                        // receives.
                        cap.getSpin().hasSpan = cap.hasGivenReward();
                        Networking.sendTo(player, new ClientboundSpinfoPacket(cap.getSpin(), false));
                    }
                });
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
