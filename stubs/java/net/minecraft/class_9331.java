// Stand-in for the game (Minecraft): DataComponentType.
package net.minecraft;

public class class_9331<T> {
}
