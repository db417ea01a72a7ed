// Stand-in for the game (Minecraft): DataComponents, only the map id.
package net.minecraft;

public class class_9334 {
    public static final class_9331<Integer> field_49646 = new class_9331<>();
}
