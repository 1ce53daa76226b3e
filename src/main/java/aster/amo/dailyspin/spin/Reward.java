/*
 * Holds one weighted reward, the static list of all loaded rewards, and a weighted random draw
 * over that list. Rewards are read from data pack JSON through CODEC and moved between server and
 * client as NBT through toNbt and fromNbt. handle gives the reward to a player as an item, a
 * command run as that player, and a chat message that Forge event listeners can change or cancel
 * through RewardMessageEvent.
 */
package aster.amo.dailyspin.spin;

import aster.amo.dailyspin.DailySpin;
import aster.amo.dailyspin.event.RewardMessageEvent;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;

@SuppressWarnings("OptionalUsedAsFieldOrParameterType")
public class Reward {
    /**
     * item, command and displayItem may be missing from the JSON and then become empty Optionals.
     * weight and message are required, so a file without either one fails to parse and the reload
     * listener skips it.
     */
    public static Codec<Reward> CODEC = RecordCodecBuilder.create(instance -> 
            instance.group(
                    ItemStack.f_41582_.optionalFieldOf("item").forGetter(reward -> reward.item),
                    Codec.STRING.optionalFieldOf("command").forGetter(reward -> reward.command),
                    ItemStack.f_41582_.optionalFieldOf("displayItem").forGetter(reward -> reward.displayItem),
                    Codec.INT.fieldOf("weight").forGetter(reward -> reward.weight),
                    Codec.STRING.fieldOf("message").forGetter(reward -> reward.message)
            ).apply(instance, Reward::new)
    );
    /**
     * This is a shared, mutable static list. The reload listener clears and refills it, and
     * getRewards hands out this same list rather than a copy.
     */
    public static List<Reward> rewards = new ArrayList<>();
    public final Optional<ItemStack> item;
    public final Optional<ItemStack> displayItem;
    final Optional<String> command;
    final int weight;
    final String message;
    public Reward(Optional<ItemStack> item, Optional<String> command, Optional<ItemStack> displayItem, int weight, String message) {
        this.item = item;
        this.command = command;
        this.displayItem = displayItem;
        this.weight = weight;
        this.message = message;

        // Every constructed reward is logged, including ones rebuilt from NBT, not only those
        // loaded from JSON.
        StringBuilder sb = new StringBuilder();
        item.ifPresent(itemStack -> sb.append("Item: ").append(itemStack.m_41786_().getString()).append(", "));
        command.ifPresent(s -> sb.append("Command: ").append(s).append(", "));
        displayItem.ifPresent(itemStack -> sb.append("Display Item: ").append(itemStack.m_41786_().getString()).append(", "));
        sb.append("Message: ").append(message);
        DailySpin.LOGGER.info(sb.toString());
    }

    public static void addReward(Reward reward) {
        rewards.add(reward);
    }

    public static List<Reward> getRewards() {
        return rewards;
    }

    /**
     * Draws a random start value in 0 to totalWeight minus 1, then subtracts weights while walking
     * a freshly shuffled copy, which leaves the shared list's order untouched. The first reward at
     * which the value falls to zero or below is returned. With weights 2 then 5 and a start of 4,
     * 4-2 gives 2 and 2-5 gives -3, so the second reward is returned. An empty list gives a total
     * of 0, the loop never runs, and null is returned.
     */
    public static Reward getReward() {
        int totalWeight = 0;
        for (Reward reward : rewards) {
            totalWeight += reward.weight;
        }
        int random = (int) (Math.random() * totalWeight);
        // scramble
        List<Reward> scrambledRewards = new ArrayList<>(rewards);
        Collections.shuffle(scrambledRewards);
        for (Reward reward : scrambledRewards) {
            random -= reward.weight;
            if (random <= 0) {
                return reward;
            }
        }
        return null;
    }
    /**
     * Each roll is an independent draw, so duplicates are possible, and a null is added whenever
     * getReward returns null.
     */
    public static List<Reward> rollRewards(int rolls)
    {
        List<Reward> rewards = new ArrayList<>();
        for(int i = 0; i < rolls; i++)
        {
            rewards.add(getReward());
        }
        return rewards;
    }
    public CompoundTag toNbt()
    {
        var tag = new CompoundTag();
        // Optional fields are written only when present, while weight and message are always
        // written.
        tag.m_128405_("weight", weight);
        item.ifPresent(itemStack -> tag.m_128365_("item", itemStack.m_41739_(new CompoundTag())));
        displayItem.ifPresent(itemStack -> tag.m_128365_("displayItem", itemStack.m_41739_(new CompoundTag())));
        command.ifPresent(s -> tag.m_128359_("command", s));
        tag.m_128359_("message", message);
        return tag;
    }
    public static Reward fromNbt(CompoundTag tag)
    {
        // Every value is wrapped with Optional.of, so a reward rebuilt here has item, displayItem
        // and command all present, whichever keys the tag held.
        var item = Optional.of(ItemStack.m_41712_(tag.m_128469_("item")));
        var displayItem = Optional.of(ItemStack.m_41712_(tag.m_128469_("displayItem")));
        var command = Optional.of(tag.m_128461_("command"));
        var weight = tag.m_128451_("weight");
        var message = tag.m_128461_("message");
        return new Reward(item, command, displayItem, weight, message);
    }
    public Component asText()
    {
        List<Component> components = new ArrayList<>();
        item.ifPresent(itemStack -> components.add(Component.m_237113_("Item: " + itemStack.m_41786_().getString())));
        command.ifPresent(s -> components.add(Component.m_237113_("Command: " + s)));
        displayItem.ifPresent(itemStack -> components.add(Component.m_237113_("Display Item: " + itemStack.m_41786_().getString())));
        components.add(Component.m_237113_("Weight: " + weight));
        components.add(Component.m_237113_("Message: " + message));

        // Each part is followed by " | ", including the last. Weight 5 and message Hi alone give
        // "Weight: 5 | Message: Hi | ".
        var component = (MutableComponent)Component.m_130674_("");
        for(var c : components)
        {
            component = component.m_7220_(c).m_130946_(" | ");
        }
        return component;
    }
    public void handle(Player player)
    {
        item.ifPresent(itemStack -> {
            var stack = itemStack.m_41777_();
            // When the inventory call returns false, the stack goes to m_36176_ instead.
            if(!player.m_150109_().m_36054_(stack))
            {
                player.m_36176_(stack, false);
            }
        });
        command.ifPresent(s -> {
            try
            {
                // An empty command is skipped without touching the dispatcher.
                if(s.isEmpty())
                {
                    return;
                }
                // Every %player% is replaced with the name from the player's profile, and the
                // command then runs with the player's command source.
                s = s.replace("%player%", player.m_36316_().getName());
                player.m_20194_().m_129892_().m_82094_().execute(s, player.m_20203_());
            }
            catch (CommandSyntaxException e)
            {
                // Syntax errors are printed and swallowed, so the chat message below is still
                // sent.
                e.printStackTrace();
            }
        });
        RewardMessageEvent event = new RewardMessageEvent(message, player);
        // Listeners can change or cancel the message. getMessage is read after posting, so any
        // change a listener makes is what the player sees.
        MinecraftForge.EVENT_BUS.post(event);
        if(!event.isCanceled())
        {
            player.m_213846_(Component.m_237113_(event.getMessage()));
        }
    }
}
