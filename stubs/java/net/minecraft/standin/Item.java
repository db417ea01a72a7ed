// Stand-in for the game (Minecraft): the item table, the few items the start can give.
package net.minecraft.standin;

import java.util.function.BiConsumer;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1304;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1839;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3965;
import net.minecraft.class_5134;
import net.minecraft.class_6880;

/**
 * Items with attack damage add main-hand damage and speed modifiers, the pickaxe's speed counts
 * only on blocks needing a tool, the shield starts being used, and stone places one block on the
 * clicked face when that spot is air.
 */
public enum Item {
    AIR(0, 0, 1),
    SWORD(6, -2.4, 1),
    PICKAXE(3, -2.8, 6),
    SHIELD(0, 0, 1),
    FILLED_MAP(0, 0, 1),
    STONE(0, 0, 1);

    private static final class_2960 BASE_DAMAGE = class_2960.method_60655("minecraft", "base_attack_damage");
    private static final class_2960 BASE_SPEED = class_2960.method_60655("minecraft", "base_attack_speed");
    private final double attackDamage;
    private final double attackSpeed;
    private final float toolSpeed;

    Item(double attackDamage, double attackSpeed, float toolSpeed) {
        this.attackDamage = attackDamage;
        this.attackSpeed = attackSpeed;
        this.toolSpeed = toolSpeed;
    }

    public void attributeModifiers(class_1304 slot, BiConsumer<class_6880<class_1320>, class_1322> consumer) {
        if (slot != class_1304.field_6173 || attackDamage == 0) return;
        consumer.accept(class_5134.field_23721, new class_1322(BASE_DAMAGE, attackDamage));
        consumer.accept(class_5134.field_23723, new class_1322(BASE_SPEED, attackSpeed));
    }

    public float destroySpeed(class_2680 state) {
        return isCorrectToolForDrops(state) ? toolSpeed : 1.0F;
    }

    public boolean isCorrectToolForDrops(class_2680 state) {
        return this == PICKAXE && state.requiresTool();
    }

    public class_1269 use(class_1657 player, class_1268 hand) {
        if (this != SHIELD) return class_1269.field_5811;
        player.startUsingItem(hand);
        return class_1269.field_21466;
    }

    public class_1269 useOn(class_1657 player, class_1799 stack, class_3965 hit) {
        class_2338 pos = hit.pos().relative(hit.direction());
        if (this != STONE || !player.method_37908().method_8320(pos).method_26215()) return class_1269.field_5811;
        player.method_37908().setBlock(pos, class_2680.STONE);
        stack.shrink(1);
        return class_1269.field_5812;
    }

    public class_1839 useAnimation() {
        return this == SHIELD ? class_1839.BLOCK : class_1839.field_8952;
    }
}
