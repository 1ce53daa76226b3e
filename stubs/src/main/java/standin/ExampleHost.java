// The example host: stands in for Forge, the server and the client, for one player in one process.
package standin;

import aster.amo.dailyspin.DailySpin;
import aster.amo.dailyspin.client.ForgeClientEvents;
import aster.amo.dailyspin.event.ForgeEvents;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.event.AddReloadListenerEvent;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.server.permission.PermissionAPI;

public class ExampleHost {
    public static final String NAME = "Steve";
    public static final UUID ID = new UUID(0, 1);
    public final MinecraftServer server = new MinecraftServer();
    public ServerPlayer player;
    /** The last frame rendered by tick. */
    public GuiGraphics frame;
    private int mouseX;
    private int mouseY;
    private int chatShown;
    private Screen screenShown;

    /** Boots the mod as Forge does and loads the data packs in the given folders. */
    public ExampleHost(List<Path> packs) throws IOException {
        FMLEnvironment.production = true;
        FMLEnvironment.dist = Dist.CLIENT;
        new DailySpin();
        MinecraftForge.EVENT_BUS.register(ForgeEvents.class);
        MinecraftForge.EVENT_BUS.register(ForgeClientEvents.class);
        PermissionAPI.initializePermissionAPI();
        reload(packs);
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(server.m_129892_().m_82094_()));
        Minecraft.m_91087_().m_91152_(null);
    }

    public void reload(List<Path> packs) throws IOException {
        AddReloadListenerEvent event = new AddReloadListenerEvent();
        MinecraftForge.EVENT_BUS.post(event);
        for (var listener : event.getListeners()) {
            listener.reload(packs);
        }
    }

    /** Logs the player in with the capability data saved at its last logout (an empty tag the first time). */
    @SuppressWarnings("unchecked")
    public void login(CompoundTag saved) {
        player = new ServerPlayer(new GameProfile(ID, NAME), server, 4);
        AttachCapabilitiesEvent<Entity> event = new AttachCapabilitiesEvent<>(player);
        MinecraftForge.EVENT_BUS.post(event);
        player.capabilities.putAll(event.getCapabilities());
        player.capabilities.forEach((key, provider) -> {
            if (provider instanceof INBTSerializable<?> data && saved.m_128441_(key.toString())) {
                ((INBTSerializable<CompoundTag>) data).deserializeNBT(saved.m_128469_(key.toString()));
            }
        });
        chatShown = 0;
        SimpleChannel.localPlayer = player;
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    /** Logs the player out and gives its capability data, as the game saves it. */
    public CompoundTag logout() {
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        CompoundTag saved = new CompoundTag();
        player.capabilities.forEach((key, provider) -> {
            if (provider instanceof INBTSerializable<?> data) {
                saved.m_128365_(key.toString(), data.serializeNBT());
            }
        });
        return saved;
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            // Each tick posts both phases of the player tick but only the END phase of the client
            // tick, and no server tick events, unlike the game, which posts both phases of each.
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
            MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
            Screen screen = Minecraft.m_91087_().screen;
            if (screen != null) {
                screen.m_86600_();
                frame = new GuiGraphics();
                // The screen is drawn once per tick with a partial tick of 0, where the game draws
                // every frame with the elapsed fraction of a tick.
                screen.m_88315_(frame, mouseX, mouseY, 0.0F);
            }
        }
    }

    public void click(int x, int y) {
        mouseX = x;
        mouseY = y;
        if (Minecraft.m_91087_().screen != null) {
            Minecraft.m_91087_().screen.mouseClicked(x, y);
        }
    }

    /** Runs one typed line and gives what the player sees that is new. */
    public String run(String line) {
        String[] words = line.trim().split(" +");
        StringBuilder out = new StringBuilder();
        try {
            switch (words[0]) {
                case "tick" -> tick(Integer.parseInt(words[1]));
                case "click" -> click(Integer.parseInt(words[1]), Integer.parseInt(words[2]));
                case "hold" -> player.m_150109_().items[player.m_150109_().selected] = new ItemStack(words[1], Integer.parseInt(words[2]));
                case "inv" -> {
                    Arrays.stream(player.m_150109_().items).filter(s -> !s.m_41619_()).forEach(s -> out.append("inventory: ").append(s).append('\n'));
                    player.dropped.forEach(s -> out.append("dropped: ").append(s).append('\n'));
                }
                case "relog" -> login(logout());
                default -> server.m_129892_().m_82094_().execute(line.trim().substring(1), player.m_20203_());
            }
        } catch (CommandSyntaxException e) {
            out.append(e.getMessage()).append('\n');
        }
        for (; chatShown < player.chat.size(); chatShown++) {
            Component chat = player.chat.get(chatShown);
            out.append("chat: ").append(chat.getString());
            if (chat.getStyle().clickEvent() != null) {
                out.append(" [click: ").append(chat.getStyle().clickEvent().getValue()).append(']');
            }
            out.append('\n');
        }
        Screen screen = Minecraft.m_91087_().screen;
        if (screen != screenShown) {
            out.append(screen == null ? "screen closed" : "screen opened: " + screen.getClass().getSimpleName());
            for (AbstractWidget w : screen == null ? List.<AbstractWidget>of() : screen.renderables) {
                out.append(", button at ").append(w.m_252754_()).append(',').append(w.m_252907_()).append(' ').append(w.m_5711_()).append('x').append(w.m_93694_());
            }
            out.append('\n');
            screenShown = screen;
        }
        if (words[0].equals("tick") && screen != null) {
            out.append("frame: ").append(frame.textures).append(", items ").append(frame.items).append('\n');
        }
        return out.toString();
    }

    /** Boots with the data-pack folders given (default src/main/resources), logs in and reads typed lines. */
    public static void main(String[] args) throws IOException {
        ExampleHost host = new ExampleHost(Arrays.stream(args.length == 0 ? new String[] {"src/main/resources"} : args).map(Path::of).toList());
        host.login(new CompoundTag());
        System.out.println(NAME + " logged in; mod handshake done: " + DailySpin.PLAYERS_USING_MOD.contains(host.player));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            if (!line.isBlank()) {
                System.out.print("> " + line + "\n" + host.run(line));
            }
        }
    }
}
