// Stand-in for the game (Minecraft): Slot, one slot of a container shown in a menu.
package net.minecraft;

public record class_1735(class_1263 container, int index) {
}
