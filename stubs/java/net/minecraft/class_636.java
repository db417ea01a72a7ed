// Stand-in for the game (Minecraft): MultiPlayerGameMode, the client's side of breaking, using and attacking.
package net.minecraft;

public class class_636 {
    private final class_310 field_3712;
    private final class_634 field_3720;
    private class_2338 field_3714 = new class_2338(-1, -1, -1);
    private class_1799 field_3718 = class_1799.field_8037;
    private float destroyProgress;
    private float destroyTicks;
    private int destroyDelay;
    private boolean field_3717;
    private int carriedIndex;

    public class_636(class_310 minecraft, class_634 connection) {
        this.field_3712 = minecraft;
        this.field_3720 = connection;
    }

    public boolean method_2910(class_2338 pos, class_2350 face) {
        // Unlike the game, creative does not break at once here, and no adventure-mode or world
        // border check can make this return false.
        if (!this.field_3717 || !this.method_2922(pos)) {
            if (this.field_3717) {
                this.field_3720.method_52787(new class_2846(class_2846.class_2847.field_12971, this.field_3714, face));
            }
            class_2680 blockState = this.field_3712.field_1687.method_8320(pos);
            this.method_41931(this.field_3712.field_1687, sequence -> {
                boolean notAir = !blockState.method_26215();
                if (notAir && blockState.method_26165(this.field_3712.field_1724, this.field_3712.field_1724.method_37908(), pos) >= 1.0F) {
                    this.method_2899(pos);
                } else {
                    this.field_3717 = true;
                    this.field_3714 = pos;
                    this.field_3718 = this.field_3712.field_1724.method_6047();
                    this.destroyProgress = 0.0F;
                    this.destroyTicks = 0.0F;
                    this.field_3712.field_1687.method_8517(this.field_3712.field_1724.method_5628(), this.field_3714, this.getDestroyStage());
                }
                return new class_2846(class_2846.class_2847.START_DESTROY_BLOCK, pos, face, sequence);
            });
        }
        return true;
    }

    public void method_2925() {
        if (this.field_3717) {
            this.field_3720.method_52787(new class_2846(class_2846.class_2847.field_12971, this.field_3714, class_2350.DOWN));
            this.field_3717 = false;
            this.destroyProgress = 0.0F;
            this.field_3712.field_1687.method_8517(this.field_3712.field_1724.method_5628(), this.field_3714, -1);
            this.field_3712.field_1724.method_7350();
        }
    }

    public boolean method_2902(class_2338 pos, class_2350 face) {
        this.method_2911();
        if (this.destroyDelay > 0) {
            --this.destroyDelay;
            return true;
        }
        if (this.method_2922(pos)) {
            class_2680 blockState = this.field_3712.field_1687.method_8320(pos);
            if (blockState.method_26215()) {
                this.field_3717 = false;
                return false;
            }
            this.destroyProgress += blockState.method_26165(this.field_3712.field_1724, this.field_3712.field_1724.method_37908(), pos);
            ++this.destroyTicks;
            if (this.destroyProgress >= 1.0F) {
                this.field_3717 = false;
                this.method_41931(this.field_3712.field_1687, sequence -> {
                    this.method_2899(pos);
                    return new class_2846(class_2846.class_2847.STOP_DESTROY_BLOCK, pos, face, sequence);
                });
                this.destroyProgress = 0.0F;
                this.destroyTicks = 0.0F;
                this.destroyDelay = 5;
            }
            this.field_3712.field_1687.method_8517(this.field_3712.field_1724.method_5628(), this.field_3714, this.getDestroyStage());
            return true;
        }
        return this.method_2910(pos, face);
    }

    private int getDestroyStage() {
        return this.destroyProgress > 0.0F ? (int) (this.destroyProgress * 10.0F) : -1;
    }

    public boolean method_2922(class_2338 pos) {
        class_1799 itemStack = this.field_3712.field_1724.method_6047();
        return pos.equals(this.field_3714) && class_1799.isSameItemSameComponents(itemStack, this.field_3718);
    }

    public boolean method_2899(class_2338 pos) {
        class_638 level = this.field_3712.field_1687;
        class_2680 blockState = level.method_8320(pos);
        if (!this.field_3712.field_1724.method_6047().canDestroyBlock(this.field_3712.field_1724)) return false;
        if (blockState.method_26215()) return false;
        // The game lets the block react first and sets the block to its fluid, so water stays;
        // here the block is just removed.
        return level.removeBlock(pos);
    }

    public boolean isDestroying() {
        return this.field_3717;
    }

    public void method_41931(class_638 level, class_7204 action) {
        int sequence = level.nextSequence();
        class_2596<class_2792> packet = action.predict(sequence);
        this.field_3720.method_52787(packet);
    }

    public void tick() {
        this.method_2911();
    }

    private void method_2911() {
        int i = this.field_3712.field_1724.method_31548().method_67532();
        if (i != this.carriedIndex) {
            this.carriedIndex = i;
            this.field_3720.method_52787(new class_2868(this.carriedIndex));
        }
    }

    public class_1269 useItemOn(class_746 player, class_1268 hand, class_3965 hit) {
        this.method_2911();
        class_1269[] result = new class_1269[1];
        this.method_41931(this.field_3712.field_1687, sequence -> {
            result[0] = this.method_41934(player, hand, hit);
            return listener -> ((class_3244) listener).handleUseItemOn(hand, hit, sequence);
        });
        return result[0];
    }

    public class_1269 method_41934(class_746 player, class_1268 hand, class_3965 hit) {
        class_2680 blockState = this.field_3712.field_1687.method_8320(hit.pos());
        // Unlike the game, the block gets no chance to use the held item first, and sneaking with
        // an item does not skip the block.
        if (hand == class_1268.field_5808) {
            class_1269 result = blockState.useWithoutItem();
            if (result.consumesAction()) return result;
        }
        class_1799 itemStack = player.method_5998(hand);
        return itemStack.method_7960() ? class_1269.field_5811 : itemStack.useOn(player, hand, hit);
    }

    public class_1269 useItem(class_746 player, class_1268 hand) {
        this.method_2911();
        class_1269[] result = new class_1269[1];
        this.method_41931(this.field_3712.field_1687, sequence -> {
            // Spectators and cooldowns are not checked, and a held item the result turns into is
            // not put in hand, unlike the game.
            result[0] = player.method_5998(hand).use(player, hand);
            return listener -> ((class_3244) listener).handleUseItem(hand, sequence);
        });
        return result[0];
    }

    // The target mob has no interaction of its own.
    public class_1269 interact(class_746 player, class_1297 entity, class_1268 hand) {
        this.method_2911();
        return class_1269.field_5811;
    }

    public void method_2918(class_1657 player, class_1297 target) {
        this.method_2911();
        this.field_3720.method_52787((class_2596<class_2792>) listener -> ((class_3244) listener).handleAttack(target.method_5628()));
        // Spectators attack here too; the game skips the local attack in spectator mode.
        player.method_7324(target);
        player.method_7350();
    }

    public void releaseUsingItem(class_746 player) {
        this.method_2911();
        this.field_3720.method_52787(new class_2846(class_2846.class_2847.RELEASE_USE_ITEM, class_2338.ZERO, class_2350.DOWN));
        // Only stops using; the game releases the item so it can act on release.
        player.method_6021();
    }

    public void handlePickItemFromBlock(class_2338 pos) {
        this.field_3720.method_52787((class_2596<class_2792>) listener -> ((class_3244) listener).handlePickItemFromBlock(pos));
    }
}
