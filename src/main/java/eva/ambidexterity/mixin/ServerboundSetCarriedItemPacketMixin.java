/*
 * Gives class_2868 an extra boolean carried on the wire, reachable through
 * ServerboundSetCarriedItemPacketAccess and false until set. Reading in the buffer constructor and
 * writing in method_55996 both happen at TAIL, after the vanilla fields.
 */
package eva.ambidexterity.mixin;

import eva.ambidexterity.access.ServerboundSetCarriedItemPacketAccess;

import net.minecraft.class_2540;
import net.minecraft.class_2868;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_2868.class)
public class ServerboundSetCarriedItemPacketMixin implements ServerboundSetCarriedItemPacketAccess {
    /**
     * Packets built without a buffer keep false unless setOffhanded is called before the packet is
     * written.
     */
    @Unique
    private boolean offhanded = false;

    @Inject(method = "<init>(Lnet/minecraft/class_2540;)V", at = @At("TAIL"))
    private void readBuf(class_2540 friendlyByteBuf, CallbackInfo ci) {
        offhanded = friendlyByteBuf.readBoolean();
    }

    @Inject(method = "method_55996(Lnet/minecraft/class_2540;)V", at = @At("TAIL"))
    private void writeBuf(class_2540 friendlyByteBuf, CallbackInfo ci) {
        // Writes after the vanilla data, matching where readBuf expects it.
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
