/*
 * Declares dualWielding$ server steps taking position, action, direction, build height and
 * sequence, plus a destroy-and-acknowledge step given a reason string.
 */
package eva.ambidexterity.access;

import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2846;

public interface ServerPlayerGameModeAccess {
    void dualWielding$handleBlockBreakAction(class_2338 pos, class_2846.class_2847 action, class_2350 direction, int maxBuildHeight, int sequence);

    void dualWielding$destroyAndAck(class_2338 pos, int sequence, String reason);
}
