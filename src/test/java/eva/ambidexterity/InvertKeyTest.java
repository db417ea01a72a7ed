/*
 * Checks that the player's hot-offhand flag, read from server(), follows the invert key, and the
 * sneak key while that key is unbound. Each press or release counts only after a tick.
 */
package eva.ambidexterity;

import static eva.ambidexterity.Game.INVERT;
import static eva.ambidexterity.Game.run;
import static eva.ambidexterity.Game.server;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eva.ambidexterity.access.ServerPlayerAccess;

import org.junit.jupiter.api.Test;

class InvertKeyTest {
    /**
     * Casts server() to the mod's access interface, so it reads the flag on the server side, not a
     * client copy.
     */
    private static boolean hot() {
        return ((ServerPlayerAccess) server()).isHotOffhand();
    }

    @Test
    void holdingTheKeyOrCrouchingInvertsOnTheServer() {
        Game.fresh();
        run("key " + INVERT + " down", "tick");
        assertTrue(hot());
        // Three more held ticks keep it set, so the flag is not a one-tick pulse.
        run("tick 3");
        assertTrue(hot());
        run("key " + INVERT + " up", "tick");
        assertFalse(hot());
        // The invert key starts unbound, so crouching inverts.
        run("key key.sneak down", "tick");
        assertTrue(hot());
        run("key key.sneak up", "tick");
        assertFalse(hot());
    }
}
