package aster.amo.dailyspin.event;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

/**
 * Posted by Reward.handle before the reward's message is sent; cancel it to send nothing, or set
 * another message to send that instead.
 */
@Cancelable
public class RewardMessageEvent extends Event {
    /**
     * Not final: setMessage lets a listener replace the text seen by later listeners and by the
     * sender.
     */
    private String message;
    private final Player player;

    public RewardMessageEvent(String message, Player player) {
        this.message = message;
        this.player = player;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Player getPlayer() {
        return player;
    }
}
