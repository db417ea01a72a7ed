package eva.ambidexterity;

import eva.ambidexterity.access.InventoryAccess;
import eva.ambidexterity.config.AmbidexterityConfig;
import eva.ambidexterity.init.ParticleInit;
import eva.ambidexterity.network.BalancePacket;
import eva.ambidexterity.network.HotHandPacket;
import eva.scrolltweaks.events.PlayScrollCallback;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientConfigurationConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientConfigurationNetworking;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import net.minecraft.class_746;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AmbidexterityClient implements ClientModInitializer {

    public static final String MOD_ID = "ambi-client";

    // This logger is used to write text to the console and the log file.
    // It is considered best practice to use your mod id as the logger's name.
    // That way, it's clear which mod wrote info, warnings, and errors.
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    public static final class_304 modBind = KeyBindingHelper.registerKeyBinding(
            new class_304(
                "Ambidextrous Invert Key",
                class_3675.class_307.field_1668,
                -1,
                "key.categories.gameplay"
            )
    );

    private static boolean toggle = false;

    private static boolean sprindicator = false;
    public static boolean sprindicator() {return sprindicator;}
    private static boolean scrollTweaks = false;
    public static boolean scrollTweaks() {return scrollTweaks;}

    @Override
    public void onInitializeClient() {

        ParticleInit.initClient();
        LOGGER.info("The packets were a nightmare. Appreciate them.");
        sprindicator = FabricLoader.getInstance().isModLoaded("sprintindicator");
        // The version check treats a build reporting "0.0.0" as not really present, so the scroll
        // hook stays off for it.
        scrollTweaks = FabricLoader.getInstance().isModLoaded("evascrolltweaks") && !FabricLoader.getInstance().getModContainer("evascrolltweaks").get().getMetadata().getVersion().getFriendlyString().equals("0.0.0");

        ClientConfigurationConnectionEvents.INIT.register((handler, client) -> {
            // Balance data arrives on the network thread; executing it on the client thread keeps
            // config changes off that thread.
            ClientConfigurationNetworking.registerGlobalReceiver(BalancePacket.TYPE, (payload, context) -> context.client().execute(() -> AmbidexterityConfig.onBalanceReceived(payload)));
        });

        // Both the play and configuration disconnects drop the server config, so a failed login
        // leaves no stale balance settings behind.
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> {
            LOGGER.info("Removing server config");
            client.execute(AmbidexterityConfig::disconnect);
        });
        ClientConfigurationConnectionEvents.DISCONNECT.register((handler, client) -> {
            LOGGER.info("Removing server config; failed config!");
            client.execute(AmbidexterityConfig::disconnect);
            // The balance receiver is registered again on every configuration INIT, so it is
            // removed here to allow that next registration.
            ClientConfigurationNetworking.unregisterGlobalReceiver(BalancePacket.TYPE);
        });


        if (scrollTweaks) {
            LOGGER.info("Eva's Scroll Tweaks Loaded!");
            // Returning true uses the sideways scroll up: it is the offhand's, so the normal scroll
            // handling does not see it.
            PlayScrollCallback.SCROLL_EVENT.register((amount) -> {
                assert class_310.method_1551().field_1724 != null;
                ((InventoryAccess) class_310.method_1551().field_1724.method_31548()).handleSideScroll(amount.x());
                return true;
            });
        } else LOGGER.info("Evas's Scroll Tweaks Not Loaded!");

    }

    /**
     * In toggle mode the latched flag decides; otherwise the live key and crouch state decide.
     */
    public static boolean isInvertedInclToggle() {
        if (AmbidexterityConfig.isToggleInvert()) return toggle;
        else return isInvertedNoToggle();
    }

    public static boolean isInvertedNoToggle() {
        // Crouching inverts only if the config option is on or the key is unbound.
        if (class_310.method_1551().field_1724 != null && (AmbidexterityConfig.isInvertWithCrouch() || modBind.method_1415()) && class_310.method_1551().field_1724.method_18276()) {
            return true;
        }
        return modBind.method_1434();
    }

    /**
     * Called each tick; the server is told only when the local state flips, so one packet goes out
     * per change.
     */
    public static void handleTicker() {
        class_746 player = class_310.method_1551().field_1724;
        if (player == null) return;
        // Toggle mode flips on a key press; hold mode follows the key and crouch, as isInvertedNoToggle decides
        if ((AmbidexterityConfig.isToggleInvert() && modBind.method_1436()) || (!AmbidexterityConfig.isToggleInvert() && toggle != isInvertedNoToggle())) {
            toggle = !toggle;
            ClientPlayNetworking.send(new HotHandPacket(toggle));
        }
    }
}
