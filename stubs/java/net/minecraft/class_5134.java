// Stand-in for the game (Minecraft): Attributes, the ones the mod reads.
package net.minecraft;

public class class_5134 {
    /**
     * Default 1.0 is the game player's base; the game's attribute default is 2.0.
     */
    public static final class_6880<class_1320> field_23721 = attribute("attack_damage", 1.0);
    public static final class_6880<class_1320> field_23723 = attribute("attack_speed", 4.0);
    public static final class_6880<class_1320> field_51577 = attribute("sweeping_damage_ratio", 0.0);
    public static final class_6880<class_1320> field_51581 = attribute("mining_efficiency", 0.0);
    public static final class_6880<class_1320> field_49076 = attribute("block_break_speed", 1.0);
    public static final class_6880<class_1320> field_51576 = attribute("submerged_mining_speed", 0.2);

    private static class_6880<class_1320> attribute(String name, double defaultValue) {
        return new class_6880<>(new class_1320(name, defaultValue));
    }
}
