// Stand-in for the game (Minecraft): KeyMapping, kept by name as the game keeps them.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_304 {
    private static final Map<String, class_304> ALL = new LinkedHashMap<>();
    private final int keyCode;
    private boolean down;
    private int clickCount;

    public class_304(String name, class_3675.class_307 type, int keyCode, String category) {
        this.keyCode = keyCode;
        ALL.put(name, this);
    }

    public static class_304 get(String name) {
        return ALL.get(name);
    }

    public boolean method_1434() {
        return down;
    }

    public boolean method_1436() {
        if (clickCount == 0) return false;
        --clickCount;
        return true;
    }

    public boolean method_1415() {
        return keyCode == -1;
    }

    public void setDown(boolean down) {
        // A press counts a click here; the game counts clicks in a separate static call.
        if (down && !this.down) ++clickCount;
        this.down = down;
    }
}
