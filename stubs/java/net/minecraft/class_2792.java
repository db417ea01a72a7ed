// Stand-in for the game (Minecraft): ServerGamePacketListener, the packets that cross as bytes.
package net.minecraft;

public interface class_2792 {
    void method_12066(class_2846 packet);

    void method_12056(class_2868 packet);
}
