// Stand-in for the game (Minecraft): Minecraft, the client: its tick, key handling, attacking and using.
package net.minecraft;

import java.util.List;
import net.minecraft.standin.EntityHitResult;

public class class_310 {
    private static class_310 instance;
    public final class_315 field_1690 = new class_315();
    public final class_312 field_1729 = new class_312(this);
    public final class_759 itemInHandRenderer = new class_759(this);
    public class_746 field_1724;
    public class_638 field_1687;
    public class_636 field_1761;
    public class_437 field_1755;
    public class_239 field_1765 = class_239.MISS;
    public int field_1771;
    private int field_1752;

    public class_310() {
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    // The client runs on one thread with the integrated server, so a task runs at once.
    public void execute(Runnable task) {
        task.run();
    }

    public class_634 method_1562() {
        return this.field_1724 == null ? null : this.field_1724.connection;
    }

    public void method_1574() {
        if (this.field_1752 > 0) --this.field_1752;
        if (this.field_1687 == null) return;
        this.field_1761.tick();
        this.method_1508();
        if (this.field_1771 > 0) --this.field_1771;
        for (class_1297 entity : List.copyOf(this.field_1687.entities())) entity.method_5773();
        this.itemInHandRenderer.method_3220();
        this.itemInHandRenderer.renderHands();
    }

    public void method_1508() {
        // The camera, screens and chat are not part of the stand-in: their keys do nothing.
        while (this.field_1690.keyTogglePerspective.method_1436()) {
        }
        while (this.field_1690.keySmoothCamera.method_1436()) {
        }
        for (int i = 0; i < 9; ++i) {
            boolean save = this.field_1690.keySaveHotbarActivator.method_1434();
            boolean load = this.field_1690.keyLoadHotbarActivator.method_1434();
            if (this.field_1690.keyHotbarSlots[i].method_1436()) {
                // Saved hotbars are loaded and saved in creative mode only.
                if (!this.field_1724.method_7325() && !(this.field_1724.hasInfiniteMaterials() && (load || save))) {
                    this.field_1724.method_31548().method_61496(i);
                }
            }
        }
        while (this.field_1690.keySocialInteractions.method_1436()) {
        }
        while (this.field_1690.keyInventory.method_1436()) {
        }
        while (this.field_1690.keyAdvancements.method_1436()) {
        }
        while (this.field_1690.keySwapOffhand.method_1436()) {
            if (!this.field_1724.method_7325()) {
                this.method_1562().method_52787(new class_2846(class_2846.class_2847.SWAP_ITEM_WITH_OFFHAND, class_2338.ZERO, class_2350.DOWN));
            }
        }
        while (this.field_1690.keyDrop.method_1436()) {
            // Always drops one item; the game drops the whole stack while Control is held.
            if (!this.field_1724.method_7325() && this.field_1724.drop(false)) this.field_1724.method_6104(class_1268.field_5808);
        }
        while (this.field_1690.keyChat.method_1436()) {
        }
        while (this.field_1690.keySpectatorOutlines.method_1436()) {
        }
        if (this.field_1755 == null && this.field_1690.keyCommand.method_1436()) {
        }
        boolean attacked = false;
        if (this.field_1724.method_6115()) {
            if (!this.field_1690.field_1904.method_1434()) this.field_1761.releaseUsingItem(this.field_1724);
            while (this.field_1690.field_1886.method_1436()) {
            }
            while (this.field_1690.field_1904.method_1436()) {
            }
            while (this.field_1690.keyPickItem.method_1436()) {
            }
        } else {
            while (this.field_1690.field_1886.method_1436()) attacked |= this.method_1536();
            while (this.field_1690.field_1904.method_1436()) this.method_1583();
            while (this.field_1690.keyPickItem.method_1436()) this.pickBlock();
        }
        if (this.field_1690.field_1904.method_1434() && this.field_1752 == 0 && !this.field_1724.method_6115()) this.method_1583();
        this.method_1590(this.field_1755 == null && !attacked && this.field_1690.field_1886.method_1434() && this.field_1729.method_1613());
    }

    public boolean method_1536() {
        // Unlike the game, busy hands or a disabled held item do not stop the attack here.
        if (this.field_1771 > 0) return false;
        boolean broke = false;
        switch (this.field_1765.method_17783()) {
            case ENTITY:
                this.field_1761.method_2918(this.field_1724, ((EntityHitResult) this.field_1765).entity);
                break;
            case BLOCK:
                class_2338 pos = ((class_3965) this.field_1765).pos();
                if (!this.field_1687.method_8320(pos).method_26215()) {
                    this.field_1761.method_2910(pos, ((class_3965) this.field_1765).direction());
                    if (this.field_1687.method_8320(pos).method_26215()) broke = true;
                    break;
                }
            case MISS:
                // Set in every game mode here; the game sets the miss delay only in modes that
                // have one, which creative does not.
                this.field_1771 = 10;
                this.field_1724.method_7350();
        }
        if (!this.field_1724.method_7325()) this.field_1724.method_6104(class_1268.field_5808);
        return broke;
    }

    public void method_1583() {
        if (this.field_1761.isDestroying()) return;
        this.field_1752 = 4;
        for (class_1268 hand : class_1268.values()) {
            class_1799 itemStack = this.field_1724.method_5998(hand);
            switch (this.field_1765.method_17783()) {
                case ENTITY:
                    class_1269 interaction = this.field_1761.interact(this.field_1724, ((EntityHitResult) this.field_1765).entity, hand);
                    if (interaction instanceof class_1269.class_9860 success) {
                        if (success.comp_2909() == class_1269.class_9861.CLIENT) this.field_1724.method_6104(hand);
                        return;
                    }
                    break;
                case BLOCK:
                    int count = itemStack.method_7947();
                    class_1269 useOn = this.field_1761.useItemOn(this.field_1724, hand, (class_3965) this.field_1765);
                    if (useOn instanceof class_1269.class_9860 success) {
                        if (success.comp_2909() == class_1269.class_9861.CLIENT) {
                            this.field_1724.method_6104(hand);
                            // Unlike the game, which also plays the use animation for a player
                            // with infinite materials, an unchanged count never plays it here.
                            if (!itemStack.method_7960() && itemStack.method_7947() != count) this.itemInHandRenderer.itemUsed(hand);
                        }
                        return;
                    }
                    break;
                default:
                    break;
            }
            if (itemStack.method_7960()) continue;
            class_1269 use = this.field_1761.useItem(this.field_1724, hand);
            if (use instanceof class_1269.class_9860 success) {
                if (success.comp_2909() == class_1269.class_9861.CLIENT) this.field_1724.method_6104(hand);
                this.itemInHandRenderer.itemUsed(hand);
                return;
            }
        }
    }

    public void method_1590(boolean leftClick) {
        if (!leftClick) this.field_1771 = 0;
        if (this.field_1771 > 0 || this.field_1724.method_6115()) return;
        if (leftClick && this.field_1765 instanceof class_3965 hit) {
            if (!this.field_1687.method_8320(hit.pos()).method_26215() && this.field_1761.method_2902(hit.pos(), hit.direction())) {
                this.field_1724.method_6104(class_1268.field_5808);
            }
            return;
        }
        this.field_1761.method_2925();
    }

    private void pickBlock() {
        // A hit entity picks nothing here, unlike the game.
        if (this.field_1765 instanceof class_3965 hit) this.field_1761.handlePickItemFromBlock(hit.pos());
    }
}
