// Stand-in for the Fabric loader: the mods found (each fabric.mod.json on the class path, then one in each
// folder named in the system property fabric.addMods), read with Gson into the fields below.
package net.fabricmc.loader.impl;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import java.io.*;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;
import net.fabricmc.loader.api.ModContainer;
import net.fabricmc.loader.api.ModMetadata;
import net.fabricmc.loader.api.Version;

public final class Mod implements ModContainer, ModMetadata {
    public static final List<Mod> ALL = new ArrayList<>();
    static final ClassLoader resources; // the class path, then the fabric.addMods folders
    private String id;
    private String version = "0.0.0";
    private Map<String, List<String>> entrypoints = Map.of();
    List<JsonElement> mixins = List.of(); // config names, or objects with a "config"

    static {
        try {
            List<URL> folders = new ArrayList<>();
            for (String name : System.getProperty("fabric.addMods", "").split(File.pathSeparator)) {
                if (name.isBlank()) continue;
                if (!Files.isDirectory(Path.of(name))) throw new IllegalArgumentException("fabric.addMods: no folder " + name);
                folders.add(Path.of(name).toUri().toURL());
            }
            resources = new URLClassLoader(folders.toArray(new URL[0]), ClassLoader.getSystemClassLoader());
            for (URL file : Collections.list(resources.getResources("fabric.mod.json"))) {
                try (Reader reader = new InputStreamReader(file.openStream(), "UTF-8")) {
                    ALL.add(new Gson().fromJson(reader, Mod.class));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public List<String> entrypoints(String key) { return entrypoints.getOrDefault(key, List.of()); }
    public ModMetadata getMetadata() { return this; }
    public String getId() { return id; }
    public Version getVersion() { return () -> version; }
}
