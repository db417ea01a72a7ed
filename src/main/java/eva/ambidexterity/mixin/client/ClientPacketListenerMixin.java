package eva.ambidexterity.mixin.client;

import eva.ambidexterity.AmbidexterityClient;
import eva.ambidexterity.access.InventoryAccess;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1661;
import net.minecraft.class_634;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * The client's side of the server's pick answer: while inverted, the held slot the server names is
 * the offhand's.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_634.class)
public class ClientPacketListenerMixin {
	/**
	 * Only the selected-slot setter inside this one handler is replaced.
	 */
	@Redirect(method = "method_11135(Lnet/minecraft/class_2735;)V", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1661;method_61496(I)V"))
	private void selectedSlotSetter(class_1661 inv, int selectedSlot) {
		// Inversion is read when the answer arrives, not when the pick was asked for.
		if (AmbidexterityClient.isInvertedInclToggle()) {
			((InventoryAccess)inv).setOffSelectedSlot(selectedSlot);
		} else {
			inv.method_61496(selectedSlot);
		}
	}
}
