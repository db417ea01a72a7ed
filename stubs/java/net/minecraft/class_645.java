// Stand-in for the game (Minecraft): the sweep attack particle; only its provider, which keeps its sprites.
package net.minecraft;

public class class_645 {
    public record class_646(class_4002 sprites) implements class_707<class_2400> {
    }
}
