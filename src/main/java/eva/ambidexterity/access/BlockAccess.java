/*
 * Declares two float lookups for a player, level and block position; one overload also takes a
 * block state.
 */
package eva.ambidexterity.access;

import net.minecraft.class_1657;
import net.minecraft.class_1922;
import net.minecraft.class_2338;
import net.minecraft.class_2680;

public interface BlockAccess {
    float dualWielding$getDestroyProgress(class_2680 state, class_1657 player, class_1922 level, class_2338 pos);

    float dualWielding$getDestroyProgress(class_1657 player, class_1922 level, class_2338 pos);
}
