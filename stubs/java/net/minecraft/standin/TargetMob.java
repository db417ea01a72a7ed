// Stand-in for the game (Minecraft): a living mob to hit, standing still.
package net.minecraft.standin;

import net.minecraft.class_1309;
import net.minecraft.class_1937;

public class TargetMob extends class_1309 {
    public TargetMob(class_1937 level) {
        super(level);
    }
}
