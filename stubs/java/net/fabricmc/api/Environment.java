// Stand-in for the Fabric loader: marks one side's code (a marker only; kept in the class file).
package net.fabricmc.api;

public @interface Environment {
    EnvType value();
}
