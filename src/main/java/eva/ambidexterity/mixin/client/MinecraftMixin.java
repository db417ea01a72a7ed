/*
 * Mixes into class_310 to split its attack and use input between two hands, with the offhand
 * getting its own cooldown. Tick hooks reset per-tick flags and count down secondUseCooldown.
 * internalHandleKeybinds and continueMining run method_1583 once per hand through startUseItem,
 * which stores the hand in actualHand so handArray limits that loop to it. Hooks in method_1583,
 * method_1536 and method_1590 read LivingEntityAccess.isOffhand() to send cooldowns, the swung
 * hand, entity attacks and block breaking to offhand variants. lastAct, held and brokeBlock carry
 * state between these hooks.
 */
package eva.ambidexterity.mixin.client;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.sugar.Local;

import eva.ambidexterity.AmbidexterityClient;
import eva.ambidexterity.access.InventoryAccess;
import eva.ambidexterity.access.LivingEntityAccess;
import eva.ambidexterity.access.MultiPlayerGameModeAccess;
import eva.ambidexterity.access.PlayerAccess;
import eva.ambidexterity.config.ConfigInterpreter;
import eva.ambidexterity.network.AttackPayload;
import eva.ambidexterity.util.LastAct;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_636;
import net.minecraft.class_638;
import net.minecraft.class_746;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.Slice;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_310.class)
public class MinecraftMixin {

	@Shadow
	@Nullable
	public class_746 field_1724;
	@Shadow @Nullable public class_638 field_1687;

	/**
	 * continueMining starts held use only while this shadowed counter is 0.
	 */
	@SuppressWarnings("MissingUnique")
	@Shadow
	private int field_1752;
	/**
	 * Main-hand counterpart of secondUseCooldown: hooks in method_1536 and method_1590 read and
	 * write it only when isOffhand() is false.
	 */
	@Shadow public int field_1771;
	/**
	 * Offhand cooldown, lowered by one per tick in tickTickTick and never below 0 there; it stands
	 * in for field_1771 whenever isOffhand() is true.
	 */
	@Unique private int secondUseCooldown;
	/**
	 * Cleared at tick start and by notHolding, set by continueMining; while true, doUseHit skips
	 * attacking and attack() skips offhand attacks.
	 */
	@Unique private boolean held = false;

	/**
	 * USE from noteUse, ATTACK from noteAttack; keepMining and continueMining branch on the latest
	 * value, which is not reset per tick.
	 */
	@Unique private LastAct lastAct = LastAct.NULL;
	/**
	 * Cast of this mixin instance to its target type so unique methods can call target members
	 * directly.
	 */
	@Unique private final class_310 client = (class_310) (Object) this;
	/**
	 * One-element array returned by handArray as the hand list: during startUseItem it holds one
	 * hand, so method_1583 loops over that hand only; otherwise null.
	 */
	@Unique private final class_1268[] actualHand = {null};
	/**
	 * Holds the result of the last doUseHit call; when true, continueMining passes false as the
	 * breaking flag this tick.
	 */
	@Unique private boolean brokeBlock = false;

	@Inject(method = "method_1574()V", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_310;method_1508()V"))
	private void tickTickTick(CallbackInfo ci) {
		// Runs once per tick at the method_1508 call, so an offhand cooldown of 10 reaches 0 after
		// 10 ticks.
		if (secondUseCooldown > 0) secondUseCooldown--;
		// Any value above 500 drops to 10, e.g. 10000 becomes 10.
		if (this.field_1771 > 500) this.field_1771 = 10;
	}

	@Inject(method = "method_1574()V", at = @At("HEAD"))
	private void tickyTick(CallbackInfo ci) {
		// Clearing both at HEAD lets the first attack of this tick through doUseHit and attack().
		held = false;
		brokeBlock = false;
		AmbidexterityClient.handleTicker();
	}

	@Redirect(method = "method_1583()V", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1268;values()[Lnet/minecraft/class_1268;"))
	private class_1268[] handArray() {
		// The loop reads whatever startUseItem last stored, so it iterates exactly the hand
		// actualHand[0] holds.
		return actualHand;
	}

	// PREVENT OTHER USE ITEM CALLS IN THE LOOP FROM EXECUTING FOR ANY PLAYER DOES SWAP OR NOT
	@Inject(method = "method_1583()V", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_746;method_5998(Lnet/minecraft/class_1268;)Lnet/minecraft/class_1799;"), cancellable = true)
	private void cancelIfMismatched(CallbackInfo ci, @Local class_1268 hand) {
		// Runs before each method_5998 call in the loop; a hand other than actualHand[0] cancels
		// and throws.
		throwE(hand, ci);
	}

	@Inject(method = "method_1583()V", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1269$class_9860;comp_2909()Lnet/minecraft/class_1269$class_9861;"))
	private void noteUse(CallbackInfo ci) {
		// Records that the use path reached comp_2909, so continueMining then stops block
		// destroying for both hands.
		lastAct = LastAct.USE;
	}

	@Inject(method = "method_1583()V", at = @At("HEAD"), cancellable = true)
	private void keepMining(CallbackInfo ci) {
		// When the previous act was an attack and continueMining already ran this tick, the call
		// becomes an attack with actualHand[0] and doUseHit cancels the rest of method_1583.
		if (lastAct == LastAct.ATTACK && held) {
			doUseHit(ci, actualHand[0]);
		}
	}

	@Inject(method = "method_1583()V", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_746;method_5998(Lnet/minecraft/class_1268;)Lnet/minecraft/class_1799;"), cancellable = true)
	private void blockItemUseAction(CallbackInfo ci, @Local class_1268 hand) {
		throwE(hand, ci);
		assert field_1724 != null;
		// Items that ConfigInterpreter.checkInversion rejects keep their normal use.
		if (!ConfigInterpreter.checkInversion(field_1724.method_5998(hand))) return;
		// Accepted items attack instead, and doUseHit cancels the remaining loop.
		brokeBlock = doUseHit(ci, hand);
	}

	// ATTACK HERE
	@Inject(method = "method_1583()V", at = @At(value = "RETURN", shift = At.Shift.BY, by = 2), slice = @Slice(from = @At(value = "INVOKE", target = "Lnet/minecraft/class_1799;method_7960()Z", ordinal = 1)), cancellable = true)
	private void attackCaller(CallbackInfo ci, @Local class_1268 hand) {
		// Hook sits after the second method_7960 call; it turns that path into an attack with the
		// same hand and records the result in brokeBlock.
		throwE(hand, ci);
		assert field_1724 != null;
		brokeBlock = doUseHit(ci, hand);
	}

	@Unique
	private boolean doUseHit(@Nullable CallbackInfo ci, class_1268 hand) {
		// keepMining passes actualHand[0], which always passes this check.
		throwE(hand, ci);
		assert field_1724 != null;
		// Cleared first so a skipped attack reports false.
		brokeBlock = false;
		boolean wasOffhand;
		boolean result = false;
		// Attacks only once per held key and only when method_7325 is false.
		if (
				!held &&
				!field_1724.method_7325()
		) {
			// Saves the player's offhand flag, sets it from the requested hand so the method_1536
			// hooks pick the matching branches, then restores it, leaving the flag as found.
			wasOffhand = isOffhand();
			// attack with the requested hand, then restore the previous offhand state
			((LivingEntityAccess) field_1724).offhand(hand == class_1268.field_5810);
			result = client.method_1536();
			((LivingEntityAccess) field_1724).offhand(wasOffhand);
		}
		// The callback is cancelled even when no attack ran, so the intercepted code never
		// continues past this point.
		if (ci != null) ci.cancel();
		return result;
	}

	// attack input
	@ModifyExpressionValue(method = "method_1536()Z", at = @At(value = "FIELD", target = "Lnet/minecraft/class_310;field_1771:I", opcode = 180))
	private int missTimeCheck(int original) {
		// Offhand attacks read their own counter, e.g. field_1771 at 10 with secondUseCooldown at
		// 0 still lets the offhand attack.
		if (isOffhand()) return secondUseCooldown;
		return original;
	}
	@Redirect(method = "method_1536()Z", at = @At(value = "FIELD", target = "Lnet/minecraft/class_310;field_1771:I", opcode = 181))
	private void missTimeSet(class_310 mc, int original) {
		// Write side of missTimeCheck: the value method_1536 stores goes to the same counter it
		// read.
		if (isOffhand())
			secondUseCooldown = original;
		else
			mc.field_1771 = original;
	}
	/**
	 * Under the offhand flag, the field_5808 constant read in method_1536 becomes field_5810.
	 */
	@ModifyExpressionValue(method = "method_1536()Z", at = @At(value = "FIELD", target = "Lnet/minecraft/class_1268;field_5808:Lnet/minecraft/class_1268;"))
	private class_1268 handReplacer(class_1268 original) {
		// ATTACKER HAND HERE
		if (isOffhand()) return class_1268.field_5810;
		return original;
	}

	@Inject(method = "method_1536()Z", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_239;method_17783()Lnet/minecraft/class_239$class_240;", shift = At.Shift.BEFORE))
	private void noteAttack(CallbackInfoReturnable<Boolean> cir) {
		// Marks ATTACK whenever method_1536 reaches the method_17783 call.
		lastAct = LastAct.ATTACK;
	}

	@Redirect(method = "method_1536()Z", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_636;method_2918(Lnet/minecraft/class_1657;Lnet/minecraft/class_1297;)V"))
	private void attack(class_636 mc, class_1657 mcPlayer, class_1297 entity) {
		// Offhand hits go through PlayerAccess and send an AttackPayload with the entity id from
		// method_5628, skipped while held is true; main-hand hits keep the original call.
		if (isOffhand()) {
			if (!held) {
				((PlayerAccess) mcPlayer).dualWielding$attackOffhand(entity);
				ClientPlayNetworking.send(new AttackPayload(entity.method_5628()));
			}
		} else mc.method_2918(mcPlayer, entity);
	}

	// BLOCK STARTER
	@Redirect(method = "method_1536()Z", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_636;method_2910(Lnet/minecraft/class_2338;Lnet/minecraft/class_2350;)Z"))
	private boolean blockDestroyStarter(class_636 instance, class_2338 posBlock, class_2350 directionFacing) {
		// Offhand block starts use the MultiPlayerGameModeAccess variant; otherwise the original
		// call runs.
		if (isOffhand())
			return ((MultiPlayerGameModeAccess) instance).dualWielding$startDestroyBlock(posBlock, directionFacing);
		return instance.method_2910(posBlock, directionFacing);
	}

	@Inject(method = "method_1536()Z", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_746;method_6104(Lnet/minecraft/class_1268;)V"))
	private void notHolding(CallbackInfoReturnable<Boolean> cir) {
		// Cleared where method_1536 calls method_6104, so this swing resets held even if
		// continueMining set it.
		held = false;
	}

	@Inject(method = "method_1508()V", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_634;method_52787(Lnet/minecraft/class_2596;)V"))
	private void handleSwapper(CallbackInfo ci) {
		assert field_1724 != null;
		// When the main selected slot from method_67532 equals the offhand's selected slot,
		// doHandSwap runs before the packet is sent.
		if (field_1724.method_31548().method_67532() == ((InventoryAccess)field_1724.method_31548()).getOffSelectedSlot())
			((InventoryAccess) field_1724.method_31548()).doHandSwap();
	}

	/**
	 * ORing in field_1886 keeps this check true while that key is down, e.g. original false with
	 * field_1886 pressed yields true.
	 */
	@ModifyExpressionValue(method = "method_1508()V", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_304;method_1434()Z", ordinal = 2))
	private boolean changeStopUseItem(boolean original) {
		// only release use input when BOTH are not using some kind of input
		return original || client.field_1690.field_1886.method_1434();
	}

	@Redirect(method = "method_1508()V", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_304;method_1436()Z", ordinal = 14))
	private boolean no(class_304 instance) {
		// The ordinal-14 method_1436 check always reports false, so its original branch never
		// runs.
		return false;
	}

	@Redirect(method = "method_1508()V", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_304;method_1436()Z", ordinal = 15))
	private boolean internalHandleKeybinds(class_304 instance) {
		// Each queued field_1886 press becomes a main-hand use and each field_1904 press an
		// offhand use, both through startUseItem; returning false skips the original branch.
		if (client.field_1690.field_1886.method_1434()) {
			while (client.field_1690.field_1886.method_1436()) {

				startUseItem(class_1268.field_5808, client);

			}
		}

		if (client.field_1690.field_1904.method_1434()) {
			while (client.field_1690.field_1904.method_1436()) {

				startUseItem(class_1268.field_5810, client);

			}
		}
		return false;
	}

	@Unique
	private void startUseItem(class_1268 hand, class_310 instance) {
		// Must be set before method_1583 and cleared after, because handArray, throwE and
		// keepMining read it during that call.
		actualHand[0] = hand;
		instance.method_1583();
		actualHand[0] = null;
	}

	@ModifyExpressionValue(method = "method_1508()V", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_304;method_1434()Z", ordinal = 3))
	private boolean mainHandUse(boolean original) {
		// Forced false so the original held-use branch never runs; continueMining handles held use
		// instead.
		return false;
	} // BLOCK MAINHAND USE HERE

	@Redirect(method = "method_1508()V", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1661;method_61496(I)V"))
	private void selectedSlotSetter(class_1661 inv, int selectedSlot) {
		// With the inversion toggle on, selecting a slot moves the offhand's slot and leaves the
		// main slot alone.
		if (AmbidexterityClient.isInvertedInclToggle()) {
			((InventoryAccess)inv).setOffSelectedSlot(selectedSlot);
		} else {
			inv.method_61496(selectedSlot);
		}
	}

	@Redirect(method = "method_1508()V", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_310;method_1590(Z)V"))
	private void continueMining(class_310 instance, boolean leftClick) {
		assert field_1724 != null;
		held = true; // this redirect runs after the use-item loops
		// Both keys are read once so every branch below sees the same state.
		boolean[] keys = {client.field_1690.field_1886.method_1434(), client.field_1690.field_1904.method_1434()};
		// FOR NORMAL HOLDING
		if (
				(
						keys[0] ||
						keys[1]
				) &&
				field_1752 == 0 &&
				!field_1724.method_6115()
		) {
			// Held use repeats only when field_1752 is 0 and method_6115 is false; the main hand
			// goes before the offhand.
			if (keys[0]) startUseItem(class_1268.field_5808, instance);
			if (keys[1]) startUseItem(class_1268.field_5810, instance);
		}
		assert client.field_1761 != null;
		if (
				!(
						keys[0] ||
						keys[1]
				) ||
				lastAct == LastAct.USE
		) {
			// With no key down, or after a use, destroying stops for both hands.
			client.field_1761.method_2925();
			((MultiPlayerGameModeAccess) client.field_1761).dualWielding$stopDestroyBlock();
		} else if (keys[0]) {
			// The main hand wins when both keys are down; breaking is passed only if field_1755 is
			// null, brokeBlock is false and method_1613 is true.
			client.method_1590(client.field_1755 == null && !brokeBlock && client.field_1729.method_1613());
		} else if (keys[1]) {
			// The offhand continues under the same condition through continueOffMine.
			continueOffMine(
					client.field_1755 == null &&
							!brokeBlock &&
							client.field_1729.method_1613()
			);
		}
	}

	@Unique
	private void continueOffMine(boolean breaking) {
		boolean wasOffhand;
		assert field_1724 != null;
		// Forces the offhand flag on for the method_1590 call so the hooks below take their
		// offhand branches, then restores the previous flag.
		wasOffhand = isOffhand();
		((LivingEntityAccess) field_1724).offhand(true);
		client.method_1590(breaking);
		((LivingEntityAccess) field_1724).offhand(wasOffhand);
	}

	// missTime = 10; in continueAttack
	@Redirect(method = "method_1590(Z)V", at = @At(value = "FIELD", target = "Lnet/minecraft/class_310;field_1771:I", ordinal = 0))
	private void missTimeSET(class_310 instance, int value) {
		// Offhand writes go to secondUseCooldown, leaving field_1771 to the main hand.
		if (isOffhand()) secondUseCooldown = value;
		else instance.field_1771 = value;
	}

	// if (missTime > 0) in continueAttack
	@ModifyExpressionValue(method = "method_1590(Z)V", at = @At(value = "FIELD", target = "Lnet/minecraft/class_310;field_1771:I", ordinal = 1))
	private int missTimeGET(int original) {
		// Read side of missTimeSET, so the check uses the counter of the active hand.
		if (isOffhand()) return secondUseCooldown;
		return original;
	}

	@Redirect(method = "method_1590(Z)V", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_636;method_2902(Lnet/minecraft/class_2338;Lnet/minecraft/class_2350;)Z"))
	private boolean executeContinueDestroyBlock(class_636 instance, class_2338 posBlock, class_2350 directionFacing) {
		// Offhand continuation uses the accessor variant, otherwise the original call.
		if (isOffhand()) return ((MultiPlayerGameModeAccess) instance).dualWielding$continueDestroyBlock(posBlock, directionFacing);
		return instance.method_2902(posBlock, directionFacing);
	}

	@ModifyArg(method = "method_1590(Z)V", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_746;method_6104(Lnet/minecraft/class_1268;)V"))
	private class_1268 replaceMainHandArg(class_1268 interactionHand) {
		// The swung hand becomes field_5810 under the offhand flag.
		if (isOffhand()) return class_1268.field_5810;
		return interactionHand;
	}

	@Redirect(method = "method_1590(Z)V", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_636;method_2925()V"))
	private void stopDestroyBlock(class_636 instance) {
		// Stop calls inside method_1590 go to the stop routine of the active hand.
		if (isOffhand()) {
			((MultiPlayerGameModeAccess) instance).dualWielding$stopDestroyBlock();
		} else {
			instance.method_2925();
		}
	}

	@Unique
	private boolean isOffhand() {
		assert field_1724 != null;
		// Reads the flag that doUseHit and continueOffMine set around their calls.
		return ((LivingEntityAccess) field_1724).isOffhand();
	}

	@Unique
	private void throwE(class_1268 hand, @Nullable CallbackInfo ci) {
		// Equal hands pass, including both null; on a mismatch the callback is cancelled if given
		// and an exception is always thrown.
		if (hand != actualHand[0]) {
			if (ci != null) ci.cancel();
			throw new RuntimeException();
		}
	}
}
