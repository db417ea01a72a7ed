// Stand-in for the game (Minecraft): ParticleProvider. Particles are not drawn by the stand-in.
package net.minecraft;

public interface class_707<T> {
}
