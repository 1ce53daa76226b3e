/*
 * Client screen that animates a reward wheel and, when the animation ends, shows the chosen reward
 * item and sends the server one SpinRunPacket. The spin button only sets a request flag. tick
 * turns that flag into a start and then advances spinTime by one each tick up to spinTimeMax.
 * render derives the wheel angle from spinTime through an easing curve and tilts a pointer
 * whenever the angle nears a segment edge. If the client spin has already been used when the
 * screen opens, the screen starts in its finished state.
 */
package aster.amo.dailyspin.client.screen;

import aster.amo.dailyspin.client.DailySpinClient;
import aster.amo.dailyspin.net.Networking;
import aster.amo.dailyspin.net.SpinRunPacket;
import aster.amo.dailyspin.spin.Reward;

import com.mojang.math.Axis;

import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class SpinScreen extends Screen {


    /**
     * All textures come from the islands namespace, not from this mod's id.
     */
    private static final ResourceLocation GUI = new ResourceLocation("islands:textures/gui/gui.png");
    private static final ResourceLocation SPIN = new ResourceLocation("islands:textures/gui/spin.png");
    private static final ResourceLocation SPIN_HOVERED = new ResourceLocation("islands:textures/gui/spin_highlighted.png");
    private static final ResourceLocation PING = new ResourceLocation("islands:textures/gui/ping.png");
    private static final ResourceLocation EXIT = new ResourceLocation("islands:textures/gui/exit.png");
    private static final ResourceLocation EXIT_HOVERED =  new ResourceLocation("islands:textures/gui/exit_highlighted.png");
    private static final ResourceLocation CLOSED = new ResourceLocation("islands:textures/gui/closed.png");
    private static final ResourceLocation CLOSED_HOVERED =  new ResourceLocation("islands:textures/gui/closed_highlighted.png");

    private static final ResourceLocation WHEEL = new ResourceLocation("islands:textures/gui/wheel.png");



    Button spinButton;
    Button closeButton;


    int imageWidth;
    int imageHeight;
    /**
     * 0 means the wheel is at rest at angle 0, and a value equal to spinTimeMax means the spin has
     * finished.
     */
    int spinTime = 0;
    int spinTimeMax = 140;
    /**
     * Ranges from 1 to 8 and sets the easing start angle at 70 degrees per step.
     */
    int randomSegment = 0;
    float pingRotTarget = 0f;
    float currentPingRot = 0f;
    boolean shouldSpin = false;
    /**
     * shouldSpin is a one-tick request, and spin stays true once animation has begun.
     */
    boolean spin = false;

    public SpinScreen() {
        super(Component.m_130674_("Spin Screen"));
        this.imageWidth = 186;
        this.imageHeight = 148;
        // Math.random()*8 lies in [0,8); the cast gives 0 to 7, and adding 1 gives 1 to 8.
        this.randomSegment = ((int) (Math.random() * 8)) + 1;
        if (DailySpinClient.spin != null && DailySpinClient.spin.hasSpan) {
            this.spinTime = spinTimeMax;
        }
    }
    /**
     * Back easing with overshoot constant 1.70158: t is elapsed time, b the start value, c the
     * change and d the duration.
     */
    public static double easeOutBack(double t, double b, double c, double d) {
        double s = 1.70158;
        t /= d;
        return c * ((t - 1) * t * ((s + 1) * t + s) + 1) + b;
    }
    /**
     * Halves the duration and widens the overshoot by 1.525 for each half, returning b at t=0 and
     * b+c at t=d.
     */
    public static double easeInOutBack(double t, double b, double c, double d) {
        double s = 1.70158;
        t /= (d / 2);
        if (t < 1) return c / 2 * (t * t * (((s *= 1.525) + 1) * t - s)) + b;
        return c / 2 * ((t -= 2) * t * (((s *= 1.525) + 1) * t + s) + 2) + b;
    }


    @Override
    public void m_86600_() {
        super.m_86600_();
        // The increment runs before a pending start is handled, so on the start tick spinTime is
        // reset to 0 and first advances on the next tick.
        if (spin && spinTime < spinTimeMax) {
            spinTime++;
        }
        if (shouldSpin) {
            spinTime = 0;
            shouldSpin = false;
            spin = true;
        }
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        int xStart = (f_96543_ - this.imageWidth) / 2;
        int yStart = (f_96544_ - this.imageHeight) / 2;
        // The texture suppliers are evaluated on every draw, so the button shows CLOSED whenever
        // there is no spin or it has already been spun.
        spinButton = TexturedButtonWidget.builder(Component.m_237113_(""), button -> {
            // A click arms a spin only when an unused spin exists; otherwise it does nothing.
            if (DailySpinClient.spin != null && !DailySpinClient.spin.hasSpan) {
                shouldSpin = true;
            }
        })
                .texture(() -> DailySpinClient.spin == null || DailySpinClient.spin.hasSpan ? CLOSED : SPIN)
                .hoverTexture(() -> DailySpinClient.spin == null || DailySpinClient.spin.hasSpan ? CLOSED_HOVERED : SPIN_HOVERED)
                .m_252987_(xStart + 59, yStart + 112, 68, 11).m_253136_();
        this.m_142416_(spinButton);

        closeButton = TexturedButtonWidget.builder(Component.m_237113_(""), button -> this.m_7379_()).texture(() -> EXIT).hoverTexture(() -> EXIT_HOVERED)
                .m_252987_(xStart + 73, yStart + 130, 40, 12).m_253136_();
        this.m_142416_(closeButton);
    }

    @Override
    public void m_7379_() {
        super.m_7379_();
    }

    /**
     * Limits SpinRunPacket to one send per screen instance.
     */
    boolean hasRan = false;

    @Override
    public void m_88315_(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick) {
        m_280273_(pGuiGraphics);
        int xStart = (f_96543_ - this.imageWidth) / 2;
        int yStart = (f_96544_ - this.imageHeight) / 2;
        pGuiGraphics.m_280163_(GUI, xStart, yStart, 0, 0, this.imageWidth, this.imageHeight, this.imageWidth, this.imageHeight);
        super.m_88315_(pGuiGraphics, pMouseX, pMouseY, pPartialTick);
        pGuiGraphics.m_280168_().m_85836_();
        pGuiGraphics.m_280168_().m_252880_(xStart + 93.f, yStart + 49.0f, 0.f);
        // The curve is played in reverse, with t running from about 140 down to 0. With c = 2565
        // and randomSegment 3, the angle starts near 210+2565 = 2775 and settles near b = 210 when
        // spinTime reaches 140.
        float rot = spinTime > 0 ? (float) easeInOutBack(spinTimeMax-(spinTime + pPartialTick), 70 * randomSegment, 360 * 7 + 45 , spinTimeMax)  : 0;
        // Snap the finished wheel onto the middle of a segment
        if (spinTime == spinTimeMax) {
            // Continuing with randomSegment 3 and a finished angle of about 210:
            // floor((210-2205)/45) = -45, so rot becomes -45*45-22.5 = -2047.5.
            int segment = (int) (Math.floor((rot - 2205f) / 45f));
            rot = (segment * 45) - 22.5f;
        }
        pGuiGraphics.m_280168_().m_252781_(Axis.f_252403_.m_252977_(rot));
        // Java's % keeps the sign of the dividend, so negative angles give negative remainders,
        // which is why the band runs from -25 to 25. Inside the band, the pointer target flips to
        // 45 or -45 by sign, or to 0 once the spin has finished.
        if (Math.ceil(rot) % 45 < 25 && Math.ceil(rot) % 45 > -25) {
            if (rot < 0) {
                pingRotTarget = 45f;
            } else {
                pingRotTarget = -45f;
            }
            if (spinTime == spinTimeMax) {
                pingRotTarget = 0f;
            }
        }
        // The target is reassigned every frame, so outside the band it decays by a factor of 0.6
        // per frame, for example 45, then 27, then 16.2.
        pingRotTarget = org.joml.Math.lerp(pingRotTarget, 0f, 0.4f);
        // Undoes the earlier translate so the rotation pivots at (93,49). That is the centre of
        // the 98-by-98 wheel drawn at x offset 44, since 44+49 = 93.
        pGuiGraphics.m_280168_().m_252880_(-xStart-93.f, -yStart-49.f, 0.f);
        pGuiGraphics.m_280163_(WHEEL, xStart + 44, yStart, 0,0, 98, 98, 98, 98);
        pGuiGraphics.m_280168_().m_85849_();
        pGuiGraphics.m_280168_().m_85836_();
        // The pointer pivots near its top at (92,4), inside the 12-by-17 image drawn at (87,-4).
        pGuiGraphics.m_280168_().m_252880_(xStart + 92, yStart + 4, 0.f);
        pGuiGraphics.m_280168_().m_252781_(Axis.f_252403_.m_252977_(pingRotTarget));
        pGuiGraphics.m_280168_().m_252880_(-xStart-92, -yStart-4, 0.f);
        pGuiGraphics.m_280163_(PING, xStart + 87, yStart - 4, 0,0, 12, 17, 12, 17);
        pGuiGraphics.m_280168_().m_85849_();
        if (DailySpinClient.spin != null && spinTime == spinTimeMax) {
            Reward reward = DailySpinClient.spin.chosenReward;
            if (reward != null) {
                // Prefers the real item and falls back to the display item when the real one is
                // absent, or empty while a display item is set.
                Optional<ItemStack> stack = reward.item.isPresent() ? reward.item : reward.displayItem;
                if (stack.isPresent()) {
                    if (stack.get().m_41619_() && reward.displayItem.isPresent()) {
                        stack = reward.displayItem;
                    }
                    pGuiGraphics.m_280168_().m_85836_();
                    pGuiGraphics.m_280480_(stack.get(), xStart + 85, yStart + 12);
                    // Strict bounds around the 16-by-16 item slot decide whether the tooltip
                    // shows.
                    if (pMouseX > xStart + 85 && pMouseX < xStart + 85 + 16 && pMouseY > yStart + 12 && pMouseY < yStart + 12 + 16) {
                        pGuiGraphics.m_280153_(Minecraft.m_91087_().f_91062_, stack.get(), pMouseX, pMouseY);
                    }
                    pGuiGraphics.m_280168_().m_85849_();
                    // The packet is sent only after a reward stack has actually been drawn, so a
                    // reward with neither an item nor a display item never triggers it.
                    if (!hasRan) {
                        Networking.sendToServer(new SpinRunPacket());
                        hasRan = true;
                    }
                }
            }
        }


    }
}
