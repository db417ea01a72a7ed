// Stand-in for the Fabric API: the client's receivers of custom payloads in the configuration phase.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.class_310;
import net.minecraft.class_8710;

public final class ClientConfigurationNetworking {
    private static final Map<class_8710.class_9154<?>, ConfigurationPayloadHandler<?>> RECEIVERS = new HashMap<>();

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, ConfigurationPayloadHandler<T> handler) {
        // A second receiver for a type throws here. Fabric's returns false instead.
        if (RECEIVERS.putIfAbsent(type, handler) != null) throw new IllegalStateException("A receiver for " + type.id() + " is already registered");
        return true;
    }

    public static ConfigurationPayloadHandler<?> unregisterGlobalReceiver(class_8710.class_9154<?> type) {
        return RECEIVERS.remove(type);
    }

    public static boolean hasReceiver(class_8710.class_9154<?> type) {
        return RECEIVERS.containsKey(type);
    }

    // Hands a payload that reached the client to the receiver of its type.
    @SuppressWarnings("unchecked")
    public static <T extends class_8710> void receive(T payload, class_310 client) {
        ((ConfigurationPayloadHandler<T>) RECEIVERS.get(payload.method_56479())).receive(payload, new Context(client));
    }

    public interface ConfigurationPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public record Context(class_310 client) {
    }
}
