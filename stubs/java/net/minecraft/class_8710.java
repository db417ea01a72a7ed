// Stand-in for the game (Minecraft): CustomPacketPayload with its type.
package net.minecraft;

import io.netty.buffer.ByteBuf;

public interface class_8710 {
    class_9154<? extends class_8710> method_56479();

    static <B extends ByteBuf, T extends class_8710> class_9139<B, T> method_56484(class_9143<B, T> encoder, class_9141<B, T> decoder) {
        return class_9139.of((buffer, value) -> encoder.encode(value, buffer), decoder);
    }

    record class_9154<T extends class_8710>(class_2960 id) {
    }
}
