/*
 * Runs the block-breaking flow of class_636 a second time for the offhand. It sets an offhand flag
 * on the player in field_3712.field_1724, calls the ordinary method on this same object, and then
 * restores the flag. While the flag is set, the injectors below use isBreaking in place of
 * field_3717 and take the method_6079 stack where method_6047 was read. They also rebuild outgoing
 * action packets through ServerboundPlayerActionPacketAccess. The flag lives on the player entity,
 * so every injector reads the same state.
 */
package eva.ambidexterity.mixin.client;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.sugar.Local;
import com.llamalad7.mixinextras.sugar.Share;
import com.llamalad7.mixinextras.sugar.ref.LocalBooleanRef;

import eva.ambidexterity.access.InventoryAccess;
import eva.ambidexterity.access.LivingEntityAccess;
import eva.ambidexterity.access.MultiPlayerGameModeAccess;
import eva.ambidexterity.access.ServerboundPlayerActionPacketAccess;
import eva.ambidexterity.access.ServerboundSetCarriedItemPacketAccess;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2596;
import net.minecraft.class_2792;
import net.minecraft.class_2846;
import net.minecraft.class_310;
import net.minecraft.class_634;
import net.minecraft.class_636;

import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_636.class)
public class MultiPlayerGameModeMixin implements MultiPlayerGameModeAccess {
	@Final @Shadow private class_310 field_3712;

	@Shadow private class_2338 field_3714;
	@Shadow private class_1799 field_3718;
	@Shadow private boolean field_3717;
	@Final @Shadow private class_634 field_3720;

	/**
	 * Casting this to the target type lets the dualWielding$ methods call the target's own
	 * methods, so those calls still pass through the injectors in this class.
	 */
	@Unique private final class_636 gameMode = (class_636)(Object)this;
	// Offhand counterpart of the vanilla "is destroying" flag
	@Unique private boolean isBreaking;
	// Last offhand slot sent to the server
	@Unique private int offhandIndex;


	/**
	 * Restoring wasOffhand instead of false matters when destroyBlockStarter calls in here from
	 * inside dualWielding$continueDestroyBlock, which has already set the flag and must still see
	 * it set afterwards.
	 */
	@Override
	@Unique
	public boolean dualWielding$startDestroyBlock(class_2338 pos, class_2350 direction) {
		assert this.field_3712.field_1724 != null;
		boolean wasOffhand = ((LivingEntityAccess)this.field_3712.field_1724).isOffhand();
		((LivingEntityAccess)this.field_3712.field_1724).offhand(true);
        boolean result = gameMode.method_2910(pos, direction);
		((LivingEntityAccess)this.field_3712.field_1724).offhand(wasOffhand);
		return result;
	}

	/**
	 * In offhand mode the target check in method_2910 is redone through
	 * dualWielding$sameDestroyTarget, where handSwap supplies the method_6079 stack to
	 * method_2922.
	 */
	@ModifyExpressionValue(method = "method_2910(Lnet/minecraft/class_2338;Lnet/minecraft/class_2350;)Z",
			at = @At(value = "INVOKE",
					target = "Lnet/minecraft/class_636;method_2922(Lnet/minecraft/class_2338;)Z"))
	private boolean isSameDestroyTarget(boolean original, @Local(argsOnly = true) class_2338 pos) {
		if(isOffhand()) {
			return dualWielding$sameDestroyTarget(pos);
		}

		return original;
	}

	/**
	 * Runs right after method_41931 returns inside method_2910, so in offhand mode field_3718 ends
	 * up holding the method_6079 stack.
	 */
	@Inject(method = "method_2910(Lnet/minecraft/class_2338;Lnet/minecraft/class_2350;)Z",
			at = @At(value = "INVOKE",
					target = "Lnet/minecraft/class_636;method_41931(Lnet/minecraft/class_638;Lnet/minecraft/class_7204;)V",
					shift = At.Shift.AFTER))
	private void sameDestroyTarget(class_2338 pos, class_2350 direction, CallbackInfoReturnable<Boolean> cir) {
		if(isOffhand()) {
			assert this.field_3712.field_1724 != null;
			this.field_3718 = this.field_3712.field_1724.method_6079();
		}
	}


	/**
	 * With no ordinal, this applies to each method_52787 send inside method_2910. In offhand mode
	 * each packet is replaced by one with action field_12971, built from field_3714 as it stands
	 * at send time rather than from the pos argument.
	 */
	@ModifyArg(method = "method_2910(Lnet/minecraft/class_2338;Lnet/minecraft/class_2350;)Z",
			at = @At(value = "INVOKE",
					target = "Lnet/minecraft/class_634;method_52787(Lnet/minecraft/class_2596;)V"))
	private class_2596<class_2792> startPacketReplacer(class_2596<class_2792> packet, @Local(argsOnly = true) class_2350 direction) {
		if(isOffhand()){
			return ServerboundPlayerActionPacketAccess.createPacket(class_2846.class_2847.field_12971, this.field_3714, direction);
		}
		return packet;
	}

	@ModifyExpressionValue(method = "method_2910(Lnet/minecraft/class_2338;Lnet/minecraft/class_2350;)Z",
			at = @At(value = "FIELD", target = "Lnet/minecraft/class_636;field_3717:Z", opcode = Opcodes.GETFIELD))
	private boolean replaceIsDestroying(boolean original) {
		if (isOffhand()){
			return this.isBreaking;
		}
		return original;
	}

	// While starting in offhand mode the field holds the offhand flag; the main hand flag is kept aside
	@Inject(method = "method_2910(Lnet/minecraft/class_2338;Lnet/minecraft/class_2350;)Z",
			at=@At("HEAD"))
	private void keepIsDestroying(class_2338 pos, class_2350 direction, CallbackInfoReturnable<Boolean> cir, @Share("mainDestroying") LocalBooleanRef mainDestroying) {
		if(isOffhand()) {
			// The shared ref lives for one method_2910 call and links this HEAD injector to
			// restoreIsDestroying. For example, with field_3717 true and isBreaking false, true is
			// saved and the field becomes false for the body.
			mainDestroying.set(this.field_3717);
			this.field_3717 = this.isBreaking;
		}
	}

	// Move the destroying state into the offhand flag so the main hand state stays untouched
	@Inject(method = "method_2910(Lnet/minecraft/class_2338;Lnet/minecraft/class_2350;)Z",
			at=@At("RETURN"))
	private void restoreIsDestroying(class_2338 pos, class_2350 direction, CallbackInfoReturnable<Boolean> cir, @Share("mainDestroying") LocalBooleanRef mainDestroying) {
		if(isOffhand()) {
			// Continuing the example, if the body left field_3717 true, isBreaking becomes true
			// and the field goes back to the saved true. A main-hand call skips both steps and
			// never touches the ref.
			this.isBreaking = this.field_3717;
			this.field_3717 = mainDestroying.get();
		}
	}


	/**
	 * Uses the same save, set and restore pattern around method_2925, whose reads and writes of
	 * field_3717 are routed by the two injectors below.
	 */
	@Override
	@Unique
	public void dualWielding$stopDestroyBlock() {
		boolean wasOffhand = isOffhand();
		offhand(true);
		gameMode.method_2925();
		offhand(wasOffhand);
	}

	@ModifyExpressionValue(method = "method_2925()V",
			at = @At(value = "FIELD", target = "Lnet/minecraft/class_636;field_3717:Z", opcode = Opcodes.GETFIELD))
	private boolean replaceIsDestroyingOnStop(boolean original) {
		if (isOffhand()){
			return this.isBreaking;
		}
		return field_3717;
	}

	@Redirect(method = "method_2925()V",
			at = @At(value = "FIELD", target = "Lnet/minecraft/class_636;field_3717:Z", opcode = Opcodes.PUTFIELD))
	private void setIsDestroyingOnStop(class_636 instance, boolean value) {
		// Writes inside method_2925 go to isBreaking in offhand mode and to this object's
		// field_3717 otherwise; the instance argument is not used.
		if(isOffhand()) {
			this.isBreaking = value;
		}else{
			this.field_3717 = value;
		}
	}


	/**
	 * Asserts field_1687 rather than the player, but isOffhand and offhand still dereference
	 * field_1724.
	 */
	@Override
	@Unique
	public boolean dualWielding$continueDestroyBlock(class_2338 pos, class_2350 direction) {
		assert this.field_3712.field_1687 != null;
		boolean wasOffhand = isOffhand();
		offhand(true);
		boolean result = gameMode.method_2902(pos, direction);
		offhand(wasOffhand);
		return result;
	}

	@Redirect(method = "method_2902(Lnet/minecraft/class_2338;Lnet/minecraft/class_2350;)Z",
			at = @At(value = "FIELD", target = "Lnet/minecraft/class_636;field_3717:Z", opcode = Opcodes.PUTFIELD))
	private void setIsDestroyingOnContinue(class_636 instance, boolean value) {
		if(isOffhand()) {
			this.isBreaking = value;
		}else{
			this.field_3717 = value;
		}
	}

	@ModifyExpressionValue(method = "method_2902(Lnet/minecraft/class_2338;Lnet/minecraft/class_2350;)Z",
			at = @At(value = "INVOKE",
					target = "Lnet/minecraft/class_636;method_2922(Lnet/minecraft/class_2338;)Z"))
	private boolean sameTarget(boolean original, @Local(argsOnly = true) class_2338 pos) {
		if(isOffhand()){
			return this.dualWielding$sameDestroyTarget(pos);
		}
		return original;
	}

	@Redirect(method = "method_2902(Lnet/minecraft/class_2338;Lnet/minecraft/class_2350;)Z",
			at = @At(value = "INVOKE",
					target = "Lnet/minecraft/class_636;method_2910(Lnet/minecraft/class_2338;Lnet/minecraft/class_2350;)Z"))
	private boolean destroyBlockStarter(class_636 instance, class_2338 loc, class_2350 face) {
		// When method_2902 starts a new break in offhand mode, the flag is already true.
		// dualWielding$startDestroyBlock therefore sets it and restores it to true, and
		// method_2902 carries on in offhand mode.
		if(isOffhand()){
			return this.dualWielding$startDestroyBlock(loc, face);
		}else{
			return this.gameMode.method_2910(loc, face);
		}
	}


	/**
	 * Forces the flag on so that handSwap answers with the method_6079 stack, then restores the
	 * caller's flag.
	 */
	@Override
	@Unique
	public boolean dualWielding$sameDestroyTarget(class_2338 pos) {
		assert this.field_3712.field_1724 != null;
		boolean wasOffhand = isOffhand();
		offhand(true);

        boolean result = gameMode.method_2922(pos);
		offhand(wasOffhand);
		return result;
	}

	@ModifyExpressionValue(method = "method_2922(Lnet/minecraft/class_2338;)Z",
			at = @At(value = "INVOKE", target = "Lnet/minecraft/class_746;method_6047()Lnet/minecraft/class_1799;"))
	private class_1799 handSwap(class_1799 original) {
		// Main-hand calls of method_2922 see the original stack; the swap happens only while the
		// flag is set.
		if(isOffhand()) {
			assert this.field_3712.field_1724 != null;
			return this.field_3712.field_1724.method_6079();
		}
		return original;
	}

	@ModifyExpressionValue(method = "method_2899(Lnet/minecraft/class_2338;)Z",
			at = @At(value = "INVOKE", target = "Lnet/minecraft/class_746;method_6047()Lnet/minecraft/class_1799;"))
	private class_1799 itemSwap(class_1799 original) {
		if(isOffhand()) {
			assert this.field_3712.field_1724 != null;
			return this.field_3712.field_1724.method_6079();
		}
		return original;
	}

	@ModifyArg(method = "method_41931(Lnet/minecraft/class_638;Lnet/minecraft/class_7204;)V",
			at = @At(value = "INVOKE",
					target = "Lnet/minecraft/class_634;method_52787(Lnet/minecraft/class_2596;)V"))
	private class_2596<class_2792> packetReplacer(class_2596<class_2792> packet) {
		// The pattern match runs first, so isOffhand is checked only for class_2846 packets. Other
		// packet types sent from method_41931 pass through unchanged.
		if(packet instanceof class_2846 action && isOffhand()) {
			return ServerboundPlayerActionPacketAccess.createPacket(action);
		}
		return packet;
	}

	// Tell the server whenever the selected offhand slot changes
	@Inject(method = "method_2911()V",
			at = @At(value = "TAIL"))
	private void ensureHasSentOffhandItem(CallbackInfo ci) {
		assert this.field_3712.field_1724 != null;
		// offhandIndex starts at 0, so a slot of 0 sends nothing until it changes. If the slot
		// reads 3, offhandIndex becomes 3 and one packet goes out, and later ticks at 3 send none.
		int slot = ((InventoryAccess)this.field_3712.field_1724.method_31548()).getOffSelectedSlot();
		if (slot != this.offhandIndex) {
			this.offhandIndex = slot;
			this.field_3720.method_52787(ServerboundSetCarriedItemPacketAccess.createPacket(this.offhandIndex));
		}
	}

	/**
	 * This is not gated by isOffhand: every read of field_5808 inside method_41934 yields the hand
	 * argument, whichever hand it is.
	 */
	@ModifyExpressionValue(method = "method_41934(Lnet/minecraft/class_746;Lnet/minecraft/class_1268;Lnet/minecraft/class_3965;)Lnet/minecraft/class_1269;",
			at = @At(value = "FIELD", target = "Lnet/minecraft/class_1268;field_5808:Lnet/minecraft/class_1268;")
	)
	private class_1268 bothHandsCanUseChests(class_1268 original, @Local(argsOnly = true) class_1268 hand) {
		return hand;
	}

	@Unique
	private boolean isOffhand() {
		// The asserts here and above run only with assertions enabled. With them off, a null
		// player fails with NullPointerException at the cast call instead.
		assert this.field_3712.field_1724 != null;
		return ((LivingEntityAccess)this.field_3712.field_1724).isOffhand();
	}

	@Unique
	private void offhand(boolean val){
		assert this.field_3712.field_1724 != null;
		((LivingEntityAccess)this.field_3712.field_1724).offhand(val);
	}
}
