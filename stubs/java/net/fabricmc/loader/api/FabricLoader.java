// Stand-in for the Fabric loader: answers about the mods found (net.fabricmc.loader.impl.Mod) and makes
// their entrypoints: one instance per class, listed in the order the mods were found.
package net.fabricmc.loader.api;

import java.nio.file.Path;
import java.util.*;
import net.fabricmc.api.EnvType;
import net.fabricmc.loader.impl.Mod;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();
    private final Map<String, Object> entrypoints = new HashMap<>();

    public static FabricLoader getInstance() { return INSTANCE; }
    public boolean isModLoaded(String id) { return getModContainer(id).isPresent(); }
    public Path getConfigDir() { return Path.of(System.getProperty("user.dir"), "config"); }
    /**
     * This is always CLIENT here, unlike the Fabric loader, which reports the side it runs on.
     */
    public EnvType getEnvironmentType() { return EnvType.CLIENT; }

    public Optional<ModContainer> getModContainer(String id) {
        return Mod.ALL.stream().filter(mod -> mod.getId().equals(id)).map(ModContainer.class::cast).findFirst();
    }

    public synchronized <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> list = new ArrayList<>();
        for (Mod mod : Mod.ALL) {
            for (String name : mod.entrypoints(key)) {
                try {
                    if (!entrypoints.containsKey(name)) entrypoints.put(name, Class.forName(name).getDeclaredConstructor().newInstance());
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException("cannot make entrypoint " + name, e);
                }
                list.add(type.cast(entrypoints.get(name)));
            }
        }
        return list;
    }
}
