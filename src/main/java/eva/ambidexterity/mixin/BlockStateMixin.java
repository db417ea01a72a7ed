/*
 * Gives every block state a destroy-progress query for the offhand. The player's offhand flag is
 * switched on around the game's own progress calculation, and the earlier flag is put back
 * afterwards.
 */
package eva.ambidexterity.mixin;

import eva.ambidexterity.access.BlockAccess;
import eva.ambidexterity.access.LivingEntityAccess;

import net.minecraft.class_1657;
import net.minecraft.class_1922;
import net.minecraft.class_2338;
import net.minecraft.class_2680;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(class_2680.class)
public abstract class BlockStateMixin implements BlockAccess {

    @Override
    public float dualWielding$getDestroyProgress(class_2680 state, class_1657 player, class_1922 level, class_2338 pos) {
        // The flag makes the player's tool, speed and correct-tool reads take the offhand, then it is restored.
        boolean wasOffhand = ((LivingEntityAccess) player).offhand(true);
        // Restoring the returned earlier flag instead of plain false keeps a caller that already
        // had the offhand acting from seeing it switched off.
        float progress = state.method_26165(player, level, pos);
        ((LivingEntityAccess) player).offhand(wasOffhand);
        return progress;
    }

    @Override
    public float dualWielding$getDestroyProgress(class_1657 player, class_1922 level, class_2338 pos) {
        // The Object cast is needed because Java will not cast the mixin class straight to its
        // target type; this overload then uses the state itself.
        return dualWielding$getDestroyProgress((class_2680) (Object) this, player, level, pos);
    }
}
