/*
 * Declares an empty mixin on class_1703 that adds no members or injections.
 */
package eva.ambidexterity.mixin;

import net.minecraft.class_1703;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(class_1703.class)
public class AbstractContainerMenuMixin {
}
