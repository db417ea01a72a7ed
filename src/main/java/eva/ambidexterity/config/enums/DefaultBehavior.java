/*
 * Enumerates two default behaviors, USE and ATTACK, without fields.
 */
package eva.ambidexterity.config.enums;

public enum DefaultBehavior {
    USE,
    ATTACK
}
