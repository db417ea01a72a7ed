/*
 * Gives the player inventory an offhand hotbar selection beside the main one. Two slot fields
 * encode three states: distinct slots for each hand; offSelected at -1, where the offhand shares
 * the main slot and reads as empty; and the main field at -1, where the offhand owns the shared
 * slot. Vanilla select, pick, add and remove paths are intercepted to keep this encoding. The
 * inverted cases are sent to the offhand methods.
 */
package eva.ambidexterity.mixin;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.injector.ModifyReturnValue;
import com.llamalad7.mixinextras.sugar.Local;

import eva.ambidexterity.AmbidexterityMain;
import eva.ambidexterity.access.InventoryAccess;

import it.unimi.dsi.fastutil.ints.Int2ObjectArrayMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectMap;

import java.util.Map;

import net.minecraft.class_10630;
import net.minecraft.class_1263;
import net.minecraft.class_1275;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_2371;
import net.minecraft.class_9928;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyConstant;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@SuppressWarnings("OverwriteAuthor SpellCheckingInspection NonAtomicOperationOnVolatileField UnnecessaryLocalVariable unchecked")
@Mixin(class_1661.class)
public abstract class InventoryMixin implements class_1263, class_1275, InventoryAccess {

    /**
     * Hotbar size, 9 after class init; it bounds the hotbar loops, validHotbarSlot and the two
     * replaced 9 literals.
     */
    @Shadow @Final @Mutable public static int field_30641;

    @Shadow @Final @Mutable public static int field_30639;

    /**
     * Length of the main item list that reSizer builds: 36.
     */
    @Shadow @Final @Mutable public static int field_30638;

    @Shadow @Final @Mutable public static Int2ObjectMap<class_1304> field_56551;

    @Shadow @Final @Mutable private class_2371<class_1799> field_7547;

    /**
     * Main hand's selected slot; -1 when the offhand owns the shared slot.
     */
    @Shadow private int field_7545;

    @Shadow @Final public class_1657 field_7546;

    /**
     * Offsets the last two map keys past field_30638: 36 + 5 = 41, then 42.
     */
    @Unique private static final int HORSE_SHIFT = 5;

    /**
     * Offhand's slot; -1 is the starting state and means it shares the main hand's slot.
     */
    @Unique private int offSelected = -1;

    @Unique private final class_1661 inv = ((class_1661) (Object) this);

    @Unique private boolean slotChanged = false;

    @Inject(method = "<clinit>()V", at = @At("TAIL"))
    private static void initializationChanges(CallbackInfo ci) {

        // Runs at the end of static init, replacing the values just set; the map below is rebuilt
        // from them.
        field_30641 = 9;
        field_30638 = 36;
        field_30639 = 40;

        // Map.of rejects duplicate keys. Any overlap among 40, 41, 42 and the four
        // method_32320(36) keys makes class initialization fail.
        field_56551 = new Int2ObjectArrayMap<>(Map.of(
                class_1304.field_6166.method_32320(field_30638),class_1304.field_6166,
                class_1304.field_6172.method_32320(field_30638),class_1304.field_6172,
                class_1304.field_6174.method_32320(field_30638),class_1304.field_6174,
                class_1304.field_6169.method_32320(field_30638),class_1304.field_6169,
                field_30639,class_1304.field_6171,
                field_30638+HORSE_SHIFT,class_1304.field_48824,
                field_30638+HORSE_SHIFT+1,class_1304.field_55946
        ));
    }

    @Inject(method = "<init>(Lnet/minecraft/class_1657;Lnet/minecraft/class_10630;)V", at = @At("TAIL"))
    private void reSizer(class_1657 player, class_10630 equipment, CallbackInfo ci) {
        // Rebuilt after the constructor so the list length follows field_30638, with every entry
        // set to class_1799.field_8037.
        field_7547 = class_2371.method_10213(field_30638, class_1799.field_8037);
    }

    @ModifyConstant(method = "method_7368()I", constant = @Constant(intValue = 9))
    private static int hotbarSize(int constant) {
        return field_30641;
    }

    // -1 is allowed, as it marks the main hand as empty while the offhand holds the selection
    @ModifyReturnValue(method = "method_7380(I)Z", at = @At("RETURN"))
    private static boolean validHotbarSlot(boolean original, @Local(argsOnly = true) int slot) {
        // Valid values are -1 to 8 with a hotbar size of 9.
        return slot >= -1 && slot < field_30641;
    }

    // TODO probably be good to be able to modify how this works; how do we give different hand slots a higher or lower priority?
    @ModifyConstant(method = "method_7386()I", constant = @Constant(intValue = 9))
    private int realSuitableSlot(int constant) {
        return field_30641;
    }

    @Inject(method = "method_61496(I)V", at = @At("HEAD"), cancellable = true)
    private void setSelectedSlot(int slot, CallbackInfo ci) {
        // Marked before either branch, so a call cancelled below still counts as a change.
        slotChanged = true;

        // Selecting the offhand's slot merges onto it. For example, with the offhand at 3,
        // selecting 3 sets main to -1 and skips vanilla.
        if (slot == offSelected) {
            field_7545 = -1;
            ci.cancel();
        } else if (offSelected == -1) {
            // Splitting from a merged state leaves the offhand on the old slot. With main 3 and
            // offhand -1, selecting 5 gives offhand 3, then vanilla sets main to 5.
            offSelected = field_7545;
        }
    }

    @Inject(method = "method_7391()Lnet/minecraft/class_1799;", at = @At("HEAD"), cancellable = true)
    private void getSelectedItem(CallbackInfoReturnable<class_1799> cir) {
        if (field_7545 == -1) {
            cir.setReturnValue(class_1799.field_8037);
            cir.cancel();
        }
    }

    @Inject(method = "method_67532()I", at = @At("HEAD"), cancellable = true)
    private void getSelectedSlot(CallbackInfoReturnable<Integer> cir) {
        // Reports the shared slot instead of -1, so callers get a usable index.
        if (field_7545 == -1) {
            cir.setReturnValue(offSelected);
            cir.cancel();
        }
    }

    @Inject(method = "method_65126(Lnet/minecraft/class_1799;)V", at = @At("HEAD"), cancellable = true)
    private void addAndPickItem(CallbackInfo ci, @Local(argsOnly = true) class_1799 itemStack) {
        // When inverted, the item goes to the offhand selection and the vanilla add never runs.
        if (AmbidexterityMain.isInverted( null)) {
            addAndPickOffItem(itemStack);
            ci.cancel();
        }
    }

    @Inject(method = "method_7365(I)V", at = @At("HEAD"), cancellable = true)
    private void pickSlot(CallbackInfo ci, @Local(argsOnly = true) int index) {
        if (AmbidexterityMain.isInverted(null)) {
            pickOffSlot(index);
            ci.cancel();
        }
    }

    @ModifyExpressionValue(method = "method_7386()I", at = @At(value = "FIELD", target = "Lnet/minecraft/class_1661;field_7545:I"))
    private int suitableSlotFixer(int original) {
        // This and the next two swap reads of field_7545 for method_67532, which answers
        // offSelected instead of -1. These vanilla methods therefore never index with -1.
        return inv.method_67532();
    }

    @ModifyExpressionValue(method = "method_67531(Lnet/minecraft/class_1799;)Lnet/minecraft/class_1799;", at = @At(value = "FIELD", target = "Lnet/minecraft/class_1661;field_7545:I"))
    private int fixSlot(int original) {
        return inv.method_67532();
    }

    @ModifyExpressionValue(method = "method_7390(Lnet/minecraft/class_1799;)I", at = @At(value = "FIELD", target = "Lnet/minecraft/class_1661;field_7545:I"))
    private int fixSlotAgain(int original) {
        return inv.method_67532();
    }

    @Inject(method = "method_37417(Z)Lnet/minecraft/class_1799;", at = @At("HEAD"), cancellable = true)
    private void removeFromOffhand(boolean removeStack, CallbackInfoReturnable<class_1799> cir) {

        if (AmbidexterityMain.isInverted(field_7546)) {
            class_1799 itemStack = getOffSelectedItem();
            // Removes the whole count when removeStack is true, else one item. An empty offhand,
            // including offSelected -1, returns field_8037 without touching the list.
            cir.setReturnValue(itemStack.method_7960() ? class_1799.field_8037 : inv.method_5434(offSelected,removeStack ? itemStack.method_7947():1 ));
            cir.cancel();
        }
    }

    @Unique
    @Override
    public int getOffSelectedSlot() {
        if (offSelected == -1) return field_7545;
        else return offSelected;
    }

    @Unique
    @Override
    public void setOffSelectedSlot(int slot) {
        slotChanged = true;
        // Choosing the main slot merges. Any other slot from -1 to 8 splits, and anything else
        // throws IllegalArgumentException.
        if (slot == field_7545) offSelected = -1;
        else if (class_1661.method_7380(slot)) {
            // The main hand takes back the shared slot first: main -1 and offhand 4, then set 6,
            // gives main 4 and offhand 6.
            if (field_7545 == -1) field_7545 = offSelected;
            offSelected = slot;
        } else throw new IllegalArgumentException("Invalid selected slot");
    }

    @Unique
    @Override
    public class_1799 getOffSelectedItem() {
        if (offSelected == -1) return class_1799.field_8037;
        else return field_7547.get(offSelected);
    }

    @Unique
    @Override
    public class_1799 setOffSelectedItem(class_1799 itemStack) {
        // When merged this writes to the main slot; it returns the stack it replaced, as List.set
        // does.
        return field_7547.set(getOffSelectedSlot(),itemStack);
    }

    @Unique
    @Override
    public void addAndPickOffItem(class_1799 itemStack) {
        // If getOffSuitableHotbarSlot falls back to the main hand's slot, this call merges the
        // hands.
        setOffSelectedSlot(getOffSuitableHotbarSlot());
        if (!field_7547.get(getOffSelectedSlot()).method_7960()) {
            // The displaced stack is moved to the slot method_7376 returns, unless that is -1.
            int i = inv.method_7376();
            if (i != -1) field_7547.set(i, field_7547.get(getOffSelectedSlot()));
        }

        field_7547.set(getOffSelectedSlot(), itemStack);
    }

    @Unique
    @Override
    public void pickOffSlot(int index) {
        setOffSelectedSlot(getOffSuitableHotbarSlot());
        class_1799 itemStack = field_7547.get(getOffSelectedSlot());
        field_7547.set(getOffSelectedSlot(), field_7547.get(index));
        field_7547.set(index, itemStack);
    }

    @Unique
    @Override
    public int getOffSuitableHotbarSlot() {

        int start = getOffSelectedSlot();

        // Starts at the current slot and wraps around, e.g. from 7 it checks 7, 8, 0 and so on;
        // empty slots come first. The main hand's slot is skipped: selecting it merges the hands.
        for (int i = 0; i < field_30641; ++i) {
            int j = (start + i) % field_30641;
            if (j != field_7545 && field_7547.get(j).method_7960()) return j;
        }

        for (int ix = 0; ix < field_30641; ++ix) {
            int j = (start + ix) % field_30641;
            if (j != field_7545 && !field_7547.get(j).method_7942()) return j;
        }

        // Reached when every non-main slot is filled and returns true from method_7942; start may
        // then be the main slot.
        return start;
    }

    @Unique
    @Override
    public void doHandSwap() {
        // Acts only while merged, handing the shared slot to the other hand. Main 3 and offhand -1
        // becomes main -1 and offhand 3; split hands are left alone.
        if (field_7545 == -1 || offSelected == -1) {
            int temp = offSelected;
            offSelected = field_7545;
            field_7545 = temp;
            field_7546.method_6021();
        }
    }

    @Unique
    @Override
    public boolean isSlotChanged() {

        if (!slotChanged) return false;
        slotChanged = false;
        return true;
    }

    @Unique
    @Override
    public void handleSideScroll(int x) {
        // Selects what class_9928.method_61972 returns for the amount, the current offhand slot
        // and method_7368's size.
        setOffSelectedSlot(class_9928.method_61972(x, getOffSelectedSlot(), class_1661.method_7368()));
    }
}
