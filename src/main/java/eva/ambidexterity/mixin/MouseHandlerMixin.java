/*
 * Changes the integer that method_67532 returns inside the target's method_1598, giving the
 * off-hand selected slot while AmbidexterityClient's inverted toggle is set.
 */
package eva.ambidexterity.mixin;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;

import eva.ambidexterity.AmbidexterityClient;
import eva.ambidexterity.access.InventoryAccess;

import net.minecraft.class_310;
import net.minecraft.class_312;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_312.class)
public class MouseHandlerMixin {
    @Final
    @Shadow
    private class_310 field_1779;

    /**
     * Only the value returned at that call site is changed; the call itself still runs.
     */
    @ModifyExpressionValue(
            method = "method_1598(JDD)V",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1661;method_67532()I")
    )
    private int getSelectedSlot(int original) {
        if (AmbidexterityClient.isInvertedInclToggle()) {
            // This check runs only when assertions are enabled; otherwise a null field_1724 throws
            // NullPointerException below.
            assert this.field_1779.field_1724 != null;
            // The cast fails unless the object from method_31548 implements InventoryAccess.
            return ((InventoryAccess) this.field_1779.field_1724.method_31548()).getOffSelectedSlot();
        }
        return original;
    }
}
