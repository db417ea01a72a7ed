// Stand-in for the game (Minecraft): ServerboundPlayerActionPacket.
package net.minecraft;

public class class_2846 implements class_2596<class_2792> {
    public static final class_9139<class_2540, class_2846> STREAM_CODEC = class_2596.method_56443(class_2846::method_55988, class_2846::new);
    private final class_2338 pos;
    private final class_2350 direction;
    private final class_2847 action;
    private final int sequence;

    public class_2846(class_2847 action, class_2338 pos, class_2350 direction, int sequence) {
        this.action = action;
        this.pos = pos;
        this.direction = direction;
        this.sequence = sequence;
    }

    public class_2846(class_2847 action, class_2338 pos, class_2350 direction) {
        this(action, pos, direction, 0);
    }

    private class_2846(class_2540 buffer) {
        this.action = buffer.method_10818(class_2847.class);
        this.pos = buffer.readBlockPos();
        this.direction = buffer.method_10818(class_2350.class);
        this.sequence = buffer.readInt();
    }

    /**
     * Writes every field as a four-byte int, where the game writes var-ints, packs the position
     * into one long and writes the direction as a byte.
     */
    private void method_55988(class_2540 buffer) {
        buffer.method_10817(this.action);
        buffer.writeBlockPos(this.pos);
        buffer.method_10817(this.direction);
        buffer.writeInt(this.sequence);
    }

    @Override
    public void method_11054(class_2792 listener) {
        listener.method_12066(this);
    }

    public class_2338 method_12362() {
        return pos;
    }

    public class_2350 method_12360() {
        return direction;
    }

    public class_2847 method_12363() {
        return action;
    }

    public int method_42079() {
        return sequence;
    }

    public enum class_2847 {
        START_DESTROY_BLOCK,
        field_12971,
        STOP_DESTROY_BLOCK,
        DROP_ALL_ITEMS,
        DROP_ITEM,
        RELEASE_USE_ITEM,
        SWAP_ITEM_WITH_OFFHAND
    }
}
