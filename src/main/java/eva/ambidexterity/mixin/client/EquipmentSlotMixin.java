/*
 * Targets class_1304 but declares no members, so it alters nothing.
 */
package eva.ambidexterity.mixin.client;

import net.minecraft.class_1304;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(class_1304.class)
public class EquipmentSlotMixin {
}
