/*
 * Declares a second, offhand hotbar selection: its slot and item, picking or adding into it, hand
 * swapping, a change flag and sideways-scroll handling.
 */
package eva.ambidexterity.access;

import net.minecraft.class_1799;

public interface InventoryAccess {
    int getOffSelectedSlot();

    void setOffSelectedSlot(int slot);

    class_1799 getOffSelectedItem();

    class_1799 setOffSelectedItem(class_1799 itemStack);

    void pickOffSlot(int index);

    void addAndPickOffItem(class_1799 itemStack);

    int getOffSuitableHotbarSlot();

    void doHandSwap();

    boolean isSlotChanged();

    void handleSideScroll(int x);
}
