// Stand-in for the game (Minecraft): AttributeModifier; the stand-in only adds values.
package net.minecraft;

public record class_1322(class_2960 id, double amount) {
}
