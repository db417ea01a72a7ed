/*
 * Holds the mod's settings as static state: load fills them once from the JSON file, and the
 * getters read them. The balance has two sources. getBalance prefers one handed to
 * onBalanceReceived and otherwise falls back to the file's. disconnect drops the received balance,
 * so the next session starts from the local settings again.
 */
package eva.ambidexterity.config;

import com.google.gson.Gson;

import eva.ambidexterity.config.enums.BalanceMode;
import eva.ambidexterity.config.enums.DefaultBehavior;
import eva.ambidexterity.network.BalancePacket;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Settings read once from ambidexterity.json in the config folder; a balance received from the
 * server is in force over the local one until disconnect.
 */
public class AmbidexterityConfig {
    private static final Logger LOGGER = LoggerFactory.getLogger("ambidexterity");

    /**
     * The field initializers below are the defaults, and they stay in force when there is no file
     * or it cannot be read.
     */
    private static Settings settings = new Settings();
    private static BalancePacket serverBalance;

    private static class Settings {
        boolean toggleInvert = false;
        boolean invertWithCrouch = false;
        DefaultBehavior defaultBehavior = DefaultBehavior.USE;
        BalanceMode balanceMode = BalanceMode.PRETTY_MUCH_BALANCED;
        /**
         * Six values, paired as damage and delay multipliers and read by index.
         */
        double[] customBalance = {1.0, 1.0, 1.0, 1.0, 1.0, 1.0};
    }

    public static void load() {
        Path file = FabricLoader.getInstance().getConfigDir().resolve("ambidexterity.json");
        // A missing file is not an error, and nothing is written back.
        if (!Files.exists(file)) return;
        try (Reader reader = Files.newBufferedReader(file)) {
            // Gson builds Settings through its no-argument constructor, so keys absent from the
            // file keep their defaults.
            settings = new Gson().fromJson(reader, Settings.class);
        } catch (IOException e) {
            // On a read error the earlier settings object remains, which holds the defaults when
            // load runs only once.
            LOGGER.error("Could not read {}; using the defaults", file, e);
        }
    }

    public static boolean isToggleInvert() {
        return settings.toggleInvert;
    }

    public static boolean isInvertWithCrouch() {
        return settings.invertWithCrouch;
    }

    public static DefaultBehavior getDefaultBehavior() {
        return settings.defaultBehavior;
    }

    public static BalancePacket getLocalBalance() {
        return new BalancePacket(settings.balanceMode, settings.customBalance);
    }

    public static BalancePacket getBalance() {
        // Example: after a server sends CUSTOM_BALANCE, this returns that packet even if the file
        // says PRETTY_MUCH_BALANCED, until disconnect runs.
        return serverBalance != null ? serverBalance : getLocalBalance();
    }

    public static void onBalanceReceived(BalancePacket balance) {
        serverBalance = balance;
    }

    public static void disconnect() {
        serverBalance = null;
    }
}
