// Stand-in for the game (Minecraft): ItemStack.
package net.minecraft;

import java.util.function.BiConsumer;
import net.minecraft.standin.Item;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(Item.AIR, 0);
    private final Item item;
    private int count;
    private boolean enchanted;

    public class_1799(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public Item getItem() {
        return method_7960() ? Item.AIR : item;
    }

    public boolean method_7960() {
        return this == field_8037 || item == Item.AIR || count <= 0;
    }

    public int method_7947() {
        return method_7960() ? 0 : count;
    }

    public void shrink(int amount) {
        count -= amount;
    }

    public class_1799 split(int amount) {
        int taken = Math.min(amount, count);
        class_1799 part = method_7972();
        part.count = taken;
        count -= taken;
        return part;
    }

    public class_1799 method_7972() {
        if (method_7960()) return field_8037;
        class_1799 copy = new class_1799(item, count);
        copy.enchanted = enchanted;
        return copy;
    }

    public class_1799 enchant() {
        enchanted = true;
        return this;
    }

    public boolean method_7942() {
        return enchanted;
    }

    public static boolean method_7984(class_1799 a, class_1799 b) {
        return a.getItem() == b.getItem();
    }

    public static boolean isSameItemSameComponents(class_1799 a, class_1799 b) {
        // Compares only the enchanted flag, where the game compares every data component.
        return method_7984(a, b) && (a.method_7960() || a.enchanted == b.enchanted);
    }

    public static boolean method_7973(class_1799 a, class_1799 b) {
        return a == b || a.method_7947() == b.method_7947() && isSameItemSameComponents(a, b);
    }

    public boolean method_57826(class_9331<?> component) {
        // True only for the map-id component on a filled map, where the game checks the stack's
        // own components.
        return component == class_9334.field_49646 && getItem() == Item.FILLED_MAP;
    }

    public class_1839 method_7976() {
        return getItem().useAnimation();
    }

    public void method_57354(class_1304 slot, BiConsumer<class_6880<class_1320>, class_1322> consumer) {
        getItem().attributeModifiers(slot, consumer);
    }

    public float getDestroySpeed(class_2680 state) {
        return getItem().destroySpeed(state);
    }

    public boolean isCorrectToolForDrops(class_2680 state) {
        return getItem().isCorrectToolForDrops(state);
    }

    // Swords break no blocks in creative mode.
    public boolean canDestroyBlock(class_1657 player) {
        return getItem() != Item.SWORD || !player.hasInfiniteMaterials();
    }

    public class_1269 use(class_1657 player, class_1268 hand) {
        return getItem().use(player, hand);
    }

    public class_1269 useOn(class_1657 player, class_1268 hand, class_3965 hit) {
        return getItem().useOn(player, this, hit);
    }

    @Override
    public String toString() {
        return method_7960() ? "empty" : count + " " + item.name().toLowerCase() + (enchanted ? " (enchanted)" : "");
    }
}
