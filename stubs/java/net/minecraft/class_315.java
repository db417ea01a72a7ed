// Stand-in for the game (Minecraft): Options, the key mappings.
package net.minecraft;

public class class_315 {
    public final class_304 field_1886 = key("key.attack");
    public final class_304 field_1904 = key("key.use");
    public final class_304 keySwapOffhand = key("key.swapOffhand");
    public final class_304 keyDrop = key("key.drop");
    public final class_304 keyPickItem = key("key.pickItem");
    public final class_304 keyShift = key("key.sneak");
    public final class_304 keySaveHotbarActivator = key("key.saveToolbarActivator");
    public final class_304 keyLoadHotbarActivator = key("key.loadToolbarActivator");
    public final class_304[] keyHotbarSlots = new class_304[9];
    // Keys of the camera, screens and chat, which the stand-in does not have.
    public final class_304 keyTogglePerspective = key("key.togglePerspective");
    public final class_304 keySmoothCamera = key("key.smoothCamera");
    public final class_304 keySocialInteractions = key("key.socialInteractions");
    public final class_304 keyInventory = key("key.inventory");
    public final class_304 keyAdvancements = key("key.advancements");
    public final class_304 keyChat = key("key.chat");
    public final class_304 keyCommand = key("key.command");
    public final class_304 keySpectatorOutlines = key("key.spectatorOutlines");

    public class_315() {
        for (int i = 0; i < 9; ++i) keyHotbarSlots[i] = key("key.hotbar." + (i + 1));
    }

    private static class_304 key(String name) {
        // Each key gets code 0, keyboard type and the gameplay category, unlike the game, which
        // gives each its own default binding and category.
        return new class_304(name, class_3675.class_307.field_1668, 0, "key.categories.gameplay");
    }
}
