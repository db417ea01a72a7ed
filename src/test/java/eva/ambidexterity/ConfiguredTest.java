/*
 * Drives the game against the configured file and checks that each setting takes effect. The
 * invert key toggles the server's hot-hand flag instead of holding it, and sideways scrolling
 * moves the offhand selection. The custom balance scales a dual-wielded hit and its recharge, and
 * the attack behaviour turns a weapon's use into an attack.
 */
package eva.ambidexterity;

import static eva.ambidexterity.Game.INVERT;
import static eva.ambidexterity.Game.client;
import static eva.ambidexterity.Game.hands;
import static eva.ambidexterity.Game.press;
import static eva.ambidexterity.Game.run;
import static eva.ambidexterity.Game.server;
import static eva.ambidexterity.InventoryTest.offhandStrength;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eva.ambidexterity.access.ServerPlayerAccess;
import eva.ambidexterity.config.ConfigInterpreter;

import net.minecraft.class_1799;
import net.minecraft.standin.Item;
import net.minecraft.standin.Start;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Run with the scroll mod loaded and src/test/configured/config/ambidexterity.json: toggle mode, the
 * attack behaviour and a custom balance.
 */
class ConfiguredTest {
    @BeforeEach
    void join() {
        Game.fresh();
    }

    private static boolean hot() {
        // This reads the server player's flag, so each check also proves that the hot-hand packet
        // arrived.
        return ((ServerPlayerAccess) server()).isHotOffhand();
    }

    @Test
    void invertKeyToggles() {
        run("key " + INVERT + " down", "tick");
        assertTrue(hot());
        // Holding the key for several ticks and then releasing it leaves the flag on, because
        // release does not clear it in toggle mode.
        run("tick 3", "key " + INVERT + " up", "tick");
        assertTrue(hot());
        // A second full press turns it off.
        press(INVERT);
        assertFalse(hot());
    }

    @Test
    void scrollModSidewaysScrollMovesTheOffhandAndVerticalTheMainHand() {
        run("scroll 1 0", "tick");
        // A sideways scroll moves only the offhand selection, here to slot 8 on both sides, and
        // the main selection stays at 0.
        assertEquals(8, hands(client()).getOffSelectedSlot());
        assertEquals(8, hands(server()).getOffSelectedSlot());
        assertEquals(0, client().method_31548().method_67532());
        press(INVERT);
        // While inverted, a vertical scroll still moves the main hand, from 0 to 1, and leaves the
        // offhand at 8.
        run("scroll 0 -1", "tick");
        assertEquals(8, hands(client()).getOffSelectedSlot());
        assertEquals(1, client().method_31548().method_67532());
        // Toggling inversion back off stops it from carrying into the next step, because the key
        // release in fresh does not undo a toggle.
        press(INVERT);
    }

    @Test
    void customBalanceFromTheConfigFileScalesDualWielding() {
        run("give 0 sword", "give 1 sword");
        // Toggle on, press 2, toggle off: this selects offhand slot 1, so both hands hold swords
        // and the hit counts as DUAL.
        press(INVERT);
        press("key.hotbar.2");
        press(INVERT);
        // 25 ticks is the full dual delay of 12.5 times 2.0, so the offhand swings at full
        // strength.
        run("tick 25", "look entity");
        float health = Start.server().target.method_6032();
        press("key.use");
        // sword damage 7, custom dual damage 0.5
        assertEquals(health - 3.5F, Start.server().target.method_6032(), 0.01F);
        // sword delay 12.5 ticks, custom dual delay 2.0
        run("tick 10");
        // One tick from the press plus ten more makes 11 of the 25 ticks.
        assertEquals(11 / 25.0F, offhandStrength(server()), 0.01F);
    }

    @Test
    void attackBehaviourMakesWeaponsAttack() {
        // The sword's main-hand modifiers include the attribute that checkInversion looks for, and
        // the stone's do not.
        assertTrue(ConfigInterpreter.checkInversion(new class_1799(Item.SWORD, 1)));
        assertFalse(ConfigInterpreter.checkInversion(new class_1799(Item.STONE, 1)));
    }
}
