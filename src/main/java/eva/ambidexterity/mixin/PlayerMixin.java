/*
 * Makes the player's attack, mining-speed and attack-charge logic follow whichever hand the
 * LivingEntityAccess offhand flag names. Callers such as dualWielding$attackOffhand and
 * swapResetter set the flag, make a vanilla call, then restore the previous value. While the flag
 * is on, the injections swap attribute values, the held stack, the hand argument, the sweep
 * particle and the charge counter for their offhand versions. A second counter,
 * offhandAttackStrengthTicker, counts each tick next to the vanilla field_6273. When the flag is
 * on, it is the counter that resets and the counter that charge is computed from.
 */
package eva.ambidexterity.mixin;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import eva.ambidexterity.access.LivingEntityAccess;
import eva.ambidexterity.access.PlayerAccess;
import eva.ambidexterity.config.ConfigInterpreter;
import eva.ambidexterity.init.ParticleInit;
import eva.ambidexterity.mixin.access.LivingEntityAccessor;

import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1324;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2400;
import net.minecraft.class_5134;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1657.class)
public class PlayerMixin implements PlayerAccess {
  /**
   * Offhand charge counter: incremented in tickMixin, zeroed by tickerSetter when the flag is on,
   * and read by tickerReplacer in method_7261 in place of field_6273.
   */
  @Unique
  private int offhandAttackStrengthTicker;
  @Unique
  private final class_1657 player = (class_1657) (Object) this;
  /**
   * Holds what swapResetter last stored from method_6079, so a change of the offhand stack between
   * ticks can be detected. It starts as class_1799.field_8037.
   */
  @Unique
  private class_1799 lastItemInOffhand = class_1799.field_8037;

  /**
   * Targets the first (ordinal 0) access of field_6273 in method_5773, so the offhand counter
   * rises once per call, in step with the vanilla counter.
   */
  @Inject(method = "method_5773()V", at = @At(value = "FIELD", target = "Lnet/minecraft/class_1657;field_6273:I", ordinal = 0))
  private void tickMixin(CallbackInfo info) {
    offhandAttackStrengthTicker++;
  }

  @Override
  @Unique
  public void dualWielding$attackOffhand(class_1297 target) {
    // offhand(true) returns the prior flag value, which is put back afterwards, so a call made
    // while the flag was already on leaves it on.
    boolean wasOffhand = ((LivingEntityAccess) player).offhand(true);
    player.method_7324(target);
    ((LivingEntityAccess) player).offhand(wasOffhand);
  }

  @Inject(method = "method_7324(Lnet/minecraft/class_1297;)V", at = @At("HEAD"))
  private void noInvulnerabilityForYou(class_1297 target, CallbackInfo ci) {
    // For example, if the target's field_6008 is 18 and method_7261(0.5f) gives 0.97, field_6008
    // becomes 0 before the rest of method_7324 reads it. A value of 16 or a charge of 0.94 leaves
    // it unchanged. With the flag on, the charge here comes from the offhand counter.
    if(target.field_6008 >= 17 && player.method_7261(0.5f) >= .95f) {
      target.field_6008 = 0;
    }
  }

  /**
   * Only the first method_45325 call in method_7324 is swapped, and only while the flag is on. It
   * then reads field_23721 from offhandAttributes instead of the main attributes.
   */
  @ModifyExpressionValue(method = "method_7324(Lnet/minecraft/class_1297;)V", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1657;method_45325(Lnet/minecraft/class_6880;)D", ordinal = 0))
  private double attackAttributeGET(double original) {
    if (((LivingEntityAccess) player).isOffhand()) {
      return ((LivingEntityAccess) player).offhandAttributes().method_26852(class_5134.field_23721);
    }
    return original;
  }

  /**
   * Unconditional: every method_5998 result inside method_7324 becomes method_59958, whichever
   * hand the flag names.
   */
  @ModifyExpressionValue(method = "method_7324(Lnet/minecraft/class_1297;)V", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1657;method_5998(Lnet/minecraft/class_1268;)Lnet/minecraft/class_1799;"))
  private class_1799 mainHandChanger(class_1799 original) {
    return player.method_59958();
  }

  /**
   * Ordinal 1 is the second method_45325 call in method_7324; the offhand value read here is
   * field_51577.
   */
  @ModifyExpressionValue(method = "method_7324(Lnet/minecraft/class_1297;)V", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1657;method_45325(Lnet/minecraft/class_6880;)D", ordinal = 1))
  private double sweepingDamageRatioAttributeGET(double original) {
    if (((LivingEntityAccess) player).isOffhand()) {
      return ((LivingEntityAccess) player).offhandAttributes().method_26852(class_5134.field_51577);
    }
    return original;
  }

  /**
   * The particle read in method_7263 becomes ParticleInit.OFFHAND_SWEEPING only while the flag is
   * on.
   */
  @ModifyExpressionValue(method = "method_7263()V", at = @At(value = "FIELD", target = "Lnet/minecraft/class_2398;field_11227:Lnet/minecraft/class_2400;"))
  private class_2400 sweepParticle(class_2400 original) {
    if (((LivingEntityAccess) player).isOffhand()) {
      return ParticleInit.OFFHAND_SWEEPING;
    }
    return original;
  }

  /**
   * Mirrors the hand passed to method_6122 while the flag is on: field_5810 becomes field_5808 and
   * field_5808 becomes field_5810. The switch covers both constants, so every input maps to the
   * opposite one.
   */
  @ModifyArg(method = "method_7324(Lnet/minecraft/class_1297;)V", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1657;method_6122(Lnet/minecraft/class_1268;Lnet/minecraft/class_1799;)V"))
  private class_1268 handArgSwap(class_1268 hand) {
    if (((LivingEntityAccess) player).isOffhand()) {
      return switch (hand) {
        case field_5810 -> class_1268.field_5808;
        case field_5808 -> class_1268.field_5810;
      };
    }
    return hand;
  }

  /**
   * In method_7351 the stack from method_7391 is replaced by method_6079 while the flag is on, so
   * the mining-speed maths starts from the other stack.
   */
  @ModifyExpressionValue(method = "method_7351(Lnet/minecraft/class_2680;)F", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1661;method_7391()Lnet/minecraft/class_1799;"))
  private class_1799 stackSwap(class_1799 original) {
    if (((LivingEntityAccess) player).isOffhand()) {
      return player.method_6079();
    }
    return original;
  }

  /**
   * The first method_45325 call in method_7351 reads field_51581 from offhandAttributes when the
   * flag is on.
   */
  @ModifyExpressionValue(method = "method_7351(Lnet/minecraft/class_2680;)F", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1657;method_45325(Lnet/minecraft/class_6880;)D", ordinal = 0))
  private double miningEfficiencyAttributeGET(double original) {
    if (((LivingEntityAccess) player).isOffhand()) {
      return ((LivingEntityAccess) player).offhandAttributes().method_26852(class_5134.field_51581);
    }
    return original;
  }

  /**
   * The second method_45325 call in method_7351 reads field_49076 from offhandAttributes when the
   * flag is on.
   */
  @ModifyExpressionValue(method = "method_7351(Lnet/minecraft/class_2680;)F", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1657;method_45325(Lnet/minecraft/class_6880;)D", ordinal = 1))
  private double blockBreakSpeedAttributeGET(double original) {
    if (((LivingEntityAccess) player).isOffhand()) {
      return ((LivingEntityAccess) player).offhandAttributes().method_26852(class_5134.field_49076);
    }
    return original;
  }

  /**
   * Unlike the other swaps, this returns the whole attribute instance (method_45329) rather than a
   * number, because method_5996 returns class_1324.
   */
  @ModifyExpressionValue(method = "method_7351(Lnet/minecraft/class_2680;)F", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1657;method_5996(Lnet/minecraft/class_6880;)Lnet/minecraft/class_1324;"))
  private class_1324 submergedMiningSpeedAttributeGET(class_1324 original) {
    if (((LivingEntityAccess) player).isOffhand()) {
      return ((LivingEntityAccess) player).offhandAttributes().method_45329(class_5134.field_51576);
    }
    return original;
  }

  /**
   * Runs just before method_6047 in method_5773. If the current method_6079 stack fails
   * method_7973 against the stored one, the stored one is updated. If it also fails method_7984,
   * method_7350 is first called with the flag on, which through tickerSetter zeroes only the
   * offhand counter. When method_7984 holds, the stored stack is still updated but the counter is
   * kept.
   */
  @Inject(method = "method_5773()V", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1657;method_6047()Lnet/minecraft/class_1799;"))
  private void swapResetter(CallbackInfo ci) {
    class_1799 itemStack = player.method_6079();
    if (!class_1799.method_7973(lastItemInOffhand, itemStack)) {
      if (!class_1799.method_7984(lastItemInOffhand, itemStack)) {
        boolean wasOffhand = ((LivingEntityAccess) player).offhand(true);
        player.method_7350();
        ((LivingEntityAccess) player).offhand(wasOffhand);
      }
      this.lastItemInOffhand = itemStack.method_7972();
    }
  }

  /**
   * Rewrites the fourth float local (ordinal 3, named i) in method_7324 through
   * ConfigInterpreter.modifyDamage, at the point just before method_18798 is invoked.
   */
  @ModifyVariable(method = "method_7324(Lnet/minecraft/class_1297;)V", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1297;method_18798()Lnet/minecraft/class_243;"), ordinal = 3, name = "i")
  private float fixDamage(float value) {
    return ConfigInterpreter.modifyDamage(value, player);
  }

  @ModifyReturnValue(method = "method_7279()F", at = @At("TAIL"))
  private float fixASpd(float value) {
    if (((LivingEntityAccess) player).isOffhand()) {
      // With the flag on, the vanilla value is dropped and 20 divided by the offhand field_23723
      // value is used instead. For example, 4.0 gives 1/4*20 = 5.0, passed with field_5810. A
      // value of 0 gives positive infinity in double arithmetic rather than an exception.
      return ConfigInterpreter.modifyASpd((float) ((1d / ((LivingEntityAccess) player).offhandAttributes().method_26852(class_5134.field_23723)) * 20), player, class_1268.field_5810);
    }
    return ConfigInterpreter.modifyASpd(value, player, class_1268.field_5808);
  }

  /**
   * Replaces the write to field_6273 in method_7350. The incoming value is ignored and 0 goes
   * either to the offhand counter or, through LivingEntityAccessor, to the vanilla one, depending
   * on the flag.
   */
  @Redirect(method = "method_7350()V", at = @At(value = "FIELD", target = "Lnet/minecraft/class_1657;field_6273:I"))
  private void tickerSetter(class_1657 instance, int value) {
    if (((LivingEntityAccess) player).isOffhand()) {
      this.offhandAttackStrengthTicker = 0;
    } else {
      ((LivingEntityAccessor) player).setAttackStrengthTicker(0);
    }
  }

  /**
   * The read of field_6273 in method_7261 yields the offhand counter while the flag is on, so
   * charge reflects the hand being used.
   */
  @ModifyExpressionValue(method = "method_7261(F)F", at = @At(value = "FIELD", target = "Lnet/minecraft/class_1657;field_6273:I"))
  private int tickerReplacer(int original) {
    if (((LivingEntityAccess) player).isOffhand()) {
      return offhandAttackStrengthTicker;
    }
    return original;
  }

  /**
   * In method_7305 the stack from method_7391 becomes method_6079 when the flag is on, so the tool
   * check uses the offhand stack.
   */
  @ModifyExpressionValue(method = "method_7305(Lnet/minecraft/class_2680;)Z", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1661;method_7391()Lnet/minecraft/class_1799;"))
  private class_1799 toolSelector(class_1799 original) {
    if (((LivingEntityAccess) player).isOffhand()) {
      return player.method_6079();
    }
    return original;
  }
}
