// Stand-in for the game (Minecraft): ParticleTypes, only the sweep attack.
package net.minecraft;

public class class_2398 {
    public static final class_2400 field_11227 = class_2378.method_10230(class_7923.field_41180, class_2960.method_60655("minecraft", "sweep_attack"), new class_2400());
}
