/*
 * Server-to-client probe with no payload. The client's handler answers by sending a LoginPacket
 * back, which is how the server learns that this client runs the mod.
 */
package aster.amo.dailyspin.net;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientboundLoginPacket {
    public static void encode(ClientboundLoginPacket msg, FriendlyByteBuf buf) {
    }

    public static ClientboundLoginPacket decode(FriendlyByteBuf buf) {
        return new ClientboundLoginPacket();
    }

    public static void handle(ClientboundLoginPacket msg, Supplier<NetworkEvent.Context> ctx) {
        // The reply is queued onto the main thread rather than sent from the network thread the
        // handler runs on.
        ctx.get().enqueueWork(() -> {
            Networking.sendToServer(new LoginPacket());
        });
        ctx.get().setPacketHandled(true);
    }
}
