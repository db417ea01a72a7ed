// Stand-in for the game (Minecraft): AttributeMap; an attribute not yet asked for has its default value.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_5131 {
    private final Map<class_6880<class_1320>, class_1324> instances = new HashMap<>();

    public class_1324 method_45329(class_6880<class_1320> attribute) {
        // The game gives null for attributes an entity lacks.
        return instances.computeIfAbsent(attribute, class_1324::new);
    }

    public double method_26852(class_6880<class_1320> attribute) {
        return method_45329(attribute).method_6194();
    }

    public void method_60614(class_5131 other) {
        other.instances.forEach((attribute, instance) -> method_45329(attribute).method_6192(instance.method_6201()));
    }
}
