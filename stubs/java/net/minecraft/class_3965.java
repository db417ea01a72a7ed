// Stand-in for the game (Minecraft): BlockHitResult.
package net.minecraft;

public class class_3965 extends class_239 {
    private final class_2338 pos;
    private final class_2350 direction;

    public class_3965(class_2338 pos, class_2350 direction) {
        this.pos = pos;
        this.direction = direction;
    }

    public class_2338 pos() {
        return pos;
    }

    public class_2350 direction() {
        return direction;
    }

    @Override
    public class_240 method_17783() {
        // Always BLOCK; the game's block hit may be MISS.
        return class_240.BLOCK;
    }
}
