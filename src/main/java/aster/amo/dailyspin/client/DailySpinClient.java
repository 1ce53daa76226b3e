/*
 * Static slot for the client's current RewardSpin, which SpinScreen reads for its button textures
 * and reward display; openScreen shows a new SpinScreen.
 */
package aster.amo.dailyspin.client;

import aster.amo.dailyspin.client.screen.SpinScreen;
import aster.amo.dailyspin.spin.RewardSpin;

import net.minecraft.client.Minecraft;

public class DailySpinClient {
    public static RewardSpin spin = null;
    public static void init() {
    }

    public static void openScreen() {
        Minecraft.m_91087_().m_91152_(new SpinScreen());
    }
}
