/*
 * One player's spin: its own copy of the loaded reward list, the reward picked for it, and whether
 * it has been spun. toNbt and fromNbt turn it into a tag and back, which is how
 * ClientboundSpinfoPacket sends it.
 */
package aster.amo.dailyspin.spin;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;

public class RewardSpin {
    List<Reward> rewards;
    public Reward chosenReward;
    public boolean hasSpan;

    public RewardSpin() {
        // A copy of the loaded rewards, so set() in fromNbt changes only this spin's list.
        rewards = new ArrayList<>(Reward.getRewards());
        // This is null when no rewards are loaded, since getReward returns null for an empty list.
        chosenReward = Reward.getReward();
    }

    public CompoundTag toNbt()
    {
        var nbt = new CompoundTag();
        for(int i = 0; i < rewards.size(); i++)
        {
            // Entries are stored under the keys reward0, reward1 and so on.
            nbt.m_128365_("reward" + i, rewards.get(i).toNbt());
        }
        if(chosenReward != null)
        {
            nbt.m_128365_("chosenReward", chosenReward.toNbt());
        }

        nbt.m_128379_("hasSpan", hasSpan);
        return nbt;
    }
    public static RewardSpin fromNbt(CompoundTag nbt)
    {
        var spin = new RewardSpin();
        // The loop count is the size of the list loaded on the reading side, not the number of
        // entries stored in the tag.
        for(int i = 0; i < spin.rewards.size(); i++)
        {
            spin.rewards.set(i, Reward.fromNbt(nbt.m_128469_("reward" + i)));
        }
        // Without a stored chosen reward, the random pick made by the constructor stays.
        if(nbt.m_128441_("chosenReward"))
        {
            spin.chosenReward = Reward.fromNbt(nbt.m_128469_("chosenReward"));
        }
        spin.hasSpan = nbt.m_128471_("hasSpan");
        return spin;
    }
}
