/*
 * Sends reads and writes of one equipment slot, class_1304.field_6171, to an off-selected stack
 * that the player's inventory keeps behind InventoryAccess, instead of the base storage. Both
 * hooks run at HEAD and cancel only for that slot, so every other slot takes the original path.
 * The emptiness check also reports not empty when that off-selected stack holds anything.
 */
package eva.ambidexterity.mixin;

import eva.ambidexterity.access.InventoryAccess;

import net.minecraft.class_10630;
import net.minecraft.class_10759;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_10759.class)
public abstract class PlayerEquipmentMixin extends class_10630 {
  /**
   * The owning player; its method_31548 result is cast to InventoryAccess on every call rather
   * than cached.
   */
  @Final
  @Shadow
  private class_1657 field_56553;

  @Inject(method = "method_66660(Lnet/minecraft/class_1304;Lnet/minecraft/class_1799;)Lnet/minecraft/class_1799;", at = @At("HEAD"), cancellable = true)
  private void setOffhand(class_1304 equipmentSlot, class_1799 itemStack, CallbackInfoReturnable<class_1799> cir) {
    if (equipmentSlot == class_1304.field_6171) {
      // The return value is whatever setOffSelectedItem hands back, so callers get the stack the
      // inventory replaced rather than one from the base storage.
      cir.setReturnValue(((InventoryAccess) field_56553.method_31548()).setOffSelectedItem(itemStack));
      // Cancelling at HEAD means the original body never runs for this slot, so its base storage
      // is never read or written by this method.
      cir.cancel();
    }
  }

  @Inject(method = "method_66659(Lnet/minecraft/class_1304;)Lnet/minecraft/class_1799;", at = @At("HEAD"), cancellable = true)
  private void getOffhand(class_1304 equipmentSlot, CallbackInfoReturnable<class_1799> cir) {
    if (equipmentSlot == class_1304.field_6171) {
      cir.setReturnValue(((InventoryAccess) field_56553.method_31548()).getOffSelectedItem());
      cir.cancel();
    }
  }

  /**
   * Reports not empty whenever the off-selected stack holds something; otherwise the original
   * check of the other slots decides.
   */
  @Inject(method = "method_66657()Z", at = @At("HEAD"), cancellable = true)
  private void getEmpty(CallbackInfoReturnable<Boolean> cir) {
    if (!((InventoryAccess) field_56553.method_31548()).getOffSelectedItem().method_7960()) {
      cir.setReturnValue(false);
      cir.cancel();
    }
  }
}
