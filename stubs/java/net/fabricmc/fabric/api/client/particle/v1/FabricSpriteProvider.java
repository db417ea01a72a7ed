// Stand-in for the Fabric API: the sprites of a particle, given to its provider.
package net.fabricmc.fabric.api.client.particle.v1;

import net.minecraft.class_4002;

public interface FabricSpriteProvider extends class_4002 {
}
