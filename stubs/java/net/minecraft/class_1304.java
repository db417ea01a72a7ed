// Stand-in for the game (Minecraft): EquipmentSlot with its index inside its group.
package net.minecraft;

public enum class_1304 {
    field_6173(0),
    field_6171(1),
    field_6166(0),
    field_6172(1),
    field_6174(2),
    field_6169(3),
    field_48824(0),
    field_55946(0);

    private final int index;

    class_1304(int index) {
        this.index = index;
    }

    public int method_32320(int base) {
        return base + index;
    }
}
