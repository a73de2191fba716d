// Stand-in (host program): the game's main loop. It builds the client, an integrated (or, with
// --dedicated, a dedicated) server with its world and the local player, starts the Mojang web API
// stand-in, then runs what is typed on standard input:
//   /<command>        typed into chat          tab <partial command>   the command tree's suggestions
//   give <item> [n]   puts items in the inventory
//   wait <seconds>    runs the game at 20 ticks a second (client tick, HUD frame, server tick)
//   look              the last HUD frame and the local player's skin    quit (or end of input)
package net.minecraft.client.main;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.web.MojangWebApi;
import com.sun.net.httpserver.HttpServer;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.List;
import java.util.UUID;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2535;
import net.minecraft.class_2598;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_746;
import net.minecraft.class_7923;
import net.minecraft.class_8791;
import net.minecraft.class_8792;
import net.minecraft.class_9779;
import net.minecraft.server.MinecraftServer;

public final class Main {
    private static final String[] HOSTS = {"minecraft.api.account.host", "minecraft.api.session.host"};

    /**
     * Unlike Minecraft's client main, which parses launch options and opens the game window, this
     * reads commands from standard input and runs the ticks itself.
     */
    public static void main(String[] args) throws Exception {
        HttpServer api = MojangWebApi.start();
        for (String host : HOSTS) {
            if (System.getProperty(host) == null) System.setProperty(host, "http://127.0.0.1:" + api.getAddress().getPort());
        }
        // Minecraft's client main has no --dedicated option; here it only sets the server's flag.
        MinecraftServer server = new MinecraftServer(List.of(args).contains("--dedicated"));
        class_3218 world = new class_3218(server);
        GameProfile profile = new GameProfile(UUID.fromString("8667ba71-b85a-4004-af54-457a9734eed7"), "Steve");
        class_3222 serverPlayer = new class_3222(server, world, profile, new class_8791("en_us"));
        serverPlayer.method_5814(0.5, 64, 0.5);
        server.method_3760().method_14570(new class_2535(class_2598.field_11941), serverPlayer, class_8792.method_53824(profile, false));
        class_310 client = new class_310();
        client.field_1724 = new class_746(new class_1937("client", null), profile);
        client.field_1724.method_5814(0.5, 64, 0.5);
        CommandDispatcher<FabricClientCommandSource> dispatcher = new CommandDispatcher<>();
        ClientCommandRegistrationCallback.EVENT.invoker().register(dispatcher, null);
        FabricClientCommandSource source = new FabricClientCommandSource();
        class_9779 tickCounter = new class_9779() {};
        class_332 frame = new class_332();

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            line = line.stripLeading(); // a trailing space asks "tab" for the next word
            String[] words = line.trim().split("\\s+");
            try {
                if (line.startsWith("/")) {
                    dispatcher.execute(line.substring(1), source);
                } else if (line.startsWith("tab /")) {
                    System.out.println("[tab] " + dispatcher.getCompletionSuggestions(line.substring(5), source).join().texts());
                } else if (words[0].equals("give") && words.length > 1) {
                    class_1792 item = class_7923.field_41178.get(class_2960.method_60654(words[1]));
                    if (item == null) throw new IllegalArgumentException("Unknown item: " + words[1]);
                    class_1799 stack = new class_1799(item, words.length > 2 ? Integer.parseInt(words[2]) : 1);
                    System.out.println(client.field_1724.method_31548().insert(stack) ? "[game] gave " + stack : "[game] inventory full");
                } else if (words[0].equals("wait") && words.length > 1) {
                    long next = System.currentTimeMillis();
                    for (long tick = Math.round(Double.parseDouble(words[1]) * 20); tick > 0; tick--) {
                        // Client tick, HUD frame, packet handling and server tick run in turn on
                        // one thread, whereas Minecraft's integrated server ticks on its own
                        // thread.
                        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
                        frame = new class_332();
                        HudRenderCallback.EVENT.invoker().onHudRender(frame, tickCounter);
                        ServerPlayNetworking.handleReceived(serverPlayer);
                        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(server);
                        next += 50;
                        Thread.sleep(Math.max(0, next - System.currentTimeMillis()));
                    }
                } else if (words[0].equals("look")) {
                    frame.drawn.forEach(drawn -> System.out.println("[hud] " + drawn));
                    System.out.println("[skin] " + client.field_1724.method_52814());
                } else if (!line.isBlank()) {
                    System.out.println("[game] unknown input: " + line);
                }
            } catch (CommandSyntaxException | IllegalArgumentException e) {
                System.out.println("[chat] " + e.getMessage());
            }
        }
        api.stop(0);
    }
}
