// Stand-in for the game (Minecraft): StreamEncoder.
package net.minecraft;

public interface class_9142<O, T> {
    void encode(O buffer, T value);
}
