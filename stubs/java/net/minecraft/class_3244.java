// Stand-in for the game (Minecraft): ServerGamePacketListenerImpl, the server's end of the player's connection.
package net.minecraft;

public class class_3244 implements class_2792 {
    public class_3222 field_14140;
    public final class_634 client;

    public class_3244(class_3222 player, class_634 client) {
        this.field_14140 = player;
        this.client = client;
        player.connection = this;
    }

    @Override
    public void method_12066(class_2846 packet) {
        class_2338 pos = packet.method_12362();
        class_2846.class_2847 action = packet.method_12363();
        switch (action) {
            case SWAP_ITEM_WITH_OFFHAND:
                if (!this.field_14140.method_7325()) {
                    class_1799 itemStack = this.field_14140.method_5998(class_1268.field_5810);
                    this.field_14140.method_6122(class_1268.field_5810, this.field_14140.method_5998(class_1268.field_5808));
                    this.field_14140.method_6122(class_1268.field_5808, itemStack);
                    this.field_14140.method_6021();
                }
                return;
            case DROP_ITEM:
                if (!this.field_14140.method_7325()) this.field_14140.drop(false);
                return;
            case DROP_ALL_ITEMS:
                if (!this.field_14140.method_7325()) this.field_14140.drop(true);
                return;
            case RELEASE_USE_ITEM:
                // Only stops using, where the game first releases the item, so a bow or similar
                // item would act on release.
                this.field_14140.method_6021();
                return;
            case START_DESTROY_BLOCK:
            case field_12971:
            case STOP_DESTROY_BLOCK:
                this.field_14140.field_13974.method_14263(pos, action, packet.method_12360(), this.field_14140.method_51469().method_31600(), packet.method_42079());
                this.method_41255(packet.method_42079());
                return;
            default:
                throw new IllegalArgumentException("Invalid player action");
        }
    }

    @Override
    public void method_12056(class_2868 packet) {
        if (packet.method_12442() >= 0 && packet.method_12442() < class_1661.method_7368()) {
            if (this.field_14140.method_31548().method_67532() != packet.method_12442() && this.field_14140.getUsedItemHand() == class_1268.field_5808) {
                this.field_14140.method_6021();
            }
            this.field_14140.method_31548().method_61496(packet.method_12442());
        }
    }

    // Block changes reach the client's level directly, so its predictions wait for no acknowledgement.
    public void method_41255(int sequence) {
    }

    public void handleUseItem(class_1268 hand, int sequence) {
        this.method_41255(sequence);
        class_1269 result = this.field_14140.field_13974.useItem(this.field_14140, this.field_14140.method_5998(hand), hand);
        if (result instanceof class_1269.class_9860 success && success.comp_2909() == class_1269.class_9861.SERVER) this.field_14140.method_6104(hand);
    }

    public void handleUseItemOn(class_1268 hand, class_3965 hit, int sequence) {
        this.method_41255(sequence);
        // No reach or height check is made here before using, unlike the game.
        class_1269 result = this.field_14140.field_13974.method_14262(this.field_14140, this.field_14140.method_51469(), this.field_14140.method_5998(hand), hand, hit);
        if (result instanceof class_1269.class_9860 success && success.comp_2909() == class_1269.class_9861.SERVER) this.field_14140.method_6104(hand);
    }

    public void handleAttack(int entityId) {
        class_1297 target = this.field_14140.method_51469().method_8469(entityId);
        // Any entity found is attacked; the game also checks reach and refuses invalid targets
        // such as the player itself.
        if (target != null) this.field_14140.method_7324(target);
    }

    public void handlePickItemFromBlock(class_2338 pos) {
        class_1799 stack = this.field_14140.method_51469().method_8320(pos).cloneItemStack();
        if (!stack.method_7960()) this.method_65098(stack);
    }

    private void method_65098(class_1799 stack) {
        class_1661 inventory = this.field_14140.method_31548();
        int i = inventory.method_7395(stack);
        if (i != -1) {
            if (class_1661.method_7380(i)) inventory.method_61496(i);
            else inventory.method_7365(i);
        } else if (this.field_14140.hasInfiniteMaterials()) {
            inventory.method_65126(stack);
        }
        this.client.method_11135(new class_2735(inventory.method_67532()));
        this.field_14140.syncInventory();
    }
}
