// Stand-in for the scroll mod (id evascrolltweaks): sideways scrolls go to its event first; the game only
// sees those that no listener used up. Applied only when the mod is loaded (fabric.addMods).
package eva.scrolltweaks.mixin;

import eva.scrolltweaks.events.PlayScrollCallback;
import net.minecraft.class_312;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(class_312.class)
public class MouseHandlerMixin {
    @ModifyVariable(method = "method_1598(JDD)V", at = @At("HEAD"), argsOnly = true, ordinal = 0)
    private double sideways(double xOffset) {
        if ((int) xOffset == 0) return xOffset;
        return PlayScrollCallback.SCROLL_EVENT.invoker().onScroll(new PlayScrollCallback.ScrollAmount((int) xOffset)) ? 0 : xOffset;
    }
}
