/*
 * Builds the Brigadier tree for the "dailyspin" command and formats a finished spin as chat lines.
 * The bare command sends the player's current spin to their client. The "reset" subcommand marks
 * the player's spinner to be reset. The "debug item" subcommand offers the held item's codec JSON
 * for copying, and "debug registeredrewards" lists every reward from Reward.getRewards(). Each
 * branch returns 1 on success and 0 when there is no player or an input check fails.
 */
package aster.amo.dailyspin.spin;

import aster.amo.dailyspin.DailySpin;
import aster.amo.dailyspin.cap.IWheelSpinner;
import aster.amo.dailyspin.net.ClientboundSpinfoPacket;
import aster.amo.dailyspin.net.Networking;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.serialization.JsonOps;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class SpinCommand {
    public static LiteralArgumentBuilder<CommandSourceStack> register() {
        LiteralArgumentBuilder<CommandSourceStack> builder = LiteralArgumentBuilder.literal("dailyspin");
        // This requirement sits on the root node, so Brigadier also applies it to every
        // subcommand. The dev-environment flag lets anyone through.
        builder.requires(source -> PermUtil.commandRequiresPermission(source, "dailyspin.spin") || DailySpin.IS_DEV_ENVIRONMENT)
        .executes(ctx -> {
            Player player = ctx.getSource().m_230896_();
            // A source without a player, such as the server console, gets 0 and no message.
            if (player == null) {
                return 0;
            }
            // Only players already recorded in PLAYERS_USING_MOD may spin, so the client can
            // handle the packet sent below.
            if (!DailySpin.PLAYERS_USING_MOD.contains(player)) {
                player.m_213846_(Component.m_237113_("You must be using our modpack to use this command!"));
                return 0;
            }

            // If the capability is absent or there is no spin yet, nothing is sent, but the
            // command still returns 1.
            player.getCapability(IWheelSpinner.INSTANCE).ifPresent(spinner -> {
                RewardSpin spin = spinner.getSpin();
                if (spin != null) {
                    // hasSpan is refreshed from the spinner right before sending, so the client
                    // knows whether the reward was already handed out.
                    spin.hasSpan = spinner.hasGivenReward();
                    Networking.sendTo(player, new ClientboundSpinfoPacket(spin, true));
                }
            });
            return 1;
        }).then(Commands.m_82127_("reset")
        .requires(source -> PermUtil.commandRequiresPermission(source, "dailyspin.reset") || DailySpin.IS_DEV_ENVIRONMENT)
        .executes(ctx -> {
            Player player = ctx.getSource().m_230896_();
            if (player == null) {
                return 0;
            }

            // Set them to be reset.
            player.getCapability(IWheelSpinner.INSTANCE).ifPresent(spinner -> spinner.setReset(true));
            return 1;
        })).then(Commands.m_82127_("debug")
            .then(Commands.m_82127_("item").executes(ctx -> {
                Player player = ctx.getSource().m_230896_();
                if (player == null) {
                    return 0;
                }
                ItemStack stack = player.m_21205_();
                if (stack.m_41619_()) {
                    player.m_213846_(Component.m_237113_("You must be holding an item to use this command!"));
                    return 0;
                }
                // If encoding fails, the codec's result is empty, which becomes null here and
                // leads to the error message.
                JsonElement json = ItemStack.f_41582_.encodeStart(JsonOps.INSTANCE, stack).result().orElse(null);
                if (json == null) {
                    player.m_213846_(Component.m_237113_("Failed to encode item to json!"));
                    return 0;
                }
                JsonObject jsonObject = json.getAsJsonObject();

                // Clicking the message copies the compact JSON string to the player's clipboard.
                MutableComponent component = Component.m_237113_("Click here to copy").m_130938_(s -> s.m_131142_(new ClickEvent(ClickEvent.Action.COPY_TO_CLIPBOARD, jsonObject.toString())));
                player.m_213846_(component);
                return 1;
            }))
            .then(Commands.m_82127_("registeredrewards")
                .executes(ctx -> {
                Player player = ctx.getSource().m_230896_();
                if (player == null) {
                    return 0;
                }

                List<Component> components = new ArrayList<>();

                components.add(Component.m_237113_("Registered Rewards:"));
                // The heading comes first, then one line per registered reward, sent in that
                // order.
                for (Reward reward : Reward.getRewards()) {
                    components.add(reward.asText());
                }
                components.forEach(player::m_213846_);
                return 1;
            })));

        return builder;
    }

    /**
     * Returns exactly two lines: a fixed heading and the chosen reward's text, styled green.
     */
    public static List<Component> formatSpinAsText(RewardSpin spin) {
        List<Component> components = new ArrayList<>();

        components.add(Component.m_237113_("You spun the wheel and won:"));
        components.add(spin.chosenReward.asText().m_6881_().m_130940_(ChatFormatting.GREEN));

        return components;
    }
}
