/*
 * Carries one boolean as a network payload under AmbidexterityMain.HOT_HAND_PACKET_ID.
 */
package eva.ambidexterity.network;

import eva.ambidexterity.AmbidexterityMain;

import io.netty.buffer.ByteBuf;

import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record HotHandPacket(boolean offhand) implements class_8710 {
    public static final class_8710.class_9154<HotHandPacket> TYPE = new class_8710.class_9154<>(AmbidexterityMain.HOT_HAND_PACKET_ID);
    /**
     * Encodes offhand with class_9135.field_48547 and rebuilds the record from the decoded value,
     * working on a plain ByteBuf.
     */
    public static final class_9139<ByteBuf, HotHandPacket> STREAM_CODEC = class_9139.method_56434(
        class_9135.field_48547,
        HotHandPacket::offhand,
        HotHandPacket::new
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
