/*
 * Three constants with no fields or methods; NULL is an ordinary enum value, not a Java null
 * reference.
 */
package eva.ambidexterity.util;

public enum IsMining {
    MAIN,
    OFF,
    NULL;
}
