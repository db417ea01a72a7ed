/*
 * Registers the offhand sweep particle type as ambidexterity:offhand_sweeping. On the client it
 * pairs that type with the class_645.class_646 factory. init is called from onInitialize, while
 * initClient belongs on the client side only, because the factory registry is client API.
 */
package eva.ambidexterity.init;

import eva.ambidexterity.AmbidexterityMain;

import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;
import net.fabricmc.fabric.api.particle.v1.FabricParticleTypes;
import net.minecraft.class_2378;
import net.minecraft.class_2400;
import net.minecraft.class_2960;
import net.minecraft.class_645;
import net.minecraft.class_7923;

/**
 * The offhand's sweep particle, drawn like the game's own sweep.
 */
public class ParticleInit {
    public static final class_2400 OFFHAND_SWEEPING = FabricParticleTypes.simple();

    public static void init() {
        // The same OFFHAND_SWEEPING instance is both registered here and given a factory, so the
        // two must be one object.
        class_2378.method_10230(class_7923.field_41180, class_2960.method_60655(AmbidexterityMain.MOD_ID, "offhand_sweeping"), OFFHAND_SWEEPING);
    }

    public static void initClient() {
        ParticleFactoryRegistry.getInstance().register(OFFHAND_SWEEPING, class_645.class_646::new);
    }
}
