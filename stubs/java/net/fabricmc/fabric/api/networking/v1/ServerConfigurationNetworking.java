// Stand-in for the Fabric API: sending custom payloads to the client in the configuration phase.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.client.networking.v1.ClientConfigurationNetworking;
import net.minecraft.class_8710;
import net.minecraft.standin.IntegratedServer;

public final class ServerConfigurationNetworking {
    // The client can receive a type it has a receiver for.
    public static boolean canSend(IntegratedServer.Configuration handler, class_8710.class_9154<?> type) {
        // Ignores the handler. Fabric checks what that connection's client reported.
        return ClientConfigurationNetworking.hasReceiver(type);
    }

    public static void send(IntegratedServer.Configuration handler, class_8710 payload) {
        ClientConfigurationNetworking.receive(PayloadTypeRegistry.configurationS2C().cross(payload), handler.client());
    }
}
