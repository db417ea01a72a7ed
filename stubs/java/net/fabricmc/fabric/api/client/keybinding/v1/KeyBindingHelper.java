// Stand-in for the Fabric API: adding a key mapping. The game already knows every key mapping by name
// from its constructor, and the stand-in has no controls screen to list it in.
package net.fabricmc.fabric.api.client.keybinding.v1;

import net.minecraft.class_304;

public final class KeyBindingHelper {
    public static class_304 registerKeyBinding(class_304 key) {
        return key;
    }
}
