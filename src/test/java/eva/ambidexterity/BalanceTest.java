/*
 * Checks how the balance in force scales the player's damage and attack delay, and where that
 * balance comes from: the server on joining, the local file after leaving, or one handed in
 * directly. The helpers feed 1.0 through ConfigInterpreter, so each result is the bare multiplier.
 * Dropping any received balance after each test keeps it out of the next one.
 */
package eva.ambidexterity;

import static eva.ambidexterity.Game.client;
import static eva.ambidexterity.Game.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eva.ambidexterity.access.LivingEntityAccess;
import eva.ambidexterity.config.AmbidexterityConfig;
import eva.ambidexterity.config.ConfigInterpreter;
import eva.ambidexterity.config.enums.BalanceMode;
import eva.ambidexterity.network.BalancePacket;

import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.standin.Item;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class BalanceTest {
    @AfterEach
    void dropReceivedBalance() {
        AmbidexterityConfig.disconnect();
    }

    private static float damage() {
        // damage always asks about the main hand, so only the offhand flag decides which hand is
        // judged.
        return ConfigInterpreter.modifyDamage(1.0F, client());
    }

    private static float delay(class_1268 hand) {
        return ConfigInterpreter.modifyASpd(1.0F, client(), hand);
    }

    @Test
    void joiningReceivesTheServersBalanceAndLeavingDropsIt() {
        Game.fresh();
        // Only a custom balance carries its values; the received one has none.
        assertEquals(BalanceMode.PRETTY_MUCH_BALANCED, AmbidexterityConfig.getBalance().mode());
        assertEquals(0.0, AmbidexterityConfig.getBalance().values()[0]);
        run("leave");
        // After leaving, the local balance is back, with its default custom values of 1.0.
        assertEquals(1.0, AmbidexterityConfig.getBalance().values()[0]);
        // Rejoining leaves the connection as fresh set it up.
        run("join");
    }

    @Test
    void balanceRules() {
        Game.fresh();
        // Local PRETTY_MUCH_BALANCED: only dual wielding is changed.
        assertEquals(1.0F, damage());
        // A sword in the main hand alone is TWO_HAND, and this mode leaves that at 1. For the
        // offhand delay, the empty offhand acts, which makes it ONE_HAND, also 1.
        run("give 0 sword", "tick");
        assertEquals(1.0F, damage());
        assertEquals(1.0F, delay(class_1268.field_5810));
        Game.selectOffhand(1);
        run("give 1 sword", "tick");
        // Both hands now hold swords, so this is DUAL: damage 0.8 and delay 1.25.
        assertEquals(0.8F, damage());
        assertEquals(1.25F, delay(class_1268.field_5808));
        // A received balance is in force over the local one until disconnect.
        AmbidexterityConfig.onBalanceReceived(new BalancePacket(BalanceMode.CUSTOM_BALANCE, new double[] {2, 3, 4, 5, 6, 7}));
        // The index is ordinal*2 + kind. DUAL main-hand damage reads index 0, which is 2, and
        // delay reads index 1, which is 3, so DUAL has ordinal 0.
        assertEquals(2.0F, damage());
        assertEquals(3.0F, delay(class_1268.field_5808));
        Game.selectOffhand(2);
        ((LivingEntityAccess) client()).offhand(true);
        // The empty offhand acts while the main hand holds a sword, so this is ONE_HAND. The value
        // 4 is at index 2, so ONE_HAND has ordinal 1.
        assertEquals(4.0F, damage(), "the empty offhand acts");
        ((LivingEntityAccess) client()).offhand(false);
        // The main hand holds a sword and the offhand is empty, so this is TWO_HAND. The value 7
        // is at index 5 (2*2 + 1), so TWO_HAND has ordinal 2.
        assertEquals(7.0F, delay(class_1268.field_5808), "only the main hand holds an item");
        // This mode returns 1 in every case and never reads values, so the packet needs none.
        AmbidexterityConfig.onBalanceReceived(new BalancePacket(BalanceMode.DUAL_WIELDING_IS_BROKEN));
        Game.selectOffhand(1);
        assertEquals(1.0F, damage());
        AmbidexterityConfig.disconnect();
        // With the received balance dropped, the local dual damage of 0.8 returns, because offhand
        // slot 1 again holds a sword.
        assertEquals(0.8F, damage());
    }

    @Test
    void useAttacksOnlyWithTheAttackBehaviourAndAWeapon() {
        // With the default USE behaviour, checkInversion returns false before it looks at the
        // item.
        assertFalse(ConfigInterpreter.checkInversion(new class_1799(Item.SWORD, 1)));
    }
}
