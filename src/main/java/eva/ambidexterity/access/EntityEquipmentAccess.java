/*
 * Declares an offhand flag; EntityEquipmentMixin's setter returns the previous value.
 */
package eva.ambidexterity.access;

public interface EntityEquipmentAccess {
    boolean offhand(boolean isOffHand);
    boolean isOffhand();
}
