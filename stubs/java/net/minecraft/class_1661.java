// Stand-in for the game (Minecraft): Inventory: the main slots, the selected hotbar slot and the
// equipment slots behind their indices.
package net.minecraft;

import it.unimi.dsi.fastutil.ints.Int2ObjectArrayMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import java.util.Map;

public class class_1661 implements class_1263, class_1275 {
    public static final int field_30638 = 36;
    public static final int field_30641 = 9;
    public static final int field_30639 = 40;
    public static final Int2ObjectMap<class_1304> field_56551 = new Int2ObjectArrayMap<>(Map.of(
            class_1304.field_6166.method_32320(36), class_1304.field_6166,
            class_1304.field_6172.method_32320(36), class_1304.field_6172,
            class_1304.field_6174.method_32320(36), class_1304.field_6174,
            class_1304.field_6169.method_32320(36), class_1304.field_6169,
            40, class_1304.field_6171,
            41, class_1304.field_48824,
            42, class_1304.field_55946));
    private final class_2371<class_1799> field_7547 = class_2371.method_10213(36, class_1799.field_8037);
    private int field_7545;
    public final class_1657 field_7546;
    private final class_10630 equipment;

    public class_1661(class_1657 player, class_10630 equipment) {
        this.field_7546 = player;
        this.equipment = equipment;
    }

    public static int method_7368() {
        return 9;
    }

    public static boolean method_7380(int slot) {
        return slot >= 0 && slot < 9;
    }

    public int method_67532() {
        return field_7545;
    }

    public void method_61496(int slot) {
        if (!method_7380(slot)) throw new IllegalArgumentException("Invalid selected slot");
        this.field_7545 = slot;
    }

    public class_1799 method_7391() {
        return field_7547.get(field_7545);
    }

    public class_1799 method_67531(class_1799 stack) {
        return field_7547.set(field_7545, stack);
    }

    public int getContainerSize() {
        return field_7547.size() + field_56551.size();
    }

    public class_1799 getItem(int slot) {
        if (slot < field_7547.size()) return field_7547.get(slot);
        class_1304 equipmentSlot = field_56551.get(slot);
        return equipmentSlot != null ? equipment.method_66659(equipmentSlot) : class_1799.field_8037;
    }

    public void setItem(int slot, class_1799 stack) {
        if (slot < field_7547.size()) field_7547.set(slot, stack);
        class_1304 equipmentSlot = field_56551.get(slot);
        if (equipmentSlot != null) equipment.method_66660(equipmentSlot, stack);
    }

    @Override
    public class_1799 method_5434(int slot, int amount) {
        class_1799 stack = getItem(slot);
        return stack.method_7960() || amount <= 0 ? class_1799.field_8037 : stack.split(amount);
    }

    public class_1799 method_37417(boolean all) {
        class_1799 stack = method_7391();
        return stack.method_7960() ? class_1799.field_8037 : method_5434(field_7545, all ? stack.method_7947() : 1);
    }

    public int method_7376() {
        for (int i = 0; i < field_7547.size(); ++i) if (field_7547.get(i).method_7960()) return i;
        return -1;
    }

    public int method_7395(class_1799 stack) {
        for (int i = 0; i < field_7547.size(); ++i) {
            if (!field_7547.get(i).method_7960() && class_1799.isSameItemSameComponents(stack, field_7547.get(i))) return i;
        }
        return -1;
    }

    public int method_7390(class_1799 stack) {
        if (hasRemainingSpaceForItem(getItem(field_7545), stack)) return field_7545;
        if (hasRemainingSpaceForItem(getItem(40), stack)) return 40;
        for (int i = 0; i < field_7547.size(); ++i) if (hasRemainingSpaceForItem(field_7547.get(i), stack)) return i;
        return -1;
    }

    private boolean hasRemainingSpaceForItem(class_1799 destination, class_1799 origin) {
        // The limit is a flat 64, where the game uses the stack's own maximum size.
        return !destination.method_7960() && class_1799.isSameItemSameComponents(destination, origin) && destination.method_7947() < 64;
    }

    public int method_7386() {
        for (int i = 0; i < 9; ++i) {
            int j = (field_7545 + i) % 9;
            if (field_7547.get(j).method_7960()) return j;
        }
        for (int i = 0; i < 9; ++i) {
            int j = (field_7545 + i) % 9;
            if (!field_7547.get(j).method_7942()) return j;
        }
        return field_7545;
    }

    public void method_7365(int index) {
        method_61496(method_7386());
        class_1799 stack = field_7547.get(field_7545);
        field_7547.set(field_7545, field_7547.get(index));
        field_7547.set(index, stack);
    }

    public void method_65126(class_1799 stack) {
        method_61496(method_7386());
        if (!field_7547.get(field_7545).method_7960()) {
            int i = method_7376();
            if (i != -1) field_7547.set(i, field_7547.get(field_7545));
        }
        field_7547.set(field_7545, stack);
    }
}
