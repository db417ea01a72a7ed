/*
 * Enumerates three balance mode choices as plain constants without fields.
 */
package eva.ambidexterity.config.enums;

public enum BalanceMode {
    DUAL_WIELDING_IS_BROKEN,
    PRETTY_MUCH_BALANCED,
    CUSTOM_BALANCE
}
