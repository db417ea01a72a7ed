/*
 * Declares an offhand attack on an entity, an isHotOffhand query and a setOffhand setter.
 */
package eva.ambidexterity.access;

import net.minecraft.class_1297;

public interface ServerPlayerAccess {
    void dualWielding$attackOffhand(class_1297 entity);

    boolean isHotOffhand();

    void setOffhand(boolean offhand);
}
