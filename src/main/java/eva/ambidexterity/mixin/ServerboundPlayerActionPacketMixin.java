/*
 * Appends one boolean to class_2846's wire format and keeps it on the packet, read and set through
 * ServerboundPlayerActionPacketAccess. The buffer constructor reads it at TAIL and method_55988
 * writes it at TAIL, so on both sides it follows every vanilla field.
 */
package eva.ambidexterity.mixin;

import eva.ambidexterity.access.ServerboundPlayerActionPacketAccess;

import net.minecraft.class_2540;
import net.minecraft.class_2846;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_2846.class)
public class ServerboundPlayerActionPacketMixin implements ServerboundPlayerActionPacketAccess {
    @Unique
    private boolean offhanded = false;

    @Inject(method = "<init>(Lnet/minecraft/class_2540;)V", at = @At("TAIL"))
    private void readBuf(class_2540 friendlyByteBuf, CallbackInfo ci) {
        // Must stay the exact mirror of writeBuf: any change in order or type shifts every later
        // byte read from the buffer.
        offhanded = friendlyByteBuf.readBoolean();
    }

    @Inject(method = "method_55988(Lnet/minecraft/class_2540;)V", at = @At("TAIL"))
    private void writeBuf(class_2540 friendlyByteBuf, CallbackInfo ci) {
        friendlyByteBuf.method_52964(offhanded);
    }

    @Override
    @Unique
    public void setOffhanded(boolean offhanded) {
        this.offhanded = offhanded;
    }

    @Override
    @Unique
    public boolean getOffhanded() {
        return offhanded;
    }
}
