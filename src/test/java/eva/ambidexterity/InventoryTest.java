/*
 * Checks the offhand's separate hotbar selection against the inventory's jobs on both sides:
 * swapping hands, dropping, picking a block, the slot layout, the offhand's own attack-strength
 * ticker and the selection rules. offhandStrength is shared with the other tests. It reads the
 * player's attack strength with the offhand flag set, so the game's own strength calculation
 * answers for the offhand, and then restores the earlier flag.
 */
package eva.ambidexterity;

import static eva.ambidexterity.Game.client;
import static eva.ambidexterity.Game.hands;
import static eva.ambidexterity.Game.press;
import static eva.ambidexterity.Game.run;
import static eva.ambidexterity.Game.selectOffhand;
import static eva.ambidexterity.Game.server;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eva.ambidexterity.access.InventoryAccess;
import eva.ambidexterity.access.LivingEntityAccess;

import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1304;
import net.minecraft.class_1661;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.standin.Item;
import net.minecraft.standin.Start;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The offhand's own selection in the inventory, on the server's side of the jobs.
 */
class InventoryTest {
    @BeforeEach
    void join() {
        Game.fresh();
    }

    private static Item item(class_1799 stack) {
        return stack.getItem();
    }

    @Test
    void swapHandsDetachesASharedSlotOtherwiseTradesTheStacks() {
        run("give 0 sword");
        // Both hands start on slot 0, so the swap cannot trade stacks within one slot and moves
        // the sword away from the main hand.
        press("key.swapOffhand");
        for (class_1657 player : new class_1657[] {client(), server()}) {
            assertEquals(Item.AIR, item(player.method_6047()));
            assertEquals(Item.SWORD, item(player.method_6079()));
        }
        run("give 1 stone");
        press("key.swapOffhand");
        selectOffhand(1);
        // With the offhand on its own slot 1, the swap trades the two stacks, leaving the stone in
        // the main hand and the sword in the offhand.
        press("key.swapOffhand");
        run("tick");
        for (class_1657 player : new class_1657[] {client(), server()}) {
            assertEquals(Item.STONE, item(player.method_6047()));
            assertEquals(Item.SWORD, item(player.method_6079()));
        }
    }

    @Test
    void dropKeyDropsFromTheOffhandWhileInverted() {
        run("give 0 sword", "give 1 stone 5");
        selectOffhand(1);
        run("key " + Game.INVERT + " down", "tick");
        // While inverted, the drop key takes one stone from the offhand's slot 1, leaving 4 of the
        // 5.
        press("key.drop");
        run("key " + Game.INVERT + " up", "tick");
        assertEquals(4, server().method_31548().getItem(1).method_7947());
        assertEquals(4, client().method_31548().getItem(1).method_7947());
        // The main hand's sword in slot 0 is untouched.
        assertEquals(1, server().method_31548().getItem(0).method_7947());
        // Exactly one stone reaches the world.
        assertEquals("[1 stone]", Start.server().level.dropped.toString());
    }

    @Test
    void pickBlockFetchesIntoTheOffhandWhileInverted() {
        // The stone sits in slot 20, outside the hotbar, and the offhand is set to slot 3.
        run("give 0 sword", "give 20 stone", "look block 2 64 0");
        selectOffhand(3);
        run("key " + Game.INVERT + " down", "tick");
        press("key.pickItem");
        run("key " + Game.INVERT + " up", "tick");
        for (class_1657 player : List.of(client(), server())) {
            assertEquals(Item.STONE, item(player.method_6079()));
            assertEquals(3, hands(player).getOffSelectedSlot());
            assertEquals(Item.SWORD, item(player.method_6047()));
            // The main selection and its sword stay as they were.
            assertEquals(0, player.method_31548().method_67532());
        }
        // The picked stack has left slot 20.
        assertTrue(server().method_31548().getItem(20).method_7960());
        // Sharing the empty main slot, the offhand fetches into the next free slot, not the main hand's.
        Game.fresh();
        // Both selections are on the empty slot 0, and slot 1 holds a sword.
        run("give 1 sword", "give 20 stone", "look block 2 64 0", "key " + Game.INVERT + " down", "tick");
        press("key.pickItem");
        for (class_1657 player : List.of(client(), server())) {
            assertEquals(Item.STONE, item(player.method_6079()));
            assertEquals(Item.AIR, item(player.method_6047()));
        }
    }

    @Test
    void inventoryHas36MainSlotsThenEquipmentAndTheMenuNoOffhandSlot() {
        class_1661 inventory = client().method_31548();
        // 43 is 36 main slots plus seven equipment entries at indices 36 to 42.
        assertEquals(43, inventory.getContainerSize());
        assertEquals(class_1304.field_6166, class_1661.field_56551.get(36));
        assertEquals(class_1304.field_6169, class_1661.field_56551.get(39));
        assertEquals(class_1304.field_6171, class_1661.field_56551.get(40));
        assertEquals(class_1304.field_48824, class_1661.field_56551.get(41));
        assertEquals(class_1304.field_55946, class_1661.field_56551.get(42));
        // No menu slot points at index 40, and the menu has 40 slots in all.
        assertTrue(client().inventoryMenu.slots.stream().noneMatch(slot -> slot.index() == 40));
        assertEquals(40, client().inventoryMenu.slots.size());
    }

    @Test
    void offhandTickerAdvancesAndResetsOnItsSwingAndItemChange() {
        // Swords in both slots and 20 ticks leave everything charged before the offhand changes
        // item.
        run("give 0 sword", "give 1 sword", "tick 20");
        selectOffhand(1);
        // Moving the offhand to slot 1 brings a different stack, so its strength restarts from 0.
        assertEquals(0, offhandStrength(server()), 0.01F);
        run("tick 5");
        // dual wielding: the balance lengthens the delay to 12.5 * 1.25 ticks
        assertEquals(5 / 15.625F, offhandStrength(server()), 0.01F);
        // An offhand swing resets only the offhand ticker: its strength goes to 0 while the main
        // hand stays at 1.
        server().method_6104(class_1268.field_5810);
        assertEquals(0, offhandStrength(server()), 0.01F);
        assertEquals(1, server().method_7261(0), 0.01F);
    }

    static float offhandStrength(class_1657 player) {
        // A partial tick of 0 reads the strength at the current tick, without looking ahead.
        return offhandStrength(player, 0.0F);
    }

    static float offhandStrength(class_1657 player, float partialTicks) {
        // offhand returns the earlier flag, so a caller that already had the offhand acting keeps
        // it after this read.
        boolean was = ((LivingEntityAccess) player).offhand(true);
        float strength = player.method_7261(partialTicks);
        ((LivingEntityAccess) player).offhand(was);
        return strength;
    }

    @Test
    void selectionRules() {
        // These calls work on the server player's inventory directly, with no packets.
        InventoryAccess hands = hands(server());
        class_1661 inventory = server().method_31548();
        // The offhand selection accepts hotbar slots 0 to 8, and 9 throws
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> hands.setOffSelectedSlot(9));
        hands.setOffSelectedSlot(3);
        inventory.method_61496(3);
        // The main hand may take the offhand's slot: both then share slot 3, which is empty.
        assertEquals(3, inventory.method_67532());
        assertTrue(inventory.method_7391().method_7960());
        hands.setOffSelectedSlot(7);
        for (int slot = 0; slot < 9; ++slot) inventory.setItem(slot, new class_1799(Item.SWORD, 1).enchant());
        inventory.setItem(0, class_1799.field_8037);
        // With every hotbar slot holding an enchanted sword except the empty slot 0, the suitable
        // slot is that empty one.
        assertEquals(0, hands.getOffSuitableHotbarSlot());
        inventory.setItem(0, new class_1799(Item.SWORD, 1).enchant());
        inventory.setItem(2, new class_1799(Item.SWORD, 1));
        // Once slot 0 is filled again, slot 2's plain sword is chosen over the enchanted ones.
        assertEquals(2, hands.getOffSuitableHotbarSlot());
    }
}
