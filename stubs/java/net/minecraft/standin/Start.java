// Stand-in for the game (Minecraft): the start. It does the host's part: runs the mods' main and client
// entrypoints, starts the integrated server, joins it, then reads one command a line from standard input.
package net.minecraft.standin;

import eva.ambidexterity.access.InventoryAccess;
import eva.ambidexterity.access.LivingEntityAccess;
import eva.ambidexterity.access.ServerPlayerAccess;
import eva.ambidexterity.config.AmbidexterityConfig;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Locale;
import java.util.function.Supplier;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_239;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3965;

/**
 * Drives the mods from a text console: each line becomes a deferred action, parsed and checked
 * before any of it runs, then applied to the client and the integrated server.
 */
public final class Start {
    private static class_310 client;
    private static IntegratedServer server;

    public static void main(String[] args) throws IOException {
        boot();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (line.isBlank()) continue;
            String output = run(line);
            if (output != null) System.out.println(output);
        }
    }

    public static synchronized void boot() {
        // Later calls return at once, so the entrypoints run and the server is joined only once.
        if (client != null) return;
        client = new class_310();
        FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        server = new IntegratedServer(client);
        server.join();
    }

    public static class_310 client() {
        return client;
    }

    public static IntegratedServer server() {
        return server;
    }

    // Runs one command; returns what it prints, or null.
    public static String run(String line) {
        String[] words = line.trim().split("\\s+");
        Supplier<String> command;
        try {
            command = parse(words);
        } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
            return "bad arguments: " + line;
        }
        return command == null ? "unknown command: " + line : command.get();
    }

    private static Supplier<String> parse(String[] words) {
        switch (words[0]) {
            case "key": {
                // Every word between the first and the last names the key, so "key attack down"
                // looks up "attack"; a lone "key" makes copyOfRange throw, which is reported as
                // bad arguments.
                class_304 key = class_304.get(String.join(" ", Arrays.copyOfRange(words, 1, words.length - 1)));
                String state = words[words.length - 1];
                if (key == null || !state.equals("down") && !state.equals("up")) throw new IllegalArgumentException();
                return () -> { key.setDown(state.equals("down")); return null; };
            }
            case "scroll": {
                double dx = Double.parseDouble(words[1]);
                double dy = Double.parseDouble(words[2]);
                return () -> { client.field_1729.method_1598(0L, dx, dy); return null; };
            }
            case "tick": {
                int n = words.length > 1 ? Integer.parseInt(words[1]) : 1;
                return () -> { tick(n); return null; };
            }
            case "give": {
                int slot = Integer.parseInt(words[1]);
                Item item = Item.valueOf(words[2].toUpperCase(Locale.ROOT));
                int count = words.length > 3 ? Integer.parseInt(words[3]) : 1;
                if (slot < 0 || slot >= client.field_1724.method_31548().getContainerSize() || count < 1) throw new IllegalArgumentException();
                return () -> {
                    client.field_1724.method_31548().setItem(slot, new class_1799(item, count));
                    // Each side gets its own new stack, so the client and server inventories never
                    // share one object.
                    server.player.method_31548().setItem(slot, new class_1799(item, count));
                    return null;
                };
            }
            case "look": {
                class_239 hit = switch (words[1]) {
                    case "entity" -> new EntityHitResult(client.field_1687.method_8469(server.target.method_5628()));
                    case "block" -> new class_3965(new class_2338(Integer.parseInt(words[2]), Integer.parseInt(words[3]), Integer.parseInt(words[4])), class_2350.UP);
                    case "none" -> class_239.MISS;
                    default -> throw new IllegalArgumentException();
                };
                return () -> { client.field_1765 = hit; return null; };
            }
            case "leave":
                return () -> { server.leave(); return null; };
            case "join":
                return () -> { server.join(); return null; };
            case "show":
                return Start::show;
            default:
                return null;
        }
    }

    // n game ticks, the client's then the server's.
    public static void tick(int n) {
        for (int i = 0; i < n; ++i) {
            client.method_1574();
            server.tick();
        }
    }

    private static String show() {
        if (client.field_1724 == null) return "not connected";
        StringBuilder out = new StringBuilder();
        out.append("client: ").append(hands(client.field_1724)).append('\n');
        out.append("server: ").append(hands(server.player)).append(", hot offhand ").append(((ServerPlayerAccess) server.player).isHotOffhand()).append('\n');
        out.append("target: health ").append(server.target.method_6032()).append(", invulnerable for ").append(server.target.field_6008).append(" ticks\n");
        out.append("blocks:");
        server.level.blocks().forEach((pos, state) -> {
            if (state.method_26215()) return;
            Integer progress = server.level.destroyProgress().get(pos);
            out.append(" [").append(pos).append(' ').append(state).append(progress == null ? "" : " breaking " + progress + "/10").append(']');
        });
        out.append("\nparticles sent: ").append(server.level.particlesSent);
        out.append("\ndropped: ").append(server.level.dropped);
        out.append("\nbalance: ").append(AmbidexterityConfig.getBalance().mode()).append(' ').append(Arrays.toString(AmbidexterityConfig.getBalance().values()));
        out.append("\nhands drawn: ").append(client.itemInHandRenderer.drawn);
        out.append(String.format(Locale.ROOT, ", equip height main %.2f offhand %.2f", client.itemInHandRenderer.mainHandHeight, client.itemInHandRenderer.offHandHeight));
        return out.toString();
    }

    private static String hands(class_1657 player) {
        float main = player.method_7261(0.0F);
        // Offhand attack strength is read by switching the player into offhand mode, then passing
        // back whatever the first call returned.
        boolean wasOffhand = ((LivingEntityAccess) player).offhand(true);
        float off = player.method_7261(0.0F);
        ((LivingEntityAccess) player).offhand(wasOffhand);
        return String.format(Locale.ROOT, "main hand slot %d (%s), offhand slot %d (%s), attack strength main %.2f offhand %.2f%s",
                player.method_31548().method_67532(), player.method_6047(), ((InventoryAccess) player.method_31548()).getOffSelectedSlot(), player.method_6079(),
                main, off, player.method_6115() ? ", using an item" : "");
    }
}
