/*
 * Drives full key presses through the client and checks the client and server copies of the player
 * and the world, so each case proves that the packets arrived as well as the local effect. Every
 * test starts from a fresh connection. Health is read from the server's target entity, and the
 * expected damage is traced from the sword or pickaxe value and the balance in force.
 */
package eva.ambidexterity;

import static eva.ambidexterity.Game.INVERT;
import static eva.ambidexterity.Game.client;
import static eva.ambidexterity.Game.hands;
import static eva.ambidexterity.Game.press;
import static eva.ambidexterity.Game.run;
import static eva.ambidexterity.Game.selectOffhand;
import static eva.ambidexterity.Game.server;
import static eva.ambidexterity.InventoryTest.offhandStrength;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eva.ambidexterity.init.ParticleInit;

import java.util.List;

import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2680;
import net.minecraft.standin.Item;
import net.minecraft.standin.Start;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Each mouse button acting for its own hand: selecting, using, attacking and mining.
 */
class HandsTest {
    @BeforeEach
    void join() {
        Game.fresh();
    }

    private static float targetHealth() {
        // Health is read on the server, where the damage is applied.
        return Start.server().target.method_6032();
    }

    @Test
    void invertedScrollAndNumberKeysMoveTheOffhandSlot() {
        // With the invert key held, the scroll moves the offhand to slot 8, where the pickaxe
        // lies.
        run("give 2 sword", "give 8 pickaxe", "key " + INVERT + " down", "tick", "scroll 0 1", "tick");
        assertEquals(8, hands(client()).getOffSelectedSlot());
        assertEquals(Item.PICKAXE, client().method_6079().getItem());
        assertEquals(8, hands(server()).getOffSelectedSlot());
        assertEquals(Item.PICKAXE, server().method_6079().getItem());
        // Number key 3 selects slot index 2, the sword, for the offhand.
        press("key.hotbar.3");
        // The extra tick lets the server take in the new selection before it is checked.
        run("tick");
        assertEquals(Item.SWORD, server().method_6079().getItem());
        // With the key released, the scroll moves the main hand to 8, and the offhand stays on 2.
        run("key " + INVERT + " up", "tick", "scroll 0 1", "tick");
        assertEquals(8, client().method_31548().method_67532());
        assertEquals(2, hands(client()).getOffSelectedSlot());
    }

    @Test
    void rightButtonUsesTheOffhandLeftButtonTheMainHand() {
        run("give 0 shield", "give 1 stone 3");
        selectOffhand(1);
        run("look block 3 64 0");
        press("key.use");
        // The stone lands at y 65, one above the block looked at, and both worlds agree.
        assertEquals(class_2680.STONE, Start.server().level.method_8320(new class_2338(3, 65, 0)));
        assertEquals(class_2680.STONE, Start.client().field_1687.method_8320(new class_2338(3, 65, 0)));
        // One of the three stones is used up.
        assertEquals(2, server().method_6079().method_7947());
        // With nothing under the crosshair, the left button uses the main-hand shield and keeps
        // using it while held.
        run("look none", "key key.attack down", "tick");
        assertTrue(client().method_6115());
        assertTrue(server().method_6115());
        run("key key.attack up", "tick");
        // Releasing the button ends the use on the server.
        assertFalse(server().method_6115());
    }

    @Test
    void anItemWithoutUseAttacksWithItsHand() {
        // Twenty ticks charge the main hand fully before the hit.
        run("give 0 pickaxe", "tick 20", "look entity");
        float health = targetHealth();
        press("key.attack");
        // A fully charged pickaxe hit with an empty offhand takes 4.
        assertEquals(health - 4, targetHealth(), 0.01F);
        // The main hand's strength drops right after its own swing.
        assertTrue(server().method_7261(0) < 0.1F);
    }

    @Test
    void rightButtonAttacksWithTheOffhandSword() {
        run("give 0 pickaxe", "give 1 sword");
        selectOffhand(1);
        run("tick 20", "look entity");
        float health = targetHealth();
        press("key.use");
        // sword damage 7, dual wielding balance 0.8
        assertEquals(health - 5.6F, targetHealth(), 0.01F);
        // Only the offhand's strength is spent; the main hand stays full at 1.
        assertTrue(offhandStrength(server()) < 0.1F);
        assertEquals(1, server().method_7261(0), 0.01F);
        assertTrue(offhandStrength(client()) < 0.1F);
        // A charged hit within the target's invulnerability frames still lands.
        press("key.attack");
        // The main pickaxe's 4, scaled by 0.8 because both hands hold items, adds 3.2.
        assertEquals(health - 5.6F - 3.2F, targetHealth(), 0.01F);
    }

    @Test
    void eachHandSweepsByItsOwnWeaponWithItsOwnParticle() {
        run("give 0 pickaxe", "give 1 sword");
        selectOffhand(1);
        run("tick 20", "look entity");
        // Earlier particles are cleared, so the list holds only those from the two hits.
        Start.server().level.particlesSent.clear();
        press("key.use");
        run("tick 20");
        press("key.attack");
        // Only the offhand sword sweeps, and it uses the mod's particle; the pickaxe hit adds
        // none.
        assertEquals(List.of(ParticleInit.OFFHAND_SWEEPING.toString()), Start.server().level.particlesSent);
        // The stacks are swapped: slot 0 is now a sword and slot 1 a pickaxe, and the offhand
        // still selects slot 1.
        run("give 0 sword", "give 1 pickaxe", "tick 20");
        Start.server().level.particlesSent.clear();
        press("key.attack");
        run("tick 20");
        press("key.use");
        // Now the main-hand sword sweeps with the particle type class_2398.field_11227, and the
        // offhand pickaxe adds nothing.
        assertEquals(List.of(class_2398.field_11227.toString()), Start.server().level.particlesSent);
    }

    @Test
    void holdingRightButtonMinesWithTheOffhandPickaxe() {
        class_2338 stone = new class_2338(1, 64, 0);
        run("give 1 pickaxe");
        selectOffhand(1);
        // After seven ticks of holding use, the stone still stands and the client is not marked as
        // destroying.
        run("look block 1 64 0", "key key.use down", "tick 7");
        assertEquals(class_2680.STONE, Start.client().field_1687.method_8320(stone));
        assertFalse(Start.client().field_1761.isDestroying());
        // The eighth tick breaks the stone, first on the client and then on the server.
        run("tick");
        assertEquals(class_2680.AIR, Start.client().field_1687.method_8320(stone));
        assertEquals(class_2680.AIR, Start.server().level.method_8320(stone));
        // The bare main hand's break keeps its own progress, and its flag when the offhand takes over;
        // releasing both buttons stops it.
        run("key key.use up", "look block 2 64 0", "key key.attack down", "tick 6");
        // After six ticks with the bare main hand, the server's recorded progress for that block
        // is 0.
        assertEquals(0, Start.server().level.destroyProgress().get(new class_2338(2, 64, 0)));
        run("key key.use down", "tick", "key key.attack up", "tick");
        assertTrue(Start.client().field_1761.isDestroying());
        run("key key.use up", "tick");
        // Once both buttons are up, the client's destroying flag clears.
        assertFalse(Start.client().field_1761.isDestroying());
    }
}
