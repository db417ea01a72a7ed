// Stand-in for the game (Minecraft): MultiBufferSource; the stand-in draws nothing.
package net.minecraft;

public interface class_4597 {
}
