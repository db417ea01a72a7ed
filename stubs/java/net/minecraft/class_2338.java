// Stand-in for the game (Minecraft): BlockPos.
package net.minecraft;

public record class_2338(int x, int y, int z) {
    public static final class_2338 ZERO = new class_2338(0, 0, 0);

    public class_2338 relative(class_2350 direction) {
        return new class_2338(x + direction.dx, y + direction.dy, z + direction.dz);
    }

    @Override
    public String toString() {
        // The game's text form labels each coordinate instead.
        return x + " " + y + " " + z;
    }
}
