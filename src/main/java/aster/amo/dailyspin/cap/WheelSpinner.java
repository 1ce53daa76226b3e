/*
 * Per-player daily wheel state that is saved to and loaded from NBT. After 20 warm-up ticks, tick
 * checks on each call whether the calendar day has changed since lastResetTime. When a reset is
 * due, it creates a fresh RewardSpin, records it in DailySpin.PLAYER_REWARDS under the player's
 * UUID, and clears the flags. Both tick and run then read the spin from that shared map rather
 * than from the field, so the map entry is what counts.
 */
package aster.amo.dailyspin.cap;

import aster.amo.dailyspin.DailySpin;
import aster.amo.dailyspin.spin.Reward;
import aster.amo.dailyspin.spin.RewardSpin;

import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.Date;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.util.INBTSerializable;

public class WheelSpinner implements IWheelSpinner, INBTSerializable<CompoundTag> {
    RewardSpin spin = null;
    long lastResetTime = 0;
    boolean shouldReset = true;
    boolean givenReward = false;
    int checkTicks = 0;


    @Override
    public RewardSpin getSpin() {
        return spin;
    }

    @Override
    public void setSpin(RewardSpin spin) {
        this.spin = spin;
    }

    @Override
    public void setLastResetTime(long time) {
        this.lastResetTime = time;
    }

    @Override
    public long getLastResetTime() {
        return lastResetTime;
    }

    @Override
    public void setReset(boolean reset) {
        this.shouldReset = reset;
    }

    @Override
    public boolean shouldReset() {
        return shouldReset;
    }


    @Override
    public void tick(Player player) {
        // checkTicks goes up only until it reaches 20. After that, the day check runs on every
        // tick while no reset is pending, and a pending reset makes the counter go up instead.
        if (checkTicks >= 20 && !shouldReset) {
            shouldReset = hasBeenLongerThan24Hours(lastResetTime);
        } else checkTicks++;
        if (shouldReset) {
            spin = new RewardSpin();
            lastResetTime = System.currentTimeMillis();
            DailySpin.PLAYER_REWARDS.put(player.m_20148_(), spin);
            shouldReset = false;
            givenReward = false;

        }
        // The field is replaced by the shared map's entry, so it becomes null if the map has none
        // for this player.
        spin = DailySpin.PLAYER_REWARDS.get(player.m_20148_());
        // A spin whose chosen reward is no longer in the reward list is replaced. lastResetTime
        // and givenReward stay as they were.
        if (spin != null && !Reward.getRewards().contains(spin.chosenReward)) {
            spin = new RewardSpin();
            DailySpin.PLAYER_REWARDS.put(player.m_20148_(), spin);
        }
    }

    @Override
    public void run(Player player) {
        // Reads the shared map, not the field; if there is no entry for the player, nothing is
        // granted.
        RewardSpin spin = DailySpin.PLAYER_REWARDS.get(player.m_20148_());
        if (spin != null) {
            spin.chosenReward.handle(player);
        }
    }

    @Override
    public void setGivenReward(boolean givenReward) {
        this.givenReward = givenReward;
    }

    @Override
    public boolean hasGivenReward() {
        return givenReward;
    }

    /**
     * Builds the midnight that starts the Chicago-zone day of the last reset and returns true
     * whenever the current Chicago time is later. For example, a reset at 15:00 gives that day's
     * 00:00, which any later moment is after.
     */
    public static boolean isMidnight(WheelSpinner spinner) {
        long lastResetTime = spinner.lastResetTime;
        ZonedDateTime zdt = ZonedDateTime.ofInstant(new Date(lastResetTime).toInstant(), ZoneId.of("America/Chicago"));
        ZonedDateTime now = ZonedDateTime.now(ZoneId.of("America/Chicago"));
        ZonedDateTime midnight = zdt.with(LocalTime.MIDNIGHT);
        return now.isAfter(midnight);
    }

    // True once the day of the year differs from the one of the last claim
    public static boolean hasBeenLongerThan24Hours(long lastClaimedDate) {
        // Uses the system default zone and compares only the day of the year, so the same date a
        // year apart counts as the same day.
        ZonedDateTime lastClaimed = ZonedDateTime.ofInstant(new Date(lastClaimedDate).toInstant(), ZoneId.systemDefault());
        ZonedDateTime now = ZonedDateTime.now(ZoneId.systemDefault());
        return lastClaimed.getDayOfYear() != now.getDayOfYear();
    }

    @Override
    public CompoundTag serializeNBT() {
        // A missing spin is written as an empty tag, which deserializeNBT reads back as no spin
        // while keeping the current time and flags.
        if (spin == null) {
            return new CompoundTag();
        }
        // The time and the two flags are stored as extra keys inside the spin's own tag, so one
        // compound holds everything.
        CompoundTag nbt = spin.toNbt();
        nbt.m_128356_("lastResetTime", lastResetTime);
        nbt.m_128379_("shouldReset", shouldReset);
        nbt.m_128379_("givenReward", givenReward);
        return nbt;
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        if (nbt.m_128456_()) {
            spin = null;
        } else {
            spin = RewardSpin.fromNbt(nbt);
            lastResetTime = nbt.m_128454_("lastResetTime");
            shouldReset = nbt.m_128471_("shouldReset");
            givenReward = nbt.m_128471_("givenReward");
        }
    }
}
