// Stand-in for the game (Minecraft): FriendlyByteBuf, a growable netty buffer with the game's helpers.
package net.minecraft;

import io.netty.buffer.UnpooledByteBufAllocator;
import io.netty.buffer.UnpooledHeapByteBuf;

public class class_2540 extends UnpooledHeapByteBuf {
    public class_2540() {
        super(UnpooledByteBufAllocator.DEFAULT, 64, Integer.MAX_VALUE);
    }

    public class_2540 method_10817(Enum<?> value) {
        // Four bytes; the game writes a VarInt.
        writeInt(value.ordinal());
        return this;
    }

    public <T extends Enum<T>> T method_10818(Class<T> type) {
        return type.getEnumConstants()[readInt()];
    }

    public class_2540 method_52940(double value) {
        writeDouble(value);
        return this;
    }

    public class_2540 method_52964(boolean value) {
        writeBoolean(value);
        return this;
    }

    // Writes the value with the codec and reads it back, as it crosses the connection.
    public static <T> T cross(class_9139<? super class_2540, T> codec, T value) {
        class_2540 buffer = new class_2540();
        codec.encode(buffer, value);
        T decoded = codec.decode(buffer);
        if (buffer.isReadable()) throw new IllegalStateException(buffer.readableBytes() + " bytes left unread after " + value);
        return decoded;
    }

    public void writeBlockPos(class_2338 pos) {
        // The game packs these into one long.
        writeInt(pos.x()).writeInt(pos.y()).writeInt(pos.z());
    }

    public class_2338 readBlockPos() {
        return new class_2338(readInt(), readInt(), readInt());
    }
}
