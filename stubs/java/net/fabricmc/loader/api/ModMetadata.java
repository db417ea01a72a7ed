// Stand-in for the Fabric loader: what a mod's fabric.mod.json says.
package net.fabricmc.loader.api;

public interface ModMetadata {
    String getId();

    Version getVersion();
}
