package eva.ambidexterity.config;

import eva.ambidexterity.access.LivingEntityAccess;
import eva.ambidexterity.config.enums.DefaultBehavior;
import eva.ambidexterity.config.enums.Handy;
import eva.ambidexterity.network.BalancePacket;

import net.minecraft.class_1268;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_5134;

/**
 * Applies the balance in force: the six values are the damage and attack-delay multipliers of
 * each Handy, in enum order.
 */
public class ConfigInterpreter {
    /**
     * DAMAGE and DELAY are also offsets within a Handy's pair: index = ordinal * 2 + kind, so
     * ordinal 1 with DELAY reads index 3.
     */
    private static final int DAMAGE = 0;
    private static final int DELAY = 1;

    /**
     * With the attack behaviour, a use press with a weapon or tool attacks instead.
     */
    public static boolean checkInversion(class_1799 stack) {
        if (AmbidexterityConfig.getDefaultBehavior() != DefaultBehavior.ATTACK) return false;
        // One-element array, because the lambda cannot assign a local.
        boolean[] weapon = {false};
        // Any attribute modifier of that type in the main-hand slot makes the stack count; one is
        // enough.
        stack.method_57354(class_1304.field_6173, (attribute, modifier) -> weapon[0] |= attribute == class_5134.field_23721);
        return weapon[0];
    }

    public static float modifyDamage(float damage, class_1657 player) {
        // Damage is judged from the main hand unless the offhand flag is set.
        return damage * multiplier(player, class_1268.field_5808, DAMAGE);
    }

    public static float modifyASpd(float delay, class_1657 player, class_1268 hand) {
        return delay * multiplier(player, hand, DELAY);
    }

    private static float multiplier(class_1657 player, class_1268 hand, int kind) {
        // While the offhand flag is set, the offhand acts whatever hand was passed.
        Handy handy = handy(player, ((LivingEntityAccess) player).isOffhand() ? class_1268.field_5810 : hand);
        BalancePacket balance = AmbidexterityConfig.getBalance();
        return switch (balance.mode()) {
            case DUAL_WIELDING_IS_BROKEN -> 1.0F;
            // Only dual wielding changes: 7 damage becomes 5.6 and a 12.5-tick delay becomes
            // 15.625.
            case PRETTY_MUCH_BALANCED -> handy != Handy.DUAL ? 1.0F : kind == DAMAGE ? 0.8F : 1.25F;
            // A custom balance needs two entries per Handy value; a shorter array throws here.
            case CUSTOM_BALANCE -> (float) balance.values()[handy.ordinal() * 2 + kind];
        };
    }

    /**
     * DUAL when both hands hold items, TWO_HAND when only the acting hand does, ONE_HAND otherwise.
     */
    private static Handy handy(class_1657 player, class_1268 acting) {
        boolean actingHolds = !player.method_5998(acting).method_7960();
        boolean otherHolds = !player.method_5998(acting == class_1268.field_5808 ? class_1268.field_5810 : class_1268.field_5808).method_7960();
        if (actingHolds && otherHolds) return Handy.DUAL;
        return actingHolds ? Handy.TWO_HAND : Handy.ONE_HAND;
    }
}
