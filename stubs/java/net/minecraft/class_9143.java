// Stand-in for the game (Minecraft): StreamMemberEncoder, an encoder taking the value first.
package net.minecraft;

public interface class_9143<O, T> {
    void encode(T value, O buffer);
}
