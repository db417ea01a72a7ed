// Stand-in for the game (Minecraft): LocalPlayer.
package net.minecraft;

public class class_746 extends class_742 {
    public final class_634 connection;

    public class_746(class_638 level, class_634 connection) {
        super(level);
        this.connection = connection;
    }

    @Override
    public boolean method_18276() {
        return class_310.method_1551().field_1690.keyShift.method_1434();
    }

    // No riding or sleeping in the stand-in.
    public boolean isHandsBusy() {
        return false;
    }

    @Override
    public boolean drop(boolean all) {
        class_2846.class_2847 action = all ? class_2846.class_2847.DROP_ALL_ITEMS : class_2846.class_2847.DROP_ITEM;
        class_1799 stack = this.method_31548().method_37417(all);
        this.connection.method_52787(new class_2846(action, class_2338.ZERO, class_2350.DOWN));
        return !stack.method_7960();
    }
}
