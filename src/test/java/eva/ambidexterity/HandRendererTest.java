/*
 * Checks the first-person hand rendering. The offhand's equip height tracks its own attack
 * strength, a map is drawn with the arm of the hand that holds it, and a change of the main slot
 * replays the main hand's equip animation.
 */
package eva.ambidexterity;

import static eva.ambidexterity.Game.press;
import static eva.ambidexterity.Game.run;
import static eva.ambidexterity.Game.selectOffhand;
import static eva.ambidexterity.InventoryTest.offhandStrength;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.class_759;
import net.minecraft.standin.Start;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class HandRendererTest {
    private class_759 renderer;

    @BeforeEach
    void join() {
        Game.fresh();
        // The renderer is read after fresh, so each test sees the current client's renderer.
        renderer = Start.client().itemInHandRenderer;
    }

    @Test
    void offhandEquipHeightFollowsItsAttackStrength() {
        run("give 1 sword");
        selectOffhand(1);
        // Five ticks into the recharge that the slot change started, the strength is partway; the
        // check below bounds it between 0.2 and 0.8.
        run("tick 5");
        // The renderer reads the strength one tick ahead.
        float strength = offhandStrength(Game.client(), 1.0F);
        assertTrue(strength > 0.2F && strength < 0.8F);
        // The height is the strength cubed; for example, a strength of 0.5 gives 0.125.
        assertEquals(Math.pow(strength, 3), renderer.offHandHeight, 0.001);
    }

    @Test
    void mapsAreDrawnForEitherHandWithItsArm() {
        run("give 1 filled_map");
        selectOffhand(1);
        // Ten ticks let the equip animation settle before the draw calls are compared.
        run("tick 10");
        assertEquals(List.of("main hand, right arm: nothing", "two-handed map: 1 filled_map", "offhand, left arm: map in both hands"), renderer.drawn);
    }

    @Test
    void slotChangeReplaysTheEquipAnimation() {
        run("give 0 sword", "give 1 sword", "tick 20");
        // Twenty ticks let the equip animation finish at full height 1.
        assertEquals(1, renderer.mainHandHeight, 0.01F);
        press("key.hotbar.2");
        // Both slots hold a sword, yet the slot change alone restarts the animation, and the hand
        // dips below 0.7.
        assertTrue(renderer.mainHandHeight < 0.7F);
        run("tick 10");
        assertEquals(1, renderer.mainHandHeight, 0.01F);
    }
}
