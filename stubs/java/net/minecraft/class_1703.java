// Stand-in for the game (Minecraft): AbstractContainerMenu, the slots a menu shows.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_1703 {
    public final List<class_1735> slots = new ArrayList<>();

    public class_1735 method_7621(class_1735 slot) {
        slots.add(slot);
        return slot;
    }

    protected void addStandardInventorySlots(class_1263 container) {
        for (int i = 9; i < 36; ++i) method_7621(new class_1735(container, i));
        for (int i = 0; i < 9; ++i) method_7621(new class_1735(container, i));
    }
}
