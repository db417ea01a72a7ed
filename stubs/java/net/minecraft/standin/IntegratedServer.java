// Stand-in for the game (Minecraft): the integrated server with one level (a few stone blocks and one
// target mob) and the local client's connection to it: the configuration phase, then play.
package net.minecraft.standin;

import java.util.List;
import net.fabricmc.fabric.api.client.networking.v1.ClientConfigurationConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerConfigurationConnectionEvents;
import net.minecraft.class_1297;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_634;
import net.minecraft.class_636;
import net.minecraft.class_638;
import net.minecraft.class_746;

public final class IntegratedServer {
    public final class_3218 level = new class_3218();
    public final TargetMob target = new TargetMob(level);
    private final class_310 client;
    private Configuration configuration;
    public class_3222 player;

    // The connection in its configuration phase, as both ends see it.
    public record Configuration(class_310 client) {
    }

    public IntegratedServer(class_310 client) {
        this.client = client;
        for (int x = 0; x < 4; ++x) level.setBlock(new class_2338(x, 64, 0), class_2680.STONE);
        level.entities().add(target);
    }

    public void join() {
        configuration = new Configuration(client);
        ClientConfigurationConnectionEvents.INIT.invoker().onConfigurationInit(configuration, client);
        ServerConfigurationConnectionEvents.CONFIGURE.invoker().onSendConfiguration(configuration, this);
        class_638 clientLevel = new class_638();
        // Blocks are copied straight into the client level, where the game sends them over the
        // connection in chunk packets.
        level.blocks().forEach(clientLevel::setBlock);
        level.clientLevel = clientLevel;
        TargetMob clientTarget = new TargetMob(clientLevel);
        clientTarget.setId(target.method_5628());
        clientLevel.entities().add(clientTarget);
        player = new class_3222(level);
        level.entities().add(player);
        class_634 connection = new class_634(client);
        connection.server = new class_3244(player, connection);
        client.field_1687 = clientLevel;
        client.field_1724 = new class_746(clientLevel, connection);
        client.field_1724.setId(player.method_5628());
        clientLevel.entities().add(client.field_1724);
        client.field_1761 = new class_636(client, connection);
    }

    // The connection closes: its play handler and the configuration handler it grew from both report it.
    public void leave() {
        ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(client.method_1562(), client);
        ClientConfigurationConnectionEvents.DISCONNECT.invoker().onConfigurationDisconnect(configuration, client);
        level.entities().remove(player);
        level.clientLevel = null;
        player = null;
        client.field_1724 = null;
        client.field_1687 = null;
        client.field_1761 = null;
    }

    public void tick() {
        for (class_1297 entity : List.copyOf(level.entities())) entity.method_5773();
    }
}
