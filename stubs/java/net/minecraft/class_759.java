// Stand-in for the game (Minecraft): ItemInHandRenderer. It keeps the equip heights and records what it
// would draw for each hand instead of drawing it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_759 {
    private final class_310 field_4050;
    private class_1799 field_4047 = class_1799.field_8037;
    private class_1799 field_4048 = class_1799.field_8037;
    public float mainHandHeight;
    public float offHandHeight;
    public final List<String> drawn = new ArrayList<>();

    public class_759(class_310 minecraft) {
        this.field_4050 = minecraft;
    }

    private boolean method_65910(class_1799 oldStack, class_1799 newStack) {
        return class_1799.isSameItemSameComponents(oldStack, newStack);
    }

    public void method_3220() {
        class_746 player = this.field_4050.field_1724;
        class_1799 mainHand = player.method_6047();
        class_1799 offHand = player.method_6079();
        if (this.method_65910(this.field_4047, mainHand)) this.field_4047 = mainHand;
        if (this.method_65910(this.field_4048, offHand)) this.field_4048 = offHand;
        if (player.isHandsBusy()) {
            this.mainHandHeight = clamp(this.mainHandHeight - 0.4F, 0.0F, 1.0F);
            this.offHandHeight = clamp(this.offHandHeight - 0.4F, 0.0F, 1.0F);
        } else {
            float f = player.method_7261(1.0F);
            float g = this.field_4047 != mainHand ? 0.0F : f * f * f;
            float h = this.field_4048 != offHand ? 0.0F : 1.0F;
            this.mainHandHeight += clamp(g - this.mainHandHeight, -0.4F, 0.4F);
            this.offHandHeight += clamp(h - this.offHandHeight, -0.4F, 0.4F);
        }
        if (this.mainHandHeight < 0.1F) this.field_4047 = mainHand;
        if (this.offHandHeight < 0.1F) this.field_4048 = offHand;
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    public void itemUsed(class_1268 hand) {
        if (hand == class_1268.field_5808) this.mainHandHeight = 0.0F;
        else this.offHandHeight = 0.0F;
    }

    // One frame of both hands, as the game renderer draws them each frame.
    public void renderHands() {
        drawn.clear();
        class_4587 poseStack = new class_4587();
        class_4597 buffers = new class_4597() {
        };
        class_746 player = this.field_4050.field_1724;
        // Heights go in as they stand after the last tick, with partialTicks 1, because unlike the
        // game's renderer no previous heights are kept to blend between ticks.
        this.method_3228(player, 1.0F, 0.0F, class_1268.field_5808, 0.0F, this.field_4047, 1.0F - this.mainHandHeight, poseStack, buffers, 0);
        this.method_3228(player, 1.0F, 0.0F, class_1268.field_5810, 0.0F, this.field_4048, 1.0F - this.offHandHeight, poseStack, buffers, 0);
    }

    private void method_3228(class_742 player, float partialTicks, float pitch, class_1268 hand, float swingProgress, class_1799 stack, float equippedProgress, class_4587 poseStack, class_4597 buffers, int light) {
        boolean isMainHand = hand == class_1268.field_5808;
        class_1306 arm = isMainHand ? player.getMainArm() : player.getMainArm().method_5928();
        poseStack.method_22903();
        String what = "nothing";
        if (stack.method_7960()) {
            if (isMainHand && !player.method_5767()) what = "arm";
        } else if (stack.method_57826(class_9334.field_49646)) {
            if (isMainHand && this.field_4048.method_7960()) {
                this.method_3231(poseStack, buffers, light, pitch, equippedProgress, swingProgress);
                what = "map in both hands";
            } else {
                what = "map in one hand";
            }
        } else {
            what = stack.toString();
        }
        drawn.add((hand == class_1268.field_5810 ? "offhand" : "main hand") + ", " + arm.name().toLowerCase() + " arm: " + what);
        poseStack.popPose();
    }

    private void method_3231(class_4587 poseStack, class_4597 buffers, int light, float pitch, float equippedProgress, float swingProgress) {
        drawn.add("two-handed map: " + this.field_4047);
    }
}
