/*
 * Defines a player's daily spin state as a Forge capability: the current RewardSpin, the time of
 * the last reset, a pending reset flag and whether the reward was already paid, plus tick and run
 * hooks that act on a given player. The nested Provider owns exactly one WheelSpinner, exposes it
 * through one cached LazyOptional, and forwards NBT saving and loading to that spinner, so what
 * WheelSpinner writes is what is stored with the player.
 */
package aster.amo.dailyspin.cap;

import aster.amo.dailyspin.spin.RewardSpin;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.capabilities.AutoRegisterCapability;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;

/**
 * A player's daily spin state, attached to every player by ForgeEvents.attachCaps.
 */
@AutoRegisterCapability
public interface IWheelSpinner {
    Capability<IWheelSpinner> INSTANCE = CapabilityManager.get(new CapabilityToken<>(){});

    RewardSpin getSpin();

    void setSpin(RewardSpin spin);

    void setLastResetTime(long time);

    long getLastResetTime();

    void setReset(boolean reset);

    boolean shouldReset();

    void tick(Player player);

    void run(Player player);

    void setGivenReward(boolean givenReward);

    boolean hasGivenReward();

    /**
     * Holds one WheelSpinner and saves it with the player.
     */
    class Provider implements ICapabilitySerializable<CompoundTag> {
        private final WheelSpinner spinner = new WheelSpinner();
        private final LazyOptional<IWheelSpinner> holder = LazyOptional.of(() -> spinner);

        @Override
        public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
            // Any other capability gets an empty optional, so callers must check presence before
            // use.
            return cap == INSTANCE ? holder.cast() : LazyOptional.empty();
        }

        @Override
        public CompoundTag serializeNBT() {
            return spinner.serializeNBT();
        }

        @Override
        public void deserializeNBT(CompoundTag nbt) {
            spinner.deserializeNBT(nbt);
        }
    }
}
