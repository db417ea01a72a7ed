// Stand-in for the game (Minecraft): Attribute, with its default value.
package net.minecraft;

public record class_1320(String name, double defaultValue) {
}
