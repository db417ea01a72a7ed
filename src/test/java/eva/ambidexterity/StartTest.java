package eva.ambidexterity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eva.ambidexterity.access.BlockAccess;
import eva.ambidexterity.access.InventoryAccess;
import eva.ambidexterity.access.LivingEntityAccess;
import eva.ambidexterity.init.ParticleInit;
import eva.ambidexterity.network.AttackPayload;
import eva.ambidexterity.network.BalancePacket;
import eva.ambidexterity.network.HotHandPacket;

import net.fabricmc.fabric.api.client.networking.v1.ClientConfigurationNetworking;
import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1309;
import net.minecraft.class_1661;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_645;
import net.minecraft.class_7923;
import net.minecraft.standin.Start;

import org.junit.jupiter.api.Test;

class StartTest {
    @Test
    void theModLoadsIntoTheGame() {
        Start.boot();
        // isAssignableFrom on the game's own classes holds only if the mixins added these
        // interfaces when the classes loaded.
        assertTrue(InventoryAccess.class.isAssignableFrom(class_1661.class));
        assertTrue(LivingEntityAccess.class.isAssignableFrom(class_1309.class));
        assertTrue(BlockAccess.class.isAssignableFrom(class_2680.class));
        // The key mapping is found by its display name, and assertSame demands the same instance
        // the client keeps in modBind.
        assertSame(AmbidexterityClient.modBind, class_304.get("Ambidextrous Invert Key"));
        assertSame(ParticleInit.OFFHAND_SWEEPING, class_7923.field_41180.get(class_2960.method_60655("ambidexterity", "offhand_sweeping")));
        class_645.class_646 provider = (class_645.class_646) ParticleFactoryRegistry.getInstance().provider(ParticleInit.OFFHAND_SWEEPING);
        // Index 7 is the eighth texture in the particle's definition, and it must be the vanilla
        // sweep sprite named here.
        assertEquals(class_2960.method_60654("minecraft:sweep_7"), provider.sprites().sprites().get(7));
        // HotHandPacket and AttackPayload travel client to server during play, and BalancePacket
        // travels server to client during configuration, so each is checked in its own direction.
        assertTrue(PayloadTypeRegistry.playC2S().isRegistered(HotHandPacket.TYPE));
        assertTrue(PayloadTypeRegistry.playC2S().isRegistered(AttackPayload.TYPE));
        assertTrue(PayloadTypeRegistry.configurationS2C().isRegistered(BalancePacket.TYPE));
        assertTrue(ServerPlayNetworking.hasReceiver(HotHandPacket.TYPE));
        assertTrue(ServerPlayNetworking.hasReceiver(AttackPayload.TYPE));
    }

    @Test
    void leavingAndJoiningRunsTheConfigurationAgain() {
        Start.boot();
        Game.run("leave");
        // After leaving, the client has no BalancePacket receiver, so joining must register it
        // again rather than relying on boot.
        assertFalse(ClientConfigurationNetworking.hasReceiver(BalancePacket.TYPE));
        Game.run("join");
        assertTrue(ClientConfigurationNetworking.hasReceiver(BalancePacket.TYPE));
    }
}
