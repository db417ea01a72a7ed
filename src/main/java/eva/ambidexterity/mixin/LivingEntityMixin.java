package eva.ambidexterity.mixin;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import eva.ambidexterity.access.LivingEntityAccess;

import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_5131;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_1309.class)
public abstract class LivingEntityMixin implements LivingEntityAccess {
    @Unique
    private boolean isOffHand;

    @Override
    public boolean offhand(boolean isOffHand) {
        // Return the old value so callers can nest a flagged section and restore it.
        boolean wasOffhand = this.isOffHand;
        this.isOffHand = isOffHand;
        return wasOffhand;
    }

    @Override
    public boolean isOffhand() {
        return isOffHand;
    }

    /**
     * The entity's base values with the offhand stack's main-hand modifiers on top, as if the
     * offhand item were held in the main hand.
     */
    @Override
    public class_5131 offhandAttributes() {
        class_1309 entity = (class_1309) (Object) this;
        // A fresh map, so the entity's own attributes are never changed.
        class_5131 attributes = new class_5131();
        attributes.method_60614(entity.method_6127());
        entity.method_6079().method_57354(class_1304.field_6173, (attribute, modifier) -> attributes.method_45329(attribute).method_26835(modifier));
        return attributes;
    }

    /**
     * While the offhand acts, its stack is the weapon.
     */
    @ModifyReturnValue(method = "method_59958()Lnet/minecraft/class_1799;", at = @At("RETURN"))
    private class_1799 offhandWeapon(class_1799 original) {
        // Only this getter's result is swapped; the main-hand stack itself stays.
        return isOffHand ? ((class_1309) (Object) this).method_6079() : original;
    }
}
