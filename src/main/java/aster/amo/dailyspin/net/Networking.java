/*
 * Owns the mod's single SimpleChannel and registers its four message types, two per direction,
 * each with an encode, decode and handle method. sendTo reaches one server-side player and
 * sendToServer goes from the client. Every packet class shown sends through these two helpers.
 */
package aster.amo.dailyspin.net;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public class Networking {
    private static final String PROTOCOL_VERSION = "1.0";
    /**
     * Both predicates accept a peer reporting "1.0", the vanilla-accept marker or the absent
     * marker, so clients and servers without this channel can still connect. The mod detects such
     * clients through the login probe instead.
     */
    public static SimpleChannel INSTANCE = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("cobblemonislands", "dailyspin"),
            () -> PROTOCOL_VERSION,
            ver -> ver.equals(PROTOCOL_VERSION) || ver.equals(NetworkRegistry.ACCEPTVANILLA) || ver.equals(NetworkRegistry.ABSENT.version()),
            ver -> ver.equals(PROTOCOL_VERSION) || ver.equals(NetworkRegistry.ACCEPTVANILLA) || ver.equals(NetworkRegistry.ABSENT.version())
    );

    /**
     * Message ids come from this counter in registration order, 0 to 3. Both sides must register
     * in the same order to agree on which id means which packet.
     */
    static int id = 0;
    public static void init() {
        INSTANCE.registerMessage(id++, LoginPacket.class,
                LoginPacket::encode,
                LoginPacket::decode,
                LoginPacket::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));

        INSTANCE.registerMessage(id++, ClientboundLoginPacket.class,
                ClientboundLoginPacket::encode,
                ClientboundLoginPacket::decode,
                ClientboundLoginPacket::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        INSTANCE.registerMessage(id++, ClientboundSpinfoPacket.class,
                ClientboundSpinfoPacket::encode,
                ClientboundSpinfoPacket::decode,
                ClientboundSpinfoPacket::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        INSTANCE.registerMessage(id++, SpinRunPacket.class,
                SpinRunPacket::encode,
                SpinRunPacket::decode,
                SpinRunPacket::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
    }

    public static <MSG> void sendTo(Player entity, MSG msg) {
        // The cast requires a ServerPlayer, so this works only with server-side player objects.
        INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayer) entity), msg);
    }

    public static <MSG> void sendToServer(MSG msg) {
        INSTANCE.sendToServer(msg);
    }
}
