/*
 * Declares a boolean offhand flag setter and getter, plus an offhandAttributes accessor.
 */
package eva.ambidexterity.access;

import net.minecraft.class_5131;

public interface LivingEntityAccess {
    boolean offhand(boolean isOffHand);
    class_5131 offhandAttributes();
    boolean isOffhand();
}
