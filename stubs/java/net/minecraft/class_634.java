// Stand-in for the game (Minecraft): ClientPacketListener. The two packets the mod changes cross to the
// integrated server as bytes; other traffic is a direct call into it.
package net.minecraft;

import java.util.List;

public class class_634 {
    private final class_310 minecraft;
    public class_3244 server;

    public class_634(class_310 minecraft) {
        this.minecraft = minecraft;
    }

    @SuppressWarnings("unchecked")
    public void method_52787(class_2596<?> packet) {
        if (packet instanceof class_2846 action) packet = class_2540.cross(class_2846.STREAM_CODEC, action);
        else if (packet instanceof class_2868 carried) packet = class_2540.cross(class_2868.STREAM_CODEC, carried);
        ((class_2596<class_2792>) packet).method_11054(server);
    }

    public void method_11135(class_2735 packet) {
        if (class_1661.method_7380(packet.slot())) minecraft.field_1724.method_31548().method_61496(packet.slot());
    }

    /**
     * Indexes the inventory directly; the game's packet addresses menu slots.
     */
    public void handleContainerContent(List<class_1799> items) {
        for (int i = 0; i < items.size(); ++i) minecraft.field_1724.method_31548().setItem(i, items.get(i));
    }
}
