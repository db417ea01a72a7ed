package eva.ambidexterity;

import static org.junit.jupiter.api.Assertions.assertNull;

import eva.ambidexterity.access.InventoryAccess;

import net.minecraft.class_1657;
import net.minecraft.class_3222;
import net.minecraft.class_746;
import net.minecraft.standin.Start;

/**
 * Drives the game through the start's commands, as a player would.
 */
final class Game {
    /**
     * The name by which the start's key command finds the invert key.
     */
    static final String INVERT = "Ambidextrous Invert Key";

    /** A fresh connection: new players with empty inventories, nothing under the crosshair. */
    static void fresh() {
        Start.boot();
        // Keys are released first so no held or toggled state carries over; leave and join give
        // new players and a fresh received balance.
        run("key " + INVERT + " up", "key key.sneak up", "tick", "leave", "join", "look none");
    }

    static void run(String... commands) {
        // Start.run answers null on success; anything else fails, named by the command.
        for (String command : commands) assertNull(Start.run(command), command);
    }

    /** Presses a key for one tick, then lets it go. */
    static void press(String key) {
        run("key " + key + " down", "tick", "key " + key + " up");
    }

    /** Selects the offhand's hotbar slot with the invert key held and a number key. */
    static void selectOffhand(int slot) {
        run("key " + INVERT + " down", "tick");
        // Number keys count from 1: slot 0 is key.hotbar.1.
        press("key.hotbar." + (slot + 1));
        run("key " + INVERT + " up", "tick");
    }

    static class_746 client() {
        return Start.client().field_1724;
    }

    static class_3222 server() {
        return Start.server().player;
    }

    static InventoryAccess hands(class_1657 player) {
        return (InventoryAccess) player.method_31548();
    }
}
