// Stand-in for the game (Minecraft): SpriteSet, the textures a particle is drawn with.
package net.minecraft;

import java.util.List;

public interface class_4002 {
    List<class_2960> sprites();
}
