// Stand-in for the game (Minecraft): InteractionResult.
package net.minecraft;

public interface class_1269 {
    class_9860 field_5812 = new class_9860(class_9861.CLIENT);
    class_9860 field_21466 = new class_9860(class_9861.NONE);
    class_1269 field_5811 = new class_1269() {
    };

    default boolean consumesAction() {
        return false;
    }

    /**
     * The game's success result also carries an item context.
     */
    record class_9860(class_9861 comp_2909) implements class_1269 {
        @Override
        public boolean consumesAction() {
            return true;
        }
    }

    enum class_9861 {
        NONE,
        CLIENT,
        SERVER
    }
}
