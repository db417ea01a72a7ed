/*
 * Sends a BalanceMode and, only for CUSTOM_BALANCE, six double values. CODEC pairs write with the
 * private buffer constructor, so both must handle the fields in the same order.
 */
package eva.ambidexterity.network;

import eva.ambidexterity.AmbidexterityMain;
import eva.ambidexterity.config.enums.BalanceMode;

import net.minecraft.class_2540;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

import org.jetbrains.annotations.NotNull;

public record BalancePacket(BalanceMode mode, double[] values) implements class_8710{
    public static final class_8710.class_9154<BalancePacket> TYPE = new class_8710.class_9154<>(AmbidexterityMain.BALANCE_PACKET_ID);
    public static final class_9139<class_2540, BalancePacket> CODEC = class_8710.method_56484(BalancePacket::write, BalancePacket::new);

    private BalancePacket(class_2540 buf) {
        // The mode is read first because it decides whether six doubles follow.
        this(buf.method_10818(BalanceMode.class), buf);
    }

    // Values are only on the wire for the custom balance mode
    private BalancePacket(BalanceMode mode, class_2540 buf) {
        this(mode, mode == BalanceMode.CUSTOM_BALANCE
                ? new double[]{buf.readDouble(), buf.readDouble(), buf.readDouble(), buf.readDouble(), buf.readDouble(), buf.readDouble()}
                : new double[]{0, 0, 0, 0, 0, 0});
    }

    /**
     * Values default to six zeros. With CUSTOM_BALANCE those zeros are sent; otherwise nothing
     * follows the mode.
     */
    public BalancePacket(BalanceMode mode) {
        this(mode, new double[]{0, 0, 0, 0, 0, 0});
    }


    /**
     * Writes values in index order 0 to 5, matching the readDouble order on decoding. For
     * CUSTOM_BALANCE, values needs at least six entries, or this throws
     * ArrayIndexOutOfBoundsException.
     */
    private void write(class_2540 buf) {
        buf.method_10817(mode);
        if(mode == BalanceMode.CUSTOM_BALANCE) {
            buf.method_52940(values[0]);
            buf.method_52940(values[1]);
            buf.method_52940(values[2]);
            buf.method_52940(values[3]);
            buf.method_52940(values[4]);
            buf.method_52940(values[5]);
        }
    }

    public @NotNull class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
