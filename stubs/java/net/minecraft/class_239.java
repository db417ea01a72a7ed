// Stand-in for the game (Minecraft): HitResult, what the crosshair points at.
package net.minecraft;

public class class_239 {
    public static final class_239 MISS = new class_239();

    public class_240 method_17783() {
        return class_240.MISS;
    }

    public enum class_240 {
        MISS,
        BLOCK,
        ENTITY
    }
}
