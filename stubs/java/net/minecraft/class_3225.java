// Stand-in for the game (Minecraft): ServerPlayerGameMode, the server's side of breaking blocks and using items.
package net.minecraft;

import java.util.Objects;

public class class_3225 {
    protected final class_3222 field_14008;
    private int gameTicks;
    private boolean field_14003;
    private class_2338 field_20327 = class_2338.ZERO;
    private int field_20326;
    private boolean field_20328;
    private class_2338 field_20329;
    private int field_20330;
    private int field_20331 = -1;

    public class_3225(class_3222 player) {
        this.field_14008 = player;
    }

    public void method_14264() {
        ++this.gameTicks;
        class_3218 level = this.field_14008.method_51469();
        if (this.field_20328) {
            class_2680 blockState = level.method_8320(this.field_20329);
            if (blockState.method_26215()) {
                this.field_20328 = false;
            } else {
                float f = this.method_21716(blockState, this.field_20329, this.field_20330);
                if (f >= 1.0F) {
                    this.field_20328 = false;
                    this.method_14266(this.field_20329);
                }
            }
        } else if (this.field_14003) {
            class_2680 blockState = level.method_8320(this.field_20327);
            if (blockState.method_26215()) {
                level.method_8517(this.field_14008.method_5628(), this.field_20327, -1);
                this.field_20331 = -1;
                this.field_14003 = false;
            } else {
                this.method_21716(blockState, this.field_20327, this.field_20326);
            }
        }
    }

    public float method_21716(class_2680 blockState, class_2338 pos, int startTick) {
        int i = this.gameTicks - startTick;
        float f = blockState.method_26165(this.field_14008, this.field_14008.method_51469(), pos) * (float) (i + 1);
        int j = (int) (f * 10.0F);
        if (j != this.field_20331) {
            this.field_14008.method_51469().method_8517(this.field_14008.method_5628(), pos, j);
            this.field_20331 = j;
        }
        return f;
    }

    public void method_14263(class_2338 pos, class_2846.class_2847 action, class_2350 face, int maxBuildHeight, int sequence) {
        class_3218 level = this.field_14008.method_51469();
        // Unlike the game, no reach check comes first, and a position above the limit gets no
        // block update sent back.
        if (pos.y() > maxBuildHeight) return;
        // A creative player starts breaking like any other here, where the game destroys the block
        // at once.
        if (action == class_2846.class_2847.START_DESTROY_BLOCK) {
            this.field_20326 = this.gameTicks;
            float f = 1.0F;
            class_2680 blockState = level.method_8320(pos);
            if (!blockState.method_26215()) {
                f = blockState.method_26165(this.field_14008, this.field_14008.method_51469(), pos);
            }
            if (!blockState.method_26215() && f >= 1.0F) {
                this.method_21717(pos, sequence, "insta mine");
            } else {
                this.field_14003 = true;
                this.field_20327 = pos;
                int i = (int) (f * 10.0F);
                level.method_8517(this.field_14008.method_5628(), pos, i);
                this.field_20331 = i;
            }
        } else if (action == class_2846.class_2847.STOP_DESTROY_BLOCK) {
            if (pos.equals(this.field_20327)) {
                int j = this.gameTicks - this.field_20326;
                class_2680 blockState = level.method_8320(pos);
                if (!blockState.method_26215()) {
                    float g = blockState.method_26165(this.field_14008, this.field_14008.method_51469(), pos) * (float) (j + 1);
                    if (g >= 0.7F) {
                        this.field_14003 = false;
                        level.method_8517(this.field_14008.method_5628(), pos, -1);
                        this.method_21717(pos, sequence, "destroyed");
                        return;
                    }
                    if (!this.field_20328) {
                        this.field_14003 = false;
                        this.field_20328 = true;
                        this.field_20329 = pos;
                        this.field_20330 = this.field_20326;
                    }
                }
            }
        } else if (action == class_2846.class_2847.field_12971) {
            this.field_14003 = false;
            if (!Objects.equals(this.field_20327, pos)) level.method_8517(this.field_14008.method_5628(), this.field_20327, -1);
            level.method_8517(this.field_14008.method_5628(), pos, -1);
        }
    }

    // The client level follows every block change, so a failed break needs no block update sent back.
    public void method_21717(class_2338 pos, int sequence, String reason) {
        this.method_14266(pos);
    }

    public boolean method_14266(class_2338 pos) {
        class_3218 level = this.field_14008.method_51469();
        if (!this.field_14008.method_6047().canDestroyBlock(this.field_14008)) return false;
        // Only the removal happens here: the game also lets the block and held tool react and
        // drops loot outside creative.
        return level.removeBlock(pos);
    }

    public class_1269 useItem(class_3222 player, class_1799 stack, class_1268 hand) {
        // Spectators and items on cooldown are not refused here, unlike the game, which returns a
        // pass for both.
        return stack.method_7960() ? class_1269.field_5811 : stack.use(player, hand);
    }

    public class_1269 method_14262(class_3222 player, class_1937 level, class_1799 stack, class_1268 hand, class_3965 hit) {
        class_2680 blockState = level.method_8320(hit.pos());
        if (hand == class_1268.field_5808) {
            class_1269 result = blockState.useWithoutItem();
            if (result.consumesAction()) return result;
        }
        return stack.method_7960() ? class_1269.field_5811 : stack.useOn(player, hand, hit);
    }
}
