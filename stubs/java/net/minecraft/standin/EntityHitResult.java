// Stand-in for the game (Minecraft): EntityHitResult, an entity under the crosshair.
package net.minecraft.standin;

import net.minecraft.class_1297;
import net.minecraft.class_239;

public class EntityHitResult extends class_239 {
    public final class_1297 entity;

    public EntityHitResult(class_1297 entity) {
        this.entity = entity;
    }

    @Override
    public class_240 method_17783() {
        return class_240.ENTITY;
    }
}
