// Stand-in for the game (Minecraft): BlockState; air and stone only.
package net.minecraft;

public class class_2680 {
    public static final class_2680 AIR = new class_2680("air", 0.0F, false);
    public static final class_2680 STONE = new class_2680("stone", 1.5F, true);
    private final String name;
    private final float hardness;
    private final boolean requiresTool;

    private class_2680(String name, float hardness, boolean requiresTool) {
        this.name = name;
        this.hardness = hardness;
        this.requiresTool = requiresTool;
    }

    public boolean method_26215() {
        return this == AIR;
    }

    public boolean requiresTool() {
        return requiresTool;
    }

    // Neither air nor stone does anything when used without an item.
    public class_1269 useWithoutItem() {
        return class_1269.field_5811;
    }

    public class_1799 cloneItemStack() {
        return this == STONE ? new class_1799(net.minecraft.standin.Item.STONE, 1) : class_1799.field_8037;
    }

    public float method_26165(class_1657 player, class_1922 level, class_2338 pos) {
        // No check for unbreakable blocks, for which the game gives 0.
        int i = player.method_7305(this) ? 30 : 100;
        return player.method_7351(this) / hardness / (float) i;
    }

    @Override
    public String toString() {
        return name;
    }
}
