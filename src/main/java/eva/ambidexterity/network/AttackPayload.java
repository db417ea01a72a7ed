/*
 * Carries a single entity id as a network payload, identified by TYPE under
 * AmbidexterityMain.ATTACK_PACKET_ID.
 */
package eva.ambidexterity.network;

import eva.ambidexterity.AmbidexterityMain;

import net.minecraft.class_2540;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

import org.jetbrains.annotations.NotNull;

public record AttackPayload(Integer entityId) implements class_8710 {
    public static class_8710.class_9154<AttackPayload> TYPE = new class_8710.class_9154<>(AmbidexterityMain.ATTACK_PACKET_ID);
    /**
     * Writes entityId with class_9135.field_49675 and reads it back into the record constructor,
     * so sender and receiver must both use this codec.
     */
    public static final class_9139<class_2540, AttackPayload> STREAM_CODEC = class_9139.method_56434(
            class_9135.field_49675,
            AttackPayload::entityId,
            AttackPayload::new
    );

    @Override
    public @NotNull class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
