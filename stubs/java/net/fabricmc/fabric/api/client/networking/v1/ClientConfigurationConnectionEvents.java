// Stand-in for the Fabric API: the client's configuration phase, from its start and to its disconnection.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_310;
import net.minecraft.standin.IntegratedServer;

public final class ClientConfigurationConnectionEvents {
    public static final Event<Init> INIT = new Event<>(listeners -> (handler, client) -> listeners.forEach(listener -> listener.onConfigurationInit(handler, client)));
    public static final Event<Disconnect> DISCONNECT = new Event<>(listeners -> (handler, client) -> listeners.forEach(listener -> listener.onConfigurationDisconnect(handler, client)));

    public interface Init {
        void onConfigurationInit(IntegratedServer.Configuration handler, class_310 client);
    }

    public interface Disconnect {
        void onConfigurationDisconnect(IntegratedServer.Configuration handler, class_310 client);
    }
}
