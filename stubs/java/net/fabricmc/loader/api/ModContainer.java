// Stand-in for the Fabric loader: a mod found.
package net.fabricmc.loader.api;

public interface ModContainer {
    ModMetadata getMetadata();
}
