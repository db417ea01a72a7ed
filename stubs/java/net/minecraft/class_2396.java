// Stand-in for the game (Minecraft): ParticleType.
package net.minecraft;

public abstract class class_2396<T> {
}
