// Stand-in for the game (Minecraft): PlayerEquipment; the main hand is the inventory's selected slot.
package net.minecraft;

public class class_10759 extends class_10630 {
    private final class_1657 field_56553;

    public class_10759(class_1657 player) {
        this.field_56553 = player;
    }

    @Override
    public class_1799 method_66660(class_1304 slot, class_1799 stack) {
        return slot == class_1304.field_6173 ? field_56553.method_31548().method_67531(stack) : super.method_66660(slot, stack);
    }

    @Override
    public class_1799 method_66659(class_1304 slot) {
        return slot == class_1304.field_6173 ? field_56553.method_31548().method_7391() : super.method_66659(slot);
    }

    @Override
    public boolean method_66657() {
        return field_56553.method_31548().method_7391().method_7960() && super.method_66657();
    }
}
