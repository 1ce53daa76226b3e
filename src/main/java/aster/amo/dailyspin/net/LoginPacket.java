/*
 * Client-to-server reply to the login probe, with no payload. The server records the sending
 * player in DailySpin.PLAYERS_USING_MOD, the set that ForgeEvents checks at login and clears at
 * logout.
 */
package aster.amo.dailyspin.net;

import aster.amo.dailyspin.DailySpin;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class LoginPacket {
    public static void encode(LoginPacket msg, FriendlyByteBuf buf) {

    }

    public static LoginPacket decode(FriendlyByteBuf buf) {
        return new LoginPacket();
    }

    public static void handle(LoginPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            // The sender is read inside the queued task and is the player whose connection
            // delivered the packet.
            DailySpin.PLAYERS_USING_MOD.add(ctx.get().getSender());
        });
        ctx.get().setPacketHandled(true);
    }
}
