// Stand-in for the Fabric API: the codecs of custom payloads by type, for one direction of one phase.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.class_2540;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public final class PayloadTypeRegistry {
    private static final PayloadTypeRegistry PLAY_C2S = new PayloadTypeRegistry();
    private static final PayloadTypeRegistry CONFIGURATION_S2C = new PayloadTypeRegistry();
    private final Map<class_8710.class_9154<?>, class_9139<? super class_2540, ?>> codecs = new HashMap<>();

    public static PayloadTypeRegistry playC2S() {
        return PLAY_C2S;
    }

    public static PayloadTypeRegistry configurationS2C() {
        return CONFIGURATION_S2C;
    }

    /**
     * Returns nothing. Fabric's returns the registered type.
     */
    public <T extends class_8710> void register(class_8710.class_9154<T> type, class_9139<? super class_2540, T> codec) {
        if (codecs.putIfAbsent(type, codec) != null) throw new IllegalArgumentException(type.id() + " is already registered");
    }

    public boolean isRegistered(class_8710.class_9154<?> type) {
        return codecs.containsKey(type);
    }

    // Encodes the payload with its type's codec and decodes it again, as it crosses the connection.
    @SuppressWarnings("unchecked")
    public <T extends class_8710> T cross(T payload) {
        class_9139<? super class_2540, T> codec = (class_9139<? super class_2540, T>) codecs.get(payload.method_56479());
        if (codec == null) throw new IllegalArgumentException("No codec registered for " + payload.method_56479().id());
        return class_2540.cross(codec, payload);
    }
}
