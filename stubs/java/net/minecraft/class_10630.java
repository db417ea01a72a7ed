// Stand-in for the game (Minecraft): EntityEquipment, the stacks of a living entity by slot.
package net.minecraft;

import java.util.EnumMap;
import java.util.Objects;

public class class_10630 {
    private final EnumMap<class_1304, class_1799> field_55944 = new EnumMap<>(class_1304.class);

    public class_1799 method_66659(class_1304 slot) {
        return field_55944.getOrDefault(slot, class_1799.field_8037);
    }

    public class_1799 method_66660(class_1304 slot, class_1799 stack) {
        return Objects.requireNonNullElse(field_55944.put(slot, stack), class_1799.field_8037);
    }

    public boolean method_66657() {
        for (class_1799 stack : field_55944.values()) if (!stack.method_7960()) return false;
        return true;
    }
}
