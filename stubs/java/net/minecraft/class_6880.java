// Stand-in for the game (Minecraft): Holder, a registered value.
package net.minecraft;

public record class_6880<T>(T value) {
}
