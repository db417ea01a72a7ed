// Stand-in for the game (Minecraft): StreamDecoder.
package net.minecraft;

public interface class_9141<I, T> {
    T decode(I buffer);
}
