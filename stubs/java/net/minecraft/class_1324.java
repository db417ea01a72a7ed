// Stand-in for the game (Minecraft): AttributeInstance, a base value plus added modifiers.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_1324 {
    private final Map<class_2960, class_1322> modifiers = new LinkedHashMap<>();
    private double baseValue;

    public class_1324(class_6880<class_1320> attribute) {
        this.baseValue = attribute.value().defaultValue();
    }

    public double method_6201() {
        return baseValue;
    }

    public void method_6192(double baseValue) {
        this.baseValue = baseValue;
    }

    public void method_26835(class_1322 modifier) {
        // Replaces a modifier that has the same id, where the game throws instead.
        modifiers.put(modifier.id(), modifier);
    }

    public boolean method_6200(class_2960 id) {
        return modifiers.remove(id) != null;
    }

    public double method_6194() {
        double value = baseValue;
        for (class_1322 modifier : modifiers.values()) value += modifier.amount();
        return value;
    }
}
