// Stand-in for the game (Minecraft): ByteBufCodecs, the two the mod uses.
package net.minecraft;

import io.netty.buffer.ByteBuf;

public interface class_9135 {
    class_9139<ByteBuf, Boolean> field_48547 = class_9139.of(ByteBuf::writeBoolean, ByteBuf::readBoolean);
    class_9139<ByteBuf, Integer> field_49675 = class_9139.of(ByteBuf::writeInt, ByteBuf::readInt);
}
