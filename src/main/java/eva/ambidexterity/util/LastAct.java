/*
 * Three constants, ATTACK, USE and NULL, with no fields or methods; NULL is a real enum value.
 */
package eva.ambidexterity.util;

public enum LastAct {
    ATTACK,
    USE,
    NULL;
}
