/*
 * Runs offhand block breaking through the vanilla break state machine of class_3225, using the
 * player's LivingEntityAccess flag to mark offhand work. dualWielding$handleBlockBreakAction turns
 * the flag on around method_14263. breakingHand then records in offhandBreaking which hand started
 * the current break. While the flag is on, destroy progress comes from
 * BlockAccess.dualWielding$getDestroyProgress and destroy-and-ack goes through
 * dualWielding$destroyAndAck. The break position, progress and flags are the shared shadowed
 * fields. A flag-on pass at the end of each tick advances them only for offhand-started breaks.
 */
package eva.ambidexterity.mixin;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.sugar.Local;

import eva.ambidexterity.access.BlockAccess;
import eva.ambidexterity.access.LivingEntityAccess;
import eva.ambidexterity.access.ServerPlayerGameModeAccess;

import net.minecraft.class_1268;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2846;
import net.minecraft.class_3222;
import net.minecraft.class_3225;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3225.class)
public class ServerPlayerGameModeMixin implements ServerPlayerGameModeAccess {
  @Final
  @Shadow
  protected class_3222 field_14008;
  @Shadow
  private int field_20330;
  @Shadow
  private int field_20326;
  @Shadow
  private boolean field_20328;
  @Shadow
  private class_2338 field_20329;
  @Shadow
  private class_2338 field_20327;
  @Shadow
  private int field_20331;
  @Shadow
  private boolean field_14003;
  @Unique
  private final class_3225 gameMode = (class_3225) (Object) this;
  // Whether the break state below was started by the offhand
  @Unique
  private boolean offhandBreaking;

  /**
   * A second break-progress pass runs after the normal tick with the flag forced on. It uses the
   * same shadowed fields as the normal tick, since they are the only break state, so it runs only
   * when the offhand started that break.
   */
  @Inject(method = "method_14264()V", at = @At("TAIL"))
  public void tick(CallbackInfo ci) {
    if (!offhandBreaking) return;
    // Saved so the flag is restored at the end of the pass rather than forced off.
    boolean wasOffhand = ((LivingEntityAccess) field_14008).isOffhand();
    ((LivingEntityAccess) field_14008).offhand(true);
    // For example, if method_21716 returns 1.02 for the block at field_20329, the pass clears
    // field_20328 and calls method_14266. If the block has become air (method_26215), it only
    // clears the flag. With the flag on, method_21716 gets offhand progress through
    // incrementDestroyProgressReplacer.
    if (this.field_20328) {
      class_2680 blockState = this.field_14008.method_51469().method_8320(this.field_20329);
      if (blockState.method_26215()) {
        this.field_20328 = false;
      } else {
        float f = this.gameMode.method_21716(blockState, this.field_20329, this.field_20330);
        if (f >= 1.0F) {
          this.field_20328 = false;
          this.gameMode.method_14266(this.field_20329);
        }
      }
    } else if (this.field_14003) {
      class_2680 blockState = this.field_14008.method_51469().method_8320(this.field_20327);
      if (blockState.method_26215()) {
        this.field_14008.method_51469().method_8517(this.field_14008.method_5628(), this.field_20327, -1);
        this.field_20331 = -1;
        this.field_14003 = false;
      } else {
        this.gameMode.method_21716(blockState, this.field_20327, this.field_20326);
      }
    }
    ((LivingEntityAccess) field_14008).offhand(wasOffhand);
  }

  @Override
  @Unique
  public void dualWielding$handleBlockBreakAction(class_2338 pos, class_2846.class_2847 action, class_2350 direction, int worldHeight, int sequence) {
    // The flag must be on before method_14263 starts, because breakingHand reads it at HEAD to
    // decide offhandBreaking.
    boolean wasOffhand = this.isOffhand();
    offhand(true);
    this.gameMode.method_14263(pos, action, direction, worldHeight, sequence);
    offhand(wasOffhand);
  }

  @Inject(method = "method_14263(Lnet/minecraft/class_2338;Lnet/minecraft/class_2846$class_2847;Lnet/minecraft/class_2350;II)V", at = @At("HEAD"))
  private void breakingHand(class_2338 pos, class_2846.class_2847 action, class_2350 direction, int worldHeight, int sequence, CallbackInfo ci) {
    // Only START_DESTROY_BLOCK updates the record, so later actions on the same break keep the
    // hand that started it. For example, a main-hand start sets it false and the tick pass returns
    // at once.
    if (action == class_2846.class_2847.START_DESTROY_BLOCK) offhandBreaking = isOffhand();
  }

  /**
   * With the flag on, the method_26165 progress inside method_14263 is recomputed by the offhand
   * progress method for the same position and block state.
   */
  @ModifyExpressionValue(method = "method_14263(Lnet/minecraft/class_2338;Lnet/minecraft/class_2846$class_2847;Lnet/minecraft/class_2350;II)V", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_2680;method_26165(Lnet/minecraft/class_1657;Lnet/minecraft/class_1922;Lnet/minecraft/class_2338;)F"))
  private float destroyProgressReplacer(float original, @Local(argsOnly = true) class_2338 pos, @Local class_2680 blockState) {
    if (isOffhand()) {
      return ((BlockAccess) blockState).dualWielding$getDestroyProgress(this.field_14008, this.field_14008.method_51469(), pos);
    }
    return original;
  }

  /**
   * Offhand calls go through dualWielding$destroyAndAck, which forces the flag on around
   * method_21717 and then restores it. Main-hand calls are passed through unchanged.
   */
  @Redirect(method = "method_14263(Lnet/minecraft/class_2338;Lnet/minecraft/class_2846$class_2847;Lnet/minecraft/class_2350;II)V", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_3225;method_21717(Lnet/minecraft/class_2338;ILjava/lang/String;)V"))
  private void redirectDestroyAndAck(class_3225 instance, class_2338 pos, int sequence, String reason) {
    if (isOffhand()) {
      dualWielding$destroyAndAck(pos, sequence, reason);
    } else {
      instance.method_21717(pos, sequence, reason);
    }
  }

  /**
   * Same swap as in method_14263, but inside method_21716, which the tick pass also calls.
   */
  @ModifyExpressionValue(method = "method_21716(Lnet/minecraft/class_2680;Lnet/minecraft/class_2338;I)F", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_2680;method_26165(Lnet/minecraft/class_1657;Lnet/minecraft/class_1922;Lnet/minecraft/class_2338;)F"))
  private float incrementDestroyProgressReplacer(float original, @Local(argsOnly = true) class_2338 pos, @Local(argsOnly = true) class_2680 blockState) {
    if (isOffhand()) {
      return ((BlockAccess) blockState).dualWielding$getDestroyProgress(this.field_14008, field_14008.method_51469(), pos);
    }
    return original;
  }

  /**
   * Unconditional: every field_5808 read in method_14262 becomes the hand argument, so placement
   * and use follow the hand actually passed in.
   */
  @ModifyExpressionValue(method = "method_14262(Lnet/minecraft/class_3222;Lnet/minecraft/class_1937;Lnet/minecraft/class_1799;Lnet/minecraft/class_1268;Lnet/minecraft/class_3965;)Lnet/minecraft/class_1269;", at = @At(value = "FIELD", target = "Lnet/minecraft/class_1268;field_5808:Lnet/minecraft/class_1268;"))
  private class_1268 useItemOn(class_1268 original, @Local(argsOnly = true) class_1268 hand) {
    return hand;
  }

  @Override
  @Unique
  public void dualWielding$destroyAndAck(class_2338 pos, int sequence, String reason) {
    // The prior flag value is kept and put back after method_21717, so callers see the flag
    // unchanged.
    boolean wasOffhand = ((LivingEntityAccess) field_14008).isOffhand();
    ((LivingEntityAccess) field_14008).offhand(true);
    gameMode.method_21717(pos, sequence, reason);
    ((LivingEntityAccess) field_14008).offhand(wasOffhand);
  }

  /**
   * Both helpers read or write the flag on the player of this game mode, which is the only offhand
   * state the hooks here consult apart from offhandBreaking.
   */
  @Unique
  private boolean isOffhand() {
    return ((LivingEntityAccess) this.field_14008).isOffhand();
  }

  @Unique
  private void offhand(boolean val) {
    ((LivingEntityAccess) this.field_14008).offhand(val);
  }
}
