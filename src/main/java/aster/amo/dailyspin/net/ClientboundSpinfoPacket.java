/*
 * Carries a player's RewardSpin from server to client as NBT, plus a flag that says whether to
 * open the spin screen. On arrival the spin replaces DailySpinClient.spin on the client main
 * thread, and the screen opens only when the flag is true.
 */
package aster.amo.dailyspin.net;

import aster.amo.dailyspin.client.DailySpinClient;
import aster.amo.dailyspin.spin.RewardSpin;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientboundSpinfoPacket {
    RewardSpin spin;
    boolean shouldOpenGui;
    public ClientboundSpinfoPacket(RewardSpin spin, boolean shouldOpenGui) {
        this.spin = spin;
        this.shouldOpenGui = shouldOpenGui;
    }


    /**
     * The spin is written first and the flag second, and decode reads them in that same order, so
     * the two methods must change together. The spin must be non-null, since its toNbt is called
     * directly.
     */
    public static void encode(ClientboundSpinfoPacket msg, FriendlyByteBuf buf) {
        buf.m_130079_(msg.spin.toNbt());
        buf.writeBoolean(msg.shouldOpenGui);
    }

    public static ClientboundSpinfoPacket decode(FriendlyByteBuf buf) {
        return new ClientboundSpinfoPacket(RewardSpin.fromNbt(buf.m_130260_()), buf.readBoolean());
    }

    public static void handle(ClientboundSpinfoPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            DailySpinClient.spin = msg.spin;
            if(msg.shouldOpenGui) {
                DailySpinClient.openScreen();
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
