/*
 * Changes the player inventory menu's constructor so that its second slot-adding call does
 * nothing: the redirect hands the slot back without adding it.
 */
package eva.ambidexterity.mixin;

import net.minecraft.class_1723;
import net.minecraft.class_1735;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(class_1723.class)
public class InventoryMenuMixin {

    // Skips adding the vanilla offhand slot to the menu
    @Redirect(method = "<init>(Lnet/minecraft/class_1661;ZLnet/minecraft/class_1657;)V", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1723;method_7621(Lnet/minecraft/class_1735;)Lnet/minecraft/class_1735;", ordinal = 1))
    private class_1735 noOffhand(class_1723 instance, class_1735 slot) {
        // Returning the argument keeps the call's value intact; ordinal = 1 ties this to the
        // second such call in the constructor.
        return slot;
    }

}
