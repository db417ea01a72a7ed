// Stand-in for the game (Minecraft): LivingEntity: equipment, attributes, health with invulnerability
// frames, swinging and using items.
package net.minecraft;

public abstract class class_1309 extends class_1297 {
    protected int field_6273;
    protected final class_10630 equipment;
    private final class_5131 attributes = new class_5131();
    private class_1799 lastHandItem = class_1799.field_8037;
    private class_1799 useItem = class_1799.field_8037;
    private class_1268 usedHand = class_1268.field_5808;
    private float health = 20.0F;
    private float lastHurt;

    protected class_1309(class_1937 level) {
        super(level);
        this.equipment = createEquipment();
    }

    protected class_10630 createEquipment() {
        return new class_10630();
    }

    public class_5131 method_6127() {
        return attributes;
    }

    public double method_45325(class_6880<class_1320> attribute) {
        return attributes.method_26852(attribute);
    }

    public class_1324 method_5996(class_6880<class_1320> attribute) {
        return attributes.method_45329(attribute);
    }

    public class_1799 method_6118(class_1304 slot) {
        return equipment.method_66659(slot);
    }

    public void method_5673(class_1304 slot, class_1799 stack) {
        equipment.method_66660(slot, stack);
    }

    public class_1799 method_6047() {
        return method_6118(class_1304.field_6173);
    }

    public class_1799 method_6079() {
        return method_6118(class_1304.field_6171);
    }

    public class_1799 method_59958() {
        return method_6047();
    }

    public class_1799 method_5998(class_1268 hand) {
        return hand == class_1268.field_5808 ? method_6047() : method_6079();
    }

    public void method_6122(class_1268 hand, class_1799 stack) {
        method_5673(hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171, stack);
    }

    public float method_6032() {
        return health;
    }

    @Override
    public boolean hurt(class_1657 attacker, float amount) {
        if (level.isClientSide()) return true;
        if (field_6008 > 10) {
            if (amount <= lastHurt) return false;
            health -= amount - lastHurt;
        } else {
            field_6008 = 20;
            // Health drops by the raw amount, with none of the armour or other reductions the game
            // applies.
            health -= amount;
        }
        lastHurt = amount;
        return true;
    }

    // The stand-in draws no swing animation.
    public void method_6104(class_1268 hand) {
    }

    public void startUsingItem(class_1268 hand) {
        useItem = method_5998(hand);
        usedHand = hand;
    }

    public boolean method_6115() {
        return !useItem.method_7960();
    }

    public class_1268 getUsedItemHand() {
        return usedHand;
    }

    public void method_6021() {
        useItem = class_1799.field_8037;
    }

    @Override
    public void method_5773() {
        if (field_6008 > 0) --field_6008;
        if (method_6115() && method_5998(usedHand) != useItem) method_6021();
        // Only the main hand's modifiers are swapped here, where the game updates every equipment
        // slot.
        class_1799 handItem = method_6047();
        if (!class_1799.method_7973(lastHandItem, handItem)) {
            lastHandItem.method_57354(class_1304.field_6173, (attribute, modifier) -> attributes.method_45329(attribute).method_6200(modifier.id()));
            handItem.method_57354(class_1304.field_6173, (attribute, modifier) -> attributes.method_45329(attribute).method_26835(modifier));
            lastHandItem = handItem.method_7972();
        }
    }
}
