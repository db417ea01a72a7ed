/*
 * Redirects the selected-slot setter in class_312's method_1598 so scrolling can move the offhand
 * slot. When scrollTweaks() is true the original setter runs unchanged. Otherwise, with the
 * inversion toggle on, a new offhand slot is computed by class_9928.method_61972 from the scroll
 * local, the current offhand slot and method_7368(), and the main slot is left alone.
 */
package eva.ambidexterity.mixin.client;

import com.llamalad7.mixinextras.sugar.Local;

import eva.ambidexterity.AmbidexterityClient;
import eva.ambidexterity.access.InventoryAccess;

import net.minecraft.class_1661;
import net.minecraft.class_312;
import net.minecraft.class_9928;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(class_312.class)
public class MouseHandlerMixin {

    @Redirect(method = "method_1598(JDD)V", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1661;method_61496(I)V"))
    private void getSelectedSlot(class_1661 instance, int value, @Local int scroll) {
        // Checked first, so scroll tweaks override the inversion toggle.
        if (AmbidexterityClient.scrollTweaks()) {
            instance.method_61496(value);
            return;
        }
        // SCROLLTWEAKS HANDLED FIRST
        if (AmbidexterityClient.isInvertedInclToggle()) {
            ((InventoryAccess)instance).setOffSelectedSlot(class_9928.method_61972(scroll, ((InventoryAccess)instance).getOffSelectedSlot(), class_1661.method_7368()));
        } else {
            instance.method_61496(value);
        }
    }
}
