// Stand-in for the game (Minecraft): InputConstants, only the key types.
package net.minecraft;

public class class_3675 {
    /**
     * The game also has a scancode type.
     */
    public enum class_307 {
        field_1668,
        MOUSE
    }
}
