/*
 * Runs the mod end to end on an ExampleHost: each test boots with data packs from
 * src/test/resources/packs, logs a player in with empty saved data, drives it with commands,
 * screen clicks and tick counts, and checks the returned output text, chat, inventory, the
 * recorded GUI frame and the static DailySpin maps. The Listener, registered on the Forge bus at
 * each boot, adds a greet command for reward commands to call and can cancel or rewrite reward
 * messages. Static state outlives each test, which is why boot resets the Listener fields.
 */
package aster.amo.dailyspin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import aster.amo.dailyspin.client.DailySpinClient;
import aster.amo.dailyspin.event.RewardMessageEvent;
import aster.amo.dailyspin.net.Networking;
import aster.amo.dailyspin.net.SpinRunPacket;
import aster.amo.dailyspin.spin.Reward;
import aster.amo.dailyspin.spin.RewardSpin;
import aster.amo.dailyspin.spin.SpinCommand;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.serialization.JsonOps;

import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import org.junit.jupiter.api.Test;

import standin.ExampleHost;

class DailySpinTest {
    /**
     * Click points on the wheel screen, which the client stub sizes at 427 by 240; they must keep
     * hitting the spin and close buttons of SpinScreen.
     */
    static final String SPIN_BUTTON = "click 200 163";
    static final String CLOSE_BUTTON = "click 200 180";

    /** The test's own listener: a command that records whom it greeted, and a reward message rewriter. */
    public static class Listener {
        static final List<String> greeted = new ArrayList<>();
        static String replacement;
        static boolean cancel;

        @SubscribeEvent
        public static void onMessage(RewardMessageEvent event) {
            if (cancel) {
                event.setCanceled(true);
            } else if (replacement != null) {
                event.setMessage(replacement);
            }
        }

        @SubscribeEvent
        public static void onCommands(RegisterCommandsEvent event) {
            // The name is a fixed literal because the command stub matches literals only; the main
            // pack's reward command greet %player% lands here once %player% is filled in.
            event.getDispatcher().register(Commands.m_82127_("greet").then(Commands.m_82127_(ExampleHost.NAME).executes(ctx -> {
                greeted.add(ctx.getSource().m_230896_().m_36316_().getName());
                return 1;
            })));
        }
    }

    static List<Path> packs(String... names) {
        return Stream.of(names).map(name -> Path.of("src/test/resources/packs", name)).toList();
    }

    static ExampleHost boot(String... packs) throws IOException {
        // Registered at each boot; the resets that follow stop a cancel or replacement from
        // leaking between tests.
        MinecraftForge.EVENT_BUS.register(Listener.class);
        Listener.greeted.clear();
        Listener.replacement = null;
        Listener.cancel = false;
        ExampleHost host = new ExampleHost(packs(packs));
        host.login(new CompoundTag());
        return host;
    }

    /** Opens the wheel and spins it: the tick after the click starts it, and it turns for 140 ticks. */
    static String spin(ExampleHost host) {
        host.tick(1);
        host.run("/dailyspin");
        host.run(SPIN_BUTTON);
        host.tick(1);
        // The output spans the whole turn, so callers can look for the reward's chat line or, for
        // a player already paid, the closed wheel texture.
        return host.run("tick 140");
    }

    static List<ItemStack> inventory(ExampleHost host) {
        return Arrays.stream(host.player.m_150109_().items).filter(stack -> !stack.m_41619_()).toList();
    }

    @Test
    void rewardsLoadFromDataPacksSkippingBadFiles() throws IOException {
        ExampleHost host = boot("main");
        assertEquals("chat: Registered Rewards:\nchat: Item: minecraft:diamond | Command: greet %player% | Weight: 1 | Message: Diamonds! | \n",
                host.run("/dailyspin debug registeredrewards"));
        // After the reload the listing ends with the emerald reward directly under the heading, so
        // a reload replaces the rewards rather than adding to them.
        host.reload(packs("other"));
        assertTrue(host.run("/dailyspin debug registeredrewards").endsWith("Registered Rewards:\nchat: Item: minecraft:emerald | Weight: 1 | Message: Emerald! | \n"));
    }

    @Test
    void loginHandshakeMarksThePlayerAndSendsItsSpin() throws IOException {
        DailySpin.PLAYER_REWARDS.clear();
        DailySpinClient.spin = null;
        ExampleHost host = boot("main");
        // Login marks the player as a mod user, sends the spin to the client and stores it by
        // player id; logout clears the mark.
        assertTrue(DailySpin.PLAYERS_USING_MOD.contains(host.player));
        assertNotNull(DailySpinClient.spin);
        assertNotNull(DailySpin.PLAYER_REWARDS.get(ExampleHost.ID));
        host.logout();
        assertFalse(DailySpin.PLAYERS_USING_MOD.contains(host.player));
    }

    @Test
    void dailyspinOpensTheWheelOnlyForPermittedPlayersWithTheMod() throws IOException, CommandSyntaxException {
        ExampleHost host = boot("main");
        assertTrue(host.run("/dailyspin").startsWith("screen opened: SpinScreen"));
        assertEquals("screen closed\n", host.run(CLOSE_BUTTON));
        DailySpin.PLAYERS_USING_MOD.remove(host.player);
        assertEquals("chat: You must be using our modpack to use this command!\n", host.run("/dailyspin"));
        // At level 0 the node's default denies, so the stub dispatcher treats the literal as
        // absent and reports it unknown.
        host.player.permissionLevel = 0;
        assertEquals("Unknown or incomplete command: dailyspin\n", host.run("/dailyspin"));
        // A source with no player passes PermUtil, yet the command returns 0 instead of throwing.
        assertEquals(0, host.server.m_129892_().m_82094_().execute("dailyspin", new CommandSourceStack(null)));
    }

    @Test
    void spinPaysTheRewardTheWheelDrewOnce() throws IOException {
        ExampleHost host = boot("main");
        host.tick(1);
        RewardSpin spin = DailySpin.PLAYER_REWARDS.get(ExampleHost.ID);
        host.run("/dailyspin");
        host.run(SPIN_BUTTON);
        host.tick(1);
        // Spinning pays the spin drawn at login; the click and the first tick do not draw a new
        // one.
        assertSame(spin, DailySpin.PLAYER_REWARDS.get(ExampleHost.ID));
        assertTrue(host.run("tick 140").startsWith("chat: Diamonds!\n"));
        // frame recorded the items the wheel drew: the same 3 diamonds that reach the inventory.
        assertEquals("[3 minecraft:diamond]", host.frame.items.toString());
        assertEquals("[3 minecraft:diamond]", inventory(host).toString());
        assertEquals(List.of(ExampleHost.NAME), Listener.greeted);
        assertTrue(host.run("tick 1").contains("islands:textures/gui/closed_highlighted.png"));
        // A run packet sent directly, a reopen and a tick must not pay again: inventory and chat
        // stay unchanged.
        Networking.sendToServer(new SpinRunPacket());
        host.run("/dailyspin");
        host.tick(1);
        assertEquals("[3 minecraft:diamond]", inventory(host).toString());
        assertEquals(1, host.player.chat.size());
    }

    @Test
    void payoutDropsWhatDoesNotFitAndHonoursMessageListeners() throws IOException {
        ExampleHost host = boot("main");
        Reward reward = Reward.getRewards().get(0);
        // Full stone stacks in every slot leave no room, so the 3 diamonds are dropped.
        Arrays.fill(host.player.m_150109_().items, new ItemStack("minecraft:stone", 64));
        Listener.cancel = true;
        reward.handle(host.player);
        assertEquals("[3 minecraft:diamond]", host.player.dropped.toString());
        assertTrue(host.player.chat.isEmpty());
        Listener.cancel = false;
        Listener.replacement = "Replaced";
        reward.handle(host.player);
        assertEquals("Replaced", host.player.chat.get(0).getString());
    }

    @Test
    void resetGivesANewSpinThatPaysAgain() throws IOException {
        ExampleHost host = boot("main");
        spin(host);
        RewardSpin paid = DailySpin.PLAYER_REWARDS.get(ExampleHost.ID);
        // Reset hands out a fresh spin, so the next turn pays again, leaving two stacks.
        host.run("/dailyspin reset");
        spin(host);
        assertNotSame(paid, DailySpin.PLAYER_REWARDS.get(ExampleHost.ID));
        assertEquals(2, inventory(host).size());
    }

    @Test
    void aNewDayOrAnUnloadedRewardRollsANewSpin() throws IOException {
        ExampleHost host = boot("main");
        spin(host);
        CompoundTag saved = host.logout();
        // Backdates lastResetTime by 86,400,000 ms, that is 24 × 3,600,000 ms, so the next login
        // falls on a new day.
        saved.m_128469_("dailyspin:login").m_128356_("lastResetTime", System.currentTimeMillis() - 86_400_000L);
        host.login(saved);
        RewardSpin spin = DailySpin.PLAYER_REWARDS.get(ExampleHost.ID);
        // The old spin stays through 20 ticks and is replaced by the next turn, which pays one
        // stack.
        host.tick(20);
        assertSame(spin, DailySpin.PLAYER_REWARDS.get(ExampleHost.ID));
        spin(host);
        assertNotSame(spin, DailySpin.PLAYER_REWARDS.get(ExampleHost.ID));
        assertEquals(1, inventory(host).size());
        // The emerald-only pack drops the diamond reward; one tick later the stored spin names the
        // emerald.
        host.reload(packs("other"));
        host.tick(1);
        assertEquals("1 minecraft:emerald", DailySpin.PLAYER_REWARDS.get(ExampleHost.ID).chosenReward.item.get().toString());
    }

    @Test
    void aPaidPlayerIsNotPaidAgainAfterRelog() throws IOException {
        ExampleHost host = boot("main");
        spin(host);
        // The paid flag survives the relog: the next turn only shows the closed wheel, and the
        // inventory stays empty.
        host.run("relog");
        assertTrue(spin(host).contains("islands:textures/gui/closed_highlighted.png"));
        assertTrue(inventory(host).isEmpty());
    }

    @Test
    void debugItemCopiesTheHeldItemAsRewardJson() throws IOException {
        ExampleHost host = boot("main");
        // This refusal is chat entry 0, so the copy line of the next call is entry 1.
        assertEquals("chat: You must be holding an item to use this command!\n", host.run("/dailyspin debug item"));
        host.run("hold minecraft:diamond 3");
        host.run("/dailyspin debug item");
        Component line = host.player.chat.get(1);
        assertEquals("Click here to copy", line.getString());
        // The click value is only the item JSON; with weight and message added, Reward.CODEC must
        // decode it back to the held 3 diamonds.
        JsonObject json = JsonParser.parseString("{\"weight\": 1, \"message\": \"m\"}").getAsJsonObject();
        json.add("item", JsonParser.parseString(line.getStyle().clickEvent().getValue()));
        assertEquals("3 minecraft:diamond", Reward.CODEC.parse(JsonOps.INSTANCE, json).result().get().item.get().toString());
    }

    @Test
    void offeredCallsPickByWeightAndFormatTheSpin() throws IOException {
        ExampleHost host = boot("weights");
        // The weights pack favours the Heavy reward; over 900 of 1000 checks the bias while
        // allowing for random draws.
        List<Reward> rolls = Reward.rollRewards(1000);
        assertEquals(1000, rolls.size());
        assertTrue(rolls.stream().filter(reward -> reward.asText().getString().contains("Heavy")).count() > 900);
        // A new RewardSpin already holds a chosen reward, which the second line repeats in green.
        RewardSpin spin = new RewardSpin();
        List<Component> lines = SpinCommand.formatSpinAsText(spin);
        assertEquals("You spun the wheel and won:", lines.get(0).getString());
        assertEquals(spin.chosenReward.asText().getString(), lines.get(1).getString());
        assertEquals(ChatFormatting.GREEN, lines.get(1).getStyle().color());
        // With no packs there are no rewards, and getReward then gives null.
        host.reload(packs());
        assertNull(Reward.getReward());
    }
}
