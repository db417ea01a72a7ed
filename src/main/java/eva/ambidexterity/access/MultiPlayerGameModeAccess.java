/*
 * Declares dualWielding$ block-destroy steps keyed by position and direction: start, continue,
 * stop, and a check whether a position is the current target.
 */
package eva.ambidexterity.access;

import net.minecraft.class_2338;
import net.minecraft.class_2350;

public interface MultiPlayerGameModeAccess {
    boolean dualWielding$startDestroyBlock(class_2338 pos, class_2350 direction);

    void dualWielding$stopDestroyBlock();

    boolean dualWielding$sameDestroyTarget(class_2338 pos);

    boolean dualWielding$continueDestroyBlock(class_2338 pos, class_2350 direction);
}
