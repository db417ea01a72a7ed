/*
 * Declares dualWielding$attackOffhand, which takes the entity being attacked.
 */
package eva.ambidexterity.access;

import net.minecraft.class_1297;

public interface PlayerAccess {
    void dualWielding$attackOffhand(class_1297 entity);
}
