// Stand-in for the Fabric API: sending custom payloads to the server in the play phase.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_310;
import net.minecraft.class_8710;

public final class ClientPlayNetworking {
    public static void send(class_8710 payload) {
        // Runs the server's receiver at once, on this thread. Fabric sends the payload over the
        // connection.
        ServerPlayNetworking.receive(PayloadTypeRegistry.playC2S().cross(payload), class_310.method_1551().method_1562().server.field_14140);
    }
}
