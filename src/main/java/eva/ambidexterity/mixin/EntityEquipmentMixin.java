/*
 * Adds a per-instance offhand flag to the equipment holder. While the flag is set, it answers
 * main-hand slot lookups with the offhand entry of the equipment map. offhand(boolean) sets the
 * flag and returns the old value, so a caller can switch it on around lookups and restore it
 * afterwards. The map itself is only read, never written.
 */
package eva.ambidexterity.mixin;

import com.llamalad7.mixinextras.sugar.Local;

import eva.ambidexterity.access.EntityEquipmentAccess;

import java.util.EnumMap;

import net.minecraft.class_10630;
import net.minecraft.class_1304;
import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@SuppressWarnings("OverwriteAuthor SpellCheckingInspection NonAtomicOperationOnVolatileField UnreachableCode UnnecessaryReturnStatement")
@Mixin(class_10630.class)
public class EntityEquipmentMixin implements EntityEquipmentAccess {

    @Final
    @Shadow
    private EnumMap<class_1304, class_1799> field_55944;

    @Unique
    private boolean isOffHand;

    // While flagged, main hand lookups return the offhand stack instead
    @Inject(method = "method_66659(Lnet/minecraft/class_1304;)Lnet/minecraft/class_1799;", at = @At("HEAD"), cancellable = true)
    private void mainHandStackChanger(CallbackInfoReturnable<class_1799> cir, @Local(argsOnly = true) class_1304 slot) {
        if (slot.equals(class_1304.field_6173) && isOffHand) {
            // If the map has no offhand entry, class_1799.field_8037 is returned as the default.
            cir.setReturnValue(this.field_55944.getOrDefault(class_1304.field_6171, class_1799.field_8037));
            cir.cancel();
        }
    }

    @Override
    public boolean offhand(boolean isOffHand) {
        // The returned old value lets a caller put back the prior state after nesting.
        boolean wasOffhand = this.isOffHand;
        this.isOffHand = isOffHand;
        return wasOffhand;
    }

    @Override
    public boolean isOffhand() {
        return isOffHand;
    }
}
