// Stand-in for the game (Minecraft): InventoryMenu: armour, the main inventory and the offhand slot
// (no crafting grid in the stand-in).
package net.minecraft;

public class class_1723 extends class_1703 {
    public class_1723(class_1661 inventory, boolean active, class_1657 owner) {
        for (int i = 0; i < 4; ++i) method_7621(new class_1735(inventory, 39 - i));
        addStandardInventorySlots(inventory);
        method_7621(new class_1735(inventory, 40));
    }
}
