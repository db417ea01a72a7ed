/*
 * Hooks class_3222's method_6104 at its method_7350 call. A redirect runs that call with the
 * LivingEntityAccess offhand flag set to whether the hand is field_5810. An injection just after
 * the call returns early from method_6104 for field_5810 when the method_6079 stack's method_7976
 * equals class_1839.field_8952. A separate per-player boolean is exposed through
 * ServerPlayerAccess.
 */
package eva.ambidexterity.mixin;

import com.llamalad7.mixinextras.sugar.Local;

import eva.ambidexterity.access.LivingEntityAccess;
import eva.ambidexterity.access.ServerPlayerAccess;

import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1839;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3222.class)
public abstract class ServerPlayerMixin extends PlayerMixin implements ServerPlayerAccess {

    /**
     * Distinct from the LivingEntityAccess flag toggled in reSwingable; only isHotOffhand and
     * setOffhand touch it here.
     */
    @Unique
    private boolean offhand = false;

    @Inject(method = "method_6104(Lnet/minecraft/class_1268;)V", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_3222;method_7350()V", shift = At.Shift.AFTER), cancellable = true)
    private void swingHandMixin(class_1268 hand, CallbackInfo ci) {
        var itemStack = ((class_1657) (Object) this).method_6079();
        if (hand == class_1268.field_5810 && itemStack.method_7976() == class_1839.field_8952) {
            ci.cancel();
        }
    }

    @Override
    public void dualWielding$attackOffhand(class_1297 entity) {
        // Delegates to PlayerMixin unchanged.
        super.dualWielding$attackOffhand(entity);
    }

    // Runs the call with the offhand flag set according to the swung hand, then restores it
    @Redirect(method = "method_6104(Lnet/minecraft/class_1268;)V",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_3222;method_7350()V"))
    private void reSwingable(class_3222 instance, @Local(argsOnly = true) class_1268 hand) {
        // offhand returns the previous flag, which is written back after method_7350, so the
        // change lasts only for that call.
        var wasOffhand =((LivingEntityAccess)instance).offhand(hand == class_1268.field_5810);
        instance.method_7350();
        ((LivingEntityAccess)instance).offhand(wasOffhand);
    }

    @Override
    @Unique
    public boolean isHotOffhand(){
        return offhand;
    }
    @Override
    @Unique
    public void setOffhand(boolean off) {
        offhand = off;
    }
}
