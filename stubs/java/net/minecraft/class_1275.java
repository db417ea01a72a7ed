// Stand-in for the game (Minecraft): Nameable; nothing of it is used.
package net.minecraft;

public interface class_1275 {
}
