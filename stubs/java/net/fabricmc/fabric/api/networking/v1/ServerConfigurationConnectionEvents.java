// Stand-in for the Fabric API: the server's configuration phase of a joining client.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.standin.IntegratedServer;

public final class ServerConfigurationConnectionEvents {
    public static final Event<Configure> CONFIGURE = new Event<>(listeners -> (handler, server) -> listeners.forEach(listener -> listener.onSendConfiguration(handler, server)));

    public interface Configure {
        void onSendConfiguration(IntegratedServer.Configuration handler, IntegratedServer server);
    }
}
