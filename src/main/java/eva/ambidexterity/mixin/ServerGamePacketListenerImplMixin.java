/*
 * Changes how the server handles player packets so that action and slot packets can act on the
 * inventory's off-selected slot. For action and carried-item packets, the choice rests on the
 * packet's own getOffhanded flag. For method_65098, it rests on the player's isHotOffhand state.
 * Flagged block actions skip the vanilla call in method_12066 and go to
 * dualWielding$handleBlockBreakAction, followed by method_41255 with the packet's sequence. Slot
 * reads and writes in the other handlers are redirected between method_67532/method_61496 and the
 * InventoryAccess off-slot accessors.
 */
package eva.ambidexterity.mixin;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.sugar.Local;

import eva.ambidexterity.access.InventoryAccess;
import eva.ambidexterity.access.ServerPlayerAccess;
import eva.ambidexterity.access.ServerPlayerGameModeAccess;
import eva.ambidexterity.access.ServerboundPlayerActionPacketAccess;
import eva.ambidexterity.access.ServerboundSetCarriedItemPacketAccess;

import net.minecraft.class_1268;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_2846;
import net.minecraft.class_2868;
import net.minecraft.class_3222;
import net.minecraft.class_3244;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3244.class)
public class ServerGamePacketListenerImplMixin {
  /**
   * The server player this listener serves; each hook reads its inventory or game-mode object
   * fresh.
   */
  @Shadow public class_3222 field_14140;

  /**
   * Fires right before method_14263 in method_12066. For a flagged packet it passes the same
   * position, action, direction, method_31600 of the player's level and sequence to the offhand
   * entry point, calls method_41255 with that sequence, then cancels, so the vanilla call and the
   * rest of the handler are skipped.
   */
  @Inject(method = "method_12066(Lnet/minecraft/class_2846;)V", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_3225;method_14263(Lnet/minecraft/class_2338;Lnet/minecraft/class_2846$class_2847;Lnet/minecraft/class_2350;II)V"), cancellable = true)
  private void handlePlayerAction(class_2846 packet, CallbackInfo ci) {
    if (((ServerboundPlayerActionPacketAccess) packet).getOffhanded()) {
      ((ServerPlayerGameModeAccess) field_14140.field_13974).dualWielding$handleBlockBreakAction(packet.method_12362(), packet.method_12363(), packet.method_12360(), this.field_14140.method_51469().method_31600(), packet.method_42079());
      ((class_3244) (Object) this).method_41255(packet.method_42079());
      ci.cancel();
    }
  }

  /**
   * Fires before the first method_5998 call in method_12066. When the off-selected slot equals
   * method_67532, it runs doHandSwap and cancels, so the vanilla code after this point does not
   * run in that case.
   */
  @Inject(method = "method_12066(Lnet/minecraft/class_2846;)V", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_3222;method_5998(Lnet/minecraft/class_1268;)Lnet/minecraft/class_1799;", ordinal = 0), cancellable = true)
  private void fixNegativeSwap(class_2846 serverboundPlayerActionPacket, CallbackInfo ci) {
    if (((InventoryAccess) field_14140.method_31548()).getOffSelectedSlot() == field_14140.method_31548().method_67532()) {
      ((InventoryAccess) field_14140.method_31548()).doHandSwap();
      ci.cancel();
    }
  }

  /**
   * Every method_67532 read in method_12056 returns the off-selected slot when the packet is
   * flagged; otherwise the normal selected slot.
   */
  @Redirect(method = "method_12056(Lnet/minecraft/class_2868;)V", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1661;method_67532()I"))
  private int getSelectedSlot(class_1661 instance, @Local(argsOnly = true) class_2868 serverboundSetCarriedItemPacket) {
    if (((ServerboundSetCarriedItemPacketAccess) serverboundSetCarriedItemPacket).getOffhanded()) {
      return ((InventoryAccess) instance).getOffSelectedSlot();
    }
    return instance.method_67532();
  }

  /**
   * Turns reads of field_5808 in method_12056 into field_5810 for flagged packets, so that hand
   * reference matches the slot being changed.
   */
  @ModifyExpressionValue(method = "method_12056(Lnet/minecraft/class_2868;)V", at = @At(value = "FIELD", target = "Lnet/minecraft/class_1268;field_5808:Lnet/minecraft/class_1268;"))
  private class_1268 hand(class_1268 original, @Local(argsOnly = true) class_2868 serverboundSetCarriedItemPacket) {
    if (((ServerboundSetCarriedItemPacketAccess) serverboundSetCarriedItemPacket).getOffhanded()) {
      return class_1268.field_5810;
    }
    return original;
  }

  /**
   * Writes go to setOffSelectedSlot for flagged packets, leaving the main selected slot as it was.
   */
  @Redirect(method = "method_12056(Lnet/minecraft/class_2868;)V", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1661;method_61496(I)V"))
  private void setSelectedSlot(class_1661 instance, int i, @Local(argsOnly = true) class_2868 serverboundSetCarriedItemPacket) {
    if (((ServerboundSetCarriedItemPacketAccess) serverboundSetCarriedItemPacket).getOffhanded()) {
      ((InventoryAccess) instance).setOffSelectedSlot(i);
    } else {
      instance.method_61496(i);
    }
  }

  /**
   * For method_65098 there is no per-packet flag, so this hook and the next three redirects key
   * off the player's isHotOffhand. The set, pick, add-and-pick and read calls therefore all target
   * the same slot family within one call.
   */
  @Redirect(method = "method_65098(Lnet/minecraft/class_1799;)V", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1661;method_61496(I)V"))
  private void setSlot(class_1661 instance, int i) {
    if (((ServerPlayerAccess) field_14140).isHotOffhand()) {
      ((InventoryAccess) instance).setOffSelectedSlot(i);
    } else {
      instance.method_61496(i);
    }
  }

  @Redirect(method = "method_65098(Lnet/minecraft/class_1799;)V", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1661;method_7365(I)V"))
  private void pickSlot(class_1661 instance, int i) {
    if (((ServerPlayerAccess) field_14140).isHotOffhand()) {
      ((InventoryAccess) instance).pickOffSlot(i);
    } else {
      instance.method_7365(i);
    }
  }

  @Redirect(method = "method_65098(Lnet/minecraft/class_1799;)V", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1661;method_65126(Lnet/minecraft/class_1799;)V"))
  private void addAndPickItem(class_1661 instance, class_1799 itemStack) {
    if (((ServerPlayerAccess) field_14140).isHotOffhand()) {
      ((InventoryAccess) instance).addAndPickOffItem(itemStack);
    } else {
      instance.method_65126(itemStack);
    }
  }

  @Redirect(method = "method_65098(Lnet/minecraft/class_1799;)V", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1661;method_67532()I"))
  private int getSlot(class_1661 instance) {
    if (((ServerPlayerAccess) field_14140).isHotOffhand()) {
      return ((InventoryAccess) instance).getOffSelectedSlot();
    } else {
      return instance.method_67532();
    }
  }
}
