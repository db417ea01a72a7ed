// Stand-in for the game (Minecraft): Registry, values by id.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_2378<T> {
    private final Map<class_2960, T> entries = new LinkedHashMap<>();

    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T value) {
        if (registry.entries.putIfAbsent(id, value) != null) throw new IllegalStateException("Duplicate registration " + id);
        return value;
    }

    public T get(class_2960 id) {
        return entries.get(id);
    }

    public class_2960 getKey(T value) {
        for (Map.Entry<class_2960, T> entry : entries.entrySet()) if (entry.getValue() == value) return entry.getKey();
        return null;
    }
}
