// Stand-in for the game (Minecraft): ScrollWheelHandler, whole scroll steps from the wheel.
package net.minecraft;

/**
 * Scroll steps come back as an int array, where the game gives a Vector2i.
 */
public class class_9928 {
    private double accumulatedX;
    private double accumulatedY;

    public int[] onMouseScroll(double x, double y) {
        if (accumulatedX != 0 && Math.signum(x) != Math.signum(accumulatedX)) accumulatedX = 0;
        if (accumulatedY != 0 && Math.signum(y) != Math.signum(accumulatedY)) accumulatedY = 0;
        accumulatedX += x;
        accumulatedY += y;
        int stepsX = (int) accumulatedX;
        int stepsY = (int) accumulatedY;
        accumulatedX -= stepsX;
        accumulatedY -= stepsY;
        return new int[] {stepsX, stepsY};
    }

    public static int method_61972(double amount, int selected, int total) {
        int i = (int) Math.signum(amount);
        selected -= i;
        while (selected < 0) selected += total;
        while (selected >= total) selected -= total;
        return selected;
    }
}
