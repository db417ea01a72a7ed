/*
 * Client-only injectors that patch single values inside class_759's method_3220, method_3228 and
 * method_3231. They pair the shadowed stack field_4048 with hand field_5808 and field_4047 with
 * field_5810, and reach the player through field_4050.field_1724. In method_3228 the hand argument
 * replaces the field_5808 constant, the field_4048 read is redirected per hand, and the arm local
 * is flipped for field_5810. In method_3220 the injectors supply an offhand equip value and a
 * slot-change check.
 */
package eva.ambidexterity.mixin.client;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.sugar.Local;

import eva.ambidexterity.access.InventoryAccess;
import eva.ambidexterity.access.LivingEntityAccess;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1268;
import net.minecraft.class_1306;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_759;
import net.minecraft.class_9334;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Environment(EnvType.CLIENT)
@Mixin(class_759.class)
public class ItemInHandRendererMixin {
    @Shadow @Final @Mutable
    private class_310 field_4050;

    @Shadow private class_1799 field_4048;
    @Shadow private class_1799 field_4047;

    // Offhand equip progress follows the offhand attack cooldown
    @ModifyConstant(method = "method_3220()V",constant = @Constant(floatValue = 1.0F,ordinal = 3))
    private float offhandEquipProgress(float constant){

        assert field_4050.field_1724 != null;
        // offhand(true) returns the previous flag, which is restored right after method_7261, so
        // the flag is set only while that call runs.
        var wasOffhand = ((LivingEntityAccess)field_4050.field_1724).offhand(true);
        var equipProgress = field_4050.field_1724.method_7261(1.0f);
        ((LivingEntityAccess)field_4050.field_1724).offhand(wasOffhand);
        // Cubes the value: 0.5 becomes 0.125 and 1 stays 1, so low values are pulled down sharply.
        return equipProgress*equipProgress*equipProgress;
    }

    @ModifyExpressionValue(method = "method_3220()V",at = @At(value = "INVOKE", target = "Lnet/minecraft/class_759;method_65910(Lnet/minecraft/class_1799;Lnet/minecraft/class_1799;)Z"))
    private boolean shouldNotReplaceInstantlyThanks(boolean original){
        // A false result of method_65910 passes through without touching the inventory; a true one
        // becomes false while isSlotChanged holds.
        if (!original) return false;
        assert field_4050.field_1724 != null;
        return !((InventoryAccess)field_4050.field_1724.method_31548()).isSlotChanged();
    }

    /**
     * Each read of field_5808 inside method_3228 yields the hand argument instead, so comparisons
     * against it succeed for either hand.
     */
    @ModifyExpressionValue(method = "method_3228(Lnet/minecraft/class_742;FFLnet/minecraft/class_1268;FLnet/minecraft/class_1799;FLnet/minecraft/class_4587;Lnet/minecraft/class_4597;I)V"
    , at = @At(value = "FIELD", target = "Lnet/minecraft/class_1268;field_5808:Lnet/minecraft/class_1268;"))
    private class_1268 alwaysShowBothHands(class_1268 original, @Local(argsOnly = true)class_1268 hand){return hand;}

    @ModifyExpressionValue(method = "method_3228(Lnet/minecraft/class_742;FFLnet/minecraft/class_1268;FLnet/minecraft/class_1799;FLnet/minecraft/class_4587;Lnet/minecraft/class_4597;I)V"
            , at = @At(value = "INVOKE", target = "Lnet/minecraft/class_742;method_5767()Z"))
    private boolean twoHandMaps(boolean original, @Local(argsOnly = true)class_1268 hand, @Local(argsOnly = true)class_1799 itemStack){
        // A true original stays true; otherwise the stack matching the hand decides, via
        // method_57826 with class_9334.field_49646.
        if (original){ return true;}
        assert field_4050.field_1724 != null;
        return switch (hand){
            case field_5808 -> field_4048.method_57826(class_9334.field_49646);
            case field_5810 -> field_4047.method_57826(class_9334.field_49646);
        };
    }
    @ModifyExpressionValue(method = "method_3231(Lnet/minecraft/class_4587;Lnet/minecraft/class_4597;IFFF)V",
    at = @At(value = "FIELD", target = "Lnet/minecraft/class_759;field_4047:Lnet/minecraft/class_1799;"))
    private class_1799 bothHandsCanHaveMapsDidntYouKnow(class_1799 original){
        // Prefers field_4047 and falls back to field_4048; when neither has the component, an
        // IllegalArgumentException propagates out of method_3231.
        if (original.method_57826(class_9334.field_49646)) return original;
        if (field_4048.method_57826(class_9334.field_49646)) return field_4048;
        throw new IllegalArgumentException();
    }

    @ModifyExpressionValue(method = "method_3228(Lnet/minecraft/class_742;FFLnet/minecraft/class_1268;FLnet/minecraft/class_1799;FLnet/minecraft/class_4587;Lnet/minecraft/class_4597;I)V"
    , at = @At(value = "FIELD", target = "Lnet/minecraft/class_759;field_4048:Lnet/minecraft/class_1799;"))
    private class_1799 mapStuff(class_1799 original, @Local(argsOnly = true)class_1268 hand){
        // For field_5810 the read of field_4048 is swapped for field_4047, so that path uses the
        // same stack twoHandMaps checked for this hand.
        return switch (hand){
            case field_5808 -> original;
            case field_5810 -> field_4047;
        };
    }
    // The offhand renders with the opposite arm
    @ModifyVariable(method = "method_3228(Lnet/minecraft/class_742;FFLnet/minecraft/class_1268;FLnet/minecraft/class_1799;FLnet/minecraft/class_4587;Lnet/minecraft/class_4597;I)V"
            ,at = @At(value = "INVOKE",target = "Lnet/minecraft/class_4587;method_22903()V"),index = 12)
    private class_1306 armFix(class_1306 value,@Local(argsOnly = true) class_1268 hand){
        // index 12 selects the local slot in method_3228 and must match its local layout; the
        // value is captured at the method_22903 call.
        if (hand == class_1268.field_5810) return value.method_5928();
        return value;
    }

}
