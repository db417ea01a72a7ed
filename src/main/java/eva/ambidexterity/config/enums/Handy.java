/*
 * Enumerates three hand modes: DUAL, ONE_HAND and TWO_HAND, without fields.
 */
package eva.ambidexterity.config.enums;

public enum Handy {
    DUAL,
    ONE_HAND,
    TWO_HAND
}
