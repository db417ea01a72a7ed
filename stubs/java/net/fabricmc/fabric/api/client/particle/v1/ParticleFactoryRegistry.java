// Stand-in for the Fabric API: particle providers by type. A provider is made with the sprites that the
// type's particle definition (assets/<namespace>/particles/<path>.json) names.
package net.fabricmc.fabric.api.client.particle.v1;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.class_2396;
import net.minecraft.class_2960;
import net.minecraft.class_707;
import net.minecraft.class_7923;

public final class ParticleFactoryRegistry {
    private static final ParticleFactoryRegistry INSTANCE = new ParticleFactoryRegistry();
    private final Map<class_2396<?>, class_707<?>> providers = new HashMap<>();

    public static ParticleFactoryRegistry getInstance() {
        return INSTANCE;
    }

    public <T> void register(class_2396<T> type, PendingParticleFactory<T> factory) {
        class_2960 id = class_7923.field_41180.getKey(type);
        String path = "assets/" + id.namespace() + "/particles/" + id.path() + ".json";
        List<class_2960> sprites = new ArrayList<>();
        // Reads the definition at registration and throws if it is absent, whereas the Fabric API
        // builds providers later, when particle resources load.
        try (InputStream in = ClassLoader.getSystemResourceAsStream(path)) {
            if (in == null) throw new IllegalStateException("No particle definition " + path);
            JsonObject definition = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
            definition.getAsJsonArray("textures").forEach(texture -> sprites.add(class_2960.method_60654(texture.getAsString())));
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        // The sprites here are only ids from the definition, not loaded textures.
        providers.put(type, factory.create(() -> sprites));
    }

    public class_707<?> provider(class_2396<?> type) {
        return providers.get(type);
    }

    public interface PendingParticleFactory<T> {
        class_707<T> create(FabricSpriteProvider sprites);
    }
}
