// Stand-in for the game (Minecraft): SimpleParticleType, a particle without options.
package net.minecraft;

public class class_2400 extends class_2396<class_2400> {
    @Override
    public String toString() {
        return String.valueOf(class_7923.field_41180.getKey(this));
    }
}
