/*
 * Exposes a generated setter for class_1309's field_6273 so other code can overwrite it directly.
 */
package eva.ambidexterity.mixin.access;

import net.minecraft.class_1309;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_1309.class)
public interface LivingEntityAccessor {
    @Accessor("field_6273")
    void setAttackStrengthTicker(int amount);
}
