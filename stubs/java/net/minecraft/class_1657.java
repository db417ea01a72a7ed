// Stand-in for the game (Minecraft): Player: inventory, attack with its attack-strength ticker,
// sweeping, destroy speed and dropping.
package net.minecraft;

import java.util.List;
import net.minecraft.standin.Item;

public abstract class class_1657 extends class_1309 {
    private final class_1661 inventory;
    public final class_1723 inventoryMenu;
    private class_1799 lastItemInMainHand = class_1799.field_8037;

    protected class_1657(class_1937 level) {
        super(level);
        this.inventory = new class_1661(this, equipment);
        this.inventoryMenu = new class_1723(inventory, !level.isClientSide(), this);
    }

    @Override
    protected class_10630 createEquipment() {
        return new class_10759(this);
    }

    public class_1661 method_31548() {
        return inventory;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        this.field_6273++;
        class_1799 itemStack = this.method_6047();
        if (!class_1799.method_7973(this.lastItemInMainHand, itemStack)) {
            if (!class_1799.method_7984(this.lastItemInMainHand, itemStack)) this.method_7350();
            this.lastItemInMainHand = itemStack.method_7972();
        }
    }

    public void method_7324(class_1297 target) {
        float f = (float) this.method_45325(class_5134.field_23721);
        class_1799 weapon = this.method_59958();
        // No enchantments in the stand-in, so no bonus damage.
        float g = 0.0F;
        float h = this.method_7261(0.5F);
        f *= 0.2F + h * h * 0.8F;
        g *= h;
        this.method_7350();
        if (f > 0.0F || g > 0.0F) {
            boolean strong = h > 0.9F;
            float i = f + g;
            boolean sweep = strong && this.method_5998(class_1268.field_5808).getItem() == Item.SWORD;
            // Vanilla keeps the target's motion here to restore it after knockback; the stand-in has none.
            class_243 motion = target.method_18798();
            // No critical hit, knockback or fire is applied here, unlike the game.
            if (target.hurt(this, i)) {
                if (sweep) {
                    float l = 1.0F + (float) this.method_45325(class_5134.field_51577) * f;
                    // Every other living entity in the level is swept, where the game hits only
                    // those near the target.
                    for (class_1297 other : List.copyOf(level.entities())) {
                        if (other != this && other != target && other instanceof class_1309) other.hurt(this, l);
                    }
                    this.method_7263();
                }
                // A weapon used up by the hit leaves the hand.
                if (weapon.method_7960() && weapon != class_1799.field_8037) this.method_6122(class_1268.field_5808, class_1799.field_8037);
            }
        }
    }

    public void method_7263() {
        if (this.level instanceof class_3218 serverLevel) serverLevel.sendParticles(class_2398.field_11227);
    }

    public float method_7279() {
        return (float) (1.0 / this.method_45325(class_5134.field_23723) * 20.0);
    }

    public float method_7261(float adjustTicks) {
        return Math.max(0.0F, Math.min(1.0F, ((float) this.field_6273 + adjustTicks) / this.method_7279()));
    }

    public void method_7350() {
        this.field_6273 = 0;
    }

    public float method_7351(class_2680 state) {
        float f = this.inventory.method_7391().getDestroySpeed(state);
        if (f > 1.0F) f += (float) this.method_45325(class_5134.field_51581);
        f *= (float) this.method_45325(class_5134.field_49076);
        if (this.isEyeInWater()) f *= (float) this.method_5996(class_5134.field_51576).method_6194();
        // The game's haste, mining fatigue and off-ground slowdown are left out here.
        return f;
    }

    // The stand-in level has no water.
    public boolean isEyeInWater() {
        return false;
    }

    public boolean method_7305(class_2680 state) {
        return !state.requiresTool() || this.inventory.method_7391().isCorrectToolForDrops(state);
    }

    // Players of the stand-in play in survival mode.
    public boolean hasInfiniteMaterials() {
        return false;
    }

    public class_1306 getMainArm() {
        return class_1306.RIGHT;
    }

    public abstract boolean drop(boolean all);
}
