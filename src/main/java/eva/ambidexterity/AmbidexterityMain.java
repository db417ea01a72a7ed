/*
 * Initializes the mod: the config is loaded first, then the offhand sweep particle is registered,
 * and then the packet types and their server handlers are set up. Two client-to-server play
 * payloads carry the hot-hand flag and an offhand attack on an entity id. One server-to-client
 * configuration payload carries the server's balance and is sent while the joining player is
 * configured, before play begins. isInverted answers which hand acts: on a class_3222 it reads the
 * flag that the hot-hand payload set, and elsewhere it defers to the client's invert state.
 */
package eva.ambidexterity;

import eva.ambidexterity.access.PlayerAccess;
import eva.ambidexterity.access.ServerPlayerAccess;
import eva.ambidexterity.config.AmbidexterityConfig;
import eva.ambidexterity.init.ParticleInit;
import eva.ambidexterity.network.AttackPayload;
import eva.ambidexterity.network.BalancePacket;
import eva.ambidexterity.network.HotHandPacket;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerConfigurationConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerConfigurationNetworking;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

public class AmbidexterityMain implements ModInitializer {

    public static final String MOD_ID = "ambidexterity";

    /**
     * Identifiers under the mod's namespace; for example, ATTACK_PACKET_ID is
     * ambidexterity:attack.
     */
    public static final class_2960 ATTACK_PACKET_ID = class_2960.method_60655(MOD_ID, "attack");
    public static final class_2960 BALANCE_PACKET_ID = class_2960.method_60655(MOD_ID, "balance");
    public static final class_2960 HOT_HAND_PACKET_ID = class_2960.method_60655(MOD_ID, "hot_hand");

    /**
     * A server player answers its own flag; otherwise the local client's inversion decides, and a
     * dedicated server has none.
     */
    public static boolean isInverted(class_1657 player) {
        if (player instanceof class_3222) return ((ServerPlayerAccess) player).isHotOffhand();
        return FabricLoader.getInstance().getEnvironmentType() == EnvType.CLIENT && AmbidexterityClient.isInvertedInclToggle();
    }

    @Override
    public void onInitialize() {
        // The config is loaded before the handlers below exist, so the balance sent during
        // configuration already reflects the file.
        AmbidexterityConfig.load();
        ParticleInit.init();

        // Each payload type is registered before any receiver or send that uses it, because Fabric
        // rejects unregistered payload types.
        PayloadTypeRegistry.playC2S().register(HotHandPacket.TYPE, HotHandPacket.STREAM_CODEC);
        PayloadTypeRegistry.playC2S().register(AttackPayload.TYPE, AttackPayload.STREAM_CODEC);
        PayloadTypeRegistry.configurationS2C().register(BalancePacket.TYPE, BalancePacket.CODEC);

        ServerPlayNetworking.registerGlobalReceiver(HotHandPacket.TYPE, (payload, context) -> ((ServerPlayerAccess) context.player()).setOffhand(payload.offhand()));
        ServerPlayNetworking.registerGlobalReceiver(AttackPayload.TYPE, (payload, context) -> {
            // The entity id is resolved in the sender's own world. An id with no entity there
            // gives null, and the packet is then ignored.
            class_1297 target = context.player().method_37908().method_8469(payload.entityId());
            if (target != null) ((PlayerAccess) context.player()).dualWielding$attackOffhand(target);
        });

        ServerConfigurationConnectionEvents.CONFIGURE.register((handler, server) -> {
            // canSend is false for a client that never registered the balance type, so such a
            // client is configured without that payload.
            if (ServerConfigurationNetworking.canSend(handler, BalancePacket.TYPE)) {
                ServerConfigurationNetworking.send(handler, AmbidexterityConfig.getLocalBalance());
            }
        });
    }
}
