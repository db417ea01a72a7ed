// Stand-in for the game (Minecraft): Screen. The stand-in opens no screens.
package net.minecraft;

public class class_437 {
}
