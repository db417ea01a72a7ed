/*
 * Builds carried-item packets flagged as offhanded by casting them to this interface. The slot
 * factory makes a new packet; the other flags an existing one in place and returns it.
 */
package eva.ambidexterity.access;

import net.minecraft.class_2868;

public interface ServerboundSetCarriedItemPacketAccess {

    static class_2868 createPacket(int slot) {
        class_2868 returnable = new class_2868(slot);
        ((ServerboundSetCarriedItemPacketAccess) returnable).setOffhanded(true);
        return returnable;
    }

    static class_2868 createPacket(class_2868 packet) {
        ((ServerboundSetCarriedItemPacketAccess) packet).setOffhanded(true);
        return packet;
    }

    void setOffhanded(boolean offhanded);

    boolean getOffhanded();
}
