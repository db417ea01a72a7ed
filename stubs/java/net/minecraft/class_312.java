// Stand-in for the game (Minecraft): MouseHandler, the scroll wheel.
package net.minecraft;

public class class_312 {
    private final class_310 field_1779;
    private final class_9928 scrollWheelHandler = new class_9928();

    public class_312(class_310 minecraft) {
        this.field_1779 = minecraft;
    }

    // The stand-in's mouse is always grabbed by the game.
    public boolean method_1613() {
        return true;
    }

    /**
     * Ignores window and scroll sensitivity, which the game applies.
     */
    public void method_1598(long window, double xOffset, double yOffset) {
        if (this.field_1779.field_1724 == null) return;
        int[] steps = this.scrollWheelHandler.onMouseScroll(xOffset, yOffset);
        if (steps[0] == 0 && steps[1] == 0) return;
        int i = steps[1] == 0 ? -steps[0] : steps[1];
        class_1661 inventory = this.field_1779.field_1724.method_31548();
        inventory.method_61496(class_9928.method_61972(i, inventory.method_67532(), class_1661.method_7368()));
    }
}
