// Stand-in for the game (Minecraft): PoseStack; the stand-in draws nothing, so it only counts pushes.
package net.minecraft;

public class class_4587 {
    private int depth;

    public void method_22903() {
        ++depth;
    }

    public void popPose() {
        --depth;
    }
}
