/*
 * Builds player action packets flagged as offhanded. Each factory casts the packet to this
 * interface and calls setOffhanded(true), so this works only where the packet class implements the
 * interface.
 */
package eva.ambidexterity.access;

import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2846;

public interface ServerboundPlayerActionPacketAccess {

    static class_2846 createPacket(class_2846.class_2847 action, class_2338 pos, class_2350 direction, int sequence) {
        class_2846 returnable = new class_2846(action, pos, direction, sequence);
        ((ServerboundPlayerActionPacketAccess) returnable).setOffhanded(true);
        return returnable;
    }

    static class_2846 createPacket(class_2846.class_2847 action, class_2338 pos, class_2350 direction) {
        // A caller with no sequence number gets 0.
        return createPacket(action, pos, direction, 0);
    }

    /**
     * Flags the given packet in place and returns the same instance.
     */
    static class_2846 createPacket(class_2846 packet) {
        ((ServerboundPlayerActionPacketAccess) packet).setOffhanded(true);
        return packet;
    }

    void setOffhanded(boolean offhanded);

    boolean getOffhanded();
}
