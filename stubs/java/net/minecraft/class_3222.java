// Stand-in for the game (Minecraft): ServerPlayer.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3222 extends class_1657 {
    public final class_3225 field_13974 = new class_3225(this);
    public class_3244 connection;

    public class_3222(class_3218 level) {
        super(level);
    }

    public class_3218 method_51469() {
        return (class_3218) level;
    }

    @Override
    public void method_6104(class_1268 hand) {
        super.method_6104(hand);
        this.method_7350();
    }

    @Override
    public boolean drop(boolean all) {
        class_1799 stack = this.method_31548().method_37417(all);
        if (stack.method_7960()) return false;
        // The stack is only recorded, where the game throws it into the level as an item entity.
        this.method_51469().dropped.add(stack);
        return true;
    }

    @Override
    public void method_5773() {
        this.field_13974.method_14264();
        super.method_5773();
        this.syncInventory();
    }

    // The server's inventory reaches the client, as the menu's changes are broadcast.
    public void syncInventory() {
        List<class_1799> items = new ArrayList<>();
        for (int i = 0; i < class_1661.field_30638; ++i) items.add(this.method_31548().getItem(i).method_7972());
        this.connection.client.handleContainerContent(items);
    }
}
