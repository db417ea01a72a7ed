// Stand-in for the game (Minecraft): ServerboundSetCarriedItemPacket.
package net.minecraft;

public class class_2868 implements class_2596<class_2792> {
    public static final class_9139<class_2540, class_2868> STREAM_CODEC = class_2596.method_56443(class_2868::method_55996, class_2868::new);
    private final int slot;

    public class_2868(int slot) {
        this.slot = slot;
    }

    private class_2868(class_2540 buffer) {
        this.slot = buffer.readShort();
    }

    private void method_55996(class_2540 buffer) {
        buffer.writeShort(this.slot);
    }

    @Override
    public void method_11054(class_2792 listener) {
        listener.method_12056(this);
    }

    public int method_12442() {
        return slot;
    }
}
