// Stand-in for the game (Minecraft): Packet, handled by a packet listener.
package net.minecraft;

public interface class_2596<T> {
    void method_11054(T listener);

    static <B, T extends class_2596<?>> class_9139<B, T> method_56443(class_9143<B, T> encoder, class_9141<B, T> decoder) {
        return class_9139.of((buffer, value) -> encoder.encode(value, buffer), decoder);
    }
}
