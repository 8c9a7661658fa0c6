package standin;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_10017;
import net.minecraft.class_11659;
import net.minecraft.class_12075;
import net.minecraft.class_12096;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1656;
import net.minecraft.class_1657;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_3730;
import net.minecraft.class_437;
import net.minecraft.class_4587;
import net.minecraft.class_5321;
import net.minecraft.class_634;
import net.minecraft.class_638;
import net.minecraft.class_7157;
import net.minecraft.class_742;
import net.minecraft.class_746;
import net.minecraft.class_7923;
import net.minecraft.class_8111;
import net.minecraft.class_898;
import net.minecraft.server.MinecraftServer;

import org.lwjgl.glfw.GLFW;
import org.talmevan.morphy.client.MorphClientState;

/**
 * Stand-in of the host: Fabric Loader starts the mods' entrypoints, then a single-player game (an
 * integrated server and its client in one JVM) is played from the console, one input a line.
 * Everything reaches the mods through the callbacks they registered and the game methods they weave.
 */
public final class Game {
    private static boolean modsStarted;
    private final List<String> output = new ArrayList<>();
    public MinecraftServer server;
    public class_310 client;
    public class_3222 steve;

    public static void main(String[] args) throws Exception {
        Game game = new Game();
        System.out.println(game.start());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            String out = game.input(line);
            System.out.print(out.isEmpty() ? "" : out + "\n");
            if (line.trim().equals("quit")) {
                return;
            }
        }
    }

    /** Starts the mods (once a JVM, as a game client does), a new integrated server and client; Steve joins. */
    public String start() throws Exception {
        if (!modsStarted) {
            modsStarted = true;
            startMods();
        }
        server = new MinecraftServer();
        for (CommandRegistrationCallback callback : CommandRegistrationCallback.EVENT.listeners()) {
            callback.register(server.dispatcher, new class_7157() {
            }, class_2170.class_5364.INTEGRATED);
        }
        client = new class_310();
        steve = join("Steve", true);
        return flush();
    }

    private static void startMods() throws Exception {
        List<JsonObject> mods = WeavingClassLoader.mods();
        for (JsonObject mod : mods) {
            // Only en_us files are read, straight from the class path. Minecraft loads language
            // files through its resource manager and lays the chosen language over en_us.
            try (InputStream in = ClassLoader.getSystemResourceAsStream("assets/" + mod.get("id").getAsString() + "/lang/en_us.json")) {
                if (in != null) {
                    for (Map.Entry<String, JsonElement> entry : new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().entrySet()) {
                        class_2561.LANGUAGE.put(entry.getKey(), entry.getValue().getAsString());
                    }
                }
            }
        }
        for (String side : List.of("main", "client")) {
            for (JsonObject mod : mods) {
                JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
                for (JsonElement name : entrypoints != null && entrypoints.has(side) ? entrypoints.getAsJsonArray(side) : new JsonArray()) {
                    // Each entrypoint must be a class name with a no-argument constructor, and any
                    // that is not a ModInitializer is cast as a client one. Fabric Loader also
                    // accepts method and field references and language adapters.
                    Object entrypoint = Class.forName(name.getAsString()).getDeclaredConstructor().newInstance();
                    if (entrypoint instanceof ModInitializer main) {
                        main.onInitialize();
                    } else {
                        ((ClientModInitializer) entrypoint).onInitializeClient();
                    }
                }
            }
        }
    }

    /** Handles one console input and returns what happened. */
    public String input(String line) {
        String[] words = line.stripLeading().split(" ", 2);
        String arg = words.length > 1 ? words[1] : "";
        try {
            switch (words[0]) {
                case "tab" -> tab(arg);
                case "key" -> KeyBindingHelper.KEYS.stream().filter(key -> key.code == GLFW.GLFW_KEY_M).forEach(class_304::press);
                case "screen" -> screen();
                case "click" -> openScreen().buttons().get(Integer.parseInt(arg.trim())).onPress();
                case "type" -> {
                    if (openScreen().focused instanceof class_342 box) {
                        box.method_1852(box.text + arg);
                    }
                }
                case "tick" -> tick(arg.isBlank() ? 1 : Integer.parseInt(arg.trim()));
                case "render" -> render();
                case "spawn" -> spawn(arg.trim());
                case "hurt" -> hurt(arg.trim());
                case "env" -> env(arg.trim());
                case "face" -> face(arg.trim());
                case "status" -> {
                    status("server", steve);
                    status("client", client.field_1724);
                }
                case "join" -> join(arg.trim(), false);
                case "rejoin" -> {
                    leave(steve);
                    steve = join("Steve", true);
                }
                case "respawn" -> respawn();
                case "quit" -> leave(steve);
                default -> {
                    if (!line.startsWith("/")) {
                        throw new IllegalArgumentException("Unknown input: " + line);
                    }
                    client.field_1724.field_3944.method_45730(line.substring(1).trim());
                }
            }
        } catch (RuntimeException | CommandSyntaxException e) {
            print(e.getMessage());
        }
        return flush();
    }

    /** A player joins: on the server and in the client's world; the local player gets a new client world. */
    public class_3222 join(String name, boolean local) {
        if (local) {
            client.field_1687 = new class_638();
            server.playerManager.players.forEach(other -> show(new class_742(client.field_1687, other.name), other));
        }
        // No client connection events fire on join here. Fabric API's ClientPlayConnectionEvents
        // INIT and JOIN are never called.
        class_3222 player = connect(name, local);
        for (ServerPlayConnectionEvents.Join callback : ServerPlayConnectionEvents.JOIN.listeners()) {
            // The packet sender is null here, where Fabric API passes a real sender.
            callback.onPlayReady(new class_3244(player), null, server);
        }
        print(name + " joined");
        return player;
    }

    /** A player leaves; when it is this client's player, the client disconnects. */
    public void leave(class_3222 player) {
        for (ServerPlayConnectionEvents.Disconnect callback : ServerPlayConnectionEvents.DISCONNECT.listeners()) {
            callback.onPlayDisconnect(new class_3244(player), server);
        }
        server.playerManager.players.remove(player);
        server.world.entities.remove(player);
        if (player.localClient != null) {
            for (ClientPlayConnectionEvents.Disconnect callback : ClientPlayConnectionEvents.DISCONNECT.listeners()) {
                callback.onPlayDisconnect(player.localClient.field_3944, client);
            }
            client.field_1687 = null;
            client.field_1724 = null;
            client.field_1755 = null;
        } else {
            client.field_1687.entities.removeIf(entity -> entity.method_5667().equals(player.method_5667()));
        }
        print(player.name + " left");
    }

    private class_3222 connect(String name, boolean local) {
        class_3222 player = new class_3222(server.world, name);
        // Players are placed two blocks apart along x at height 64 in join order, not at the world
        // spawn. For example, a third player, with two already present, stands at x 4.
        player.method_5814(server.playerManager.players.size() * 2, 64, 0);
        server.world.entities.add(player);
        server.playerManager.players.add(player);
        if (local) {
            player.permissions = class_12096.field_63208;
            class_746 self = new class_746(client.field_1687, name, new class_634(command -> command(player, command)));
            self.permissions = player.permissions;
            player.localClient = self;
            client.field_1724 = self;
            show(self, player);
        } else {
            show(new class_742(client.field_1687, name), player);
        }
        return player;
    }

    private void show(class_1657 clientPlayer, class_3222 player) {
        clientPlayer.method_5814(player.x, player.y, player.z);
        client.field_1687.entities.add(clientPlayer);
    }

    private void respawn() {
        class_3222 old = steve;
        server.playerManager.players.remove(old);
        server.world.entities.remove(old);
        client.field_1687.entities.remove(old.localClient);
        steve = connect(old.name, true);
        // Only AFTER_RESPAWN fires, and nothing is copied from the old player to the new one here.
        // Fabric API also fires ServerPlayerEvents.COPY_FROM during a respawn, before this event.
        for (ServerPlayerEvents.AfterRespawn callback : ServerPlayerEvents.AFTER_RESPAWN.listeners()) {
            callback.afterRespawn(old, steve, false);
        }
        print("Steve respawned");
    }

    private void command(class_3222 player, String command) {
        try {
            // The command runs at once on the caller's thread. In the game, the client sends it to
            // the server, which runs it on the server thread.
            server.dispatcher.execute(command, new class_2168(player, message -> print(message.getString())));
        } catch (CommandSyntaxException e) {
            print(e.getMessage());
        }
    }

    private void tab(String partial) throws CommandSyntaxException {
        List<String> suggestions = server.dispatcher.suggest(partial.startsWith("/") ? partial.substring(1) : partial, new class_2168(steve, message -> {
        }));
        print(suggestions.size() + " suggestions" + (suggestions.isEmpty() ? "" : ": " + String.join(", ", suggestions.subList(0, Math.min(8, suggestions.size())))));
    }

    private class_437 openScreen() {
        if (client.field_1755 == null) {
            throw new IllegalStateException("No screen is open");
        }
        return client.field_1755;
    }

    private void screen() {
        class_437 screen = openScreen();
        class_332 context = new class_332();
        screen.method_25394(context, 0, 0, 0.0F);
        print("Screen: " + screen.title.getString());
        context.drawn.forEach(this::print);
    }

    /** Game ticks: the server's entities and end-tick, then the client's entities and end-tick. */
    private void tick(int count) {
        // Server and client tick one after the other on one thread here. In the game, the
        // integrated server ticks on its own thread, so this order is not fixed.
        for (int i = 0; i < count; i++) {
            List.copyOf(server.world.entities).forEach(class_1297::tick);
            ServerTickEvents.END_SERVER_TICK.listeners().forEach(callback -> callback.onEndTick(server));
            if (client.field_1687 != null) {
                List.copyOf(client.field_1687.entities).forEach(class_1297::tick);
            }
            ClientTickEvents.END_CLIENT_TICK.listeners().forEach(callback -> callback.onEndTick(client));
        }
    }

    /** Each player in the client's world, drawn relative to Steve. */
    private void render() {
        class_898 dispatcher = client.method_1561();
        class_746 self = client.field_1724;
        for (class_1297 entity : client.field_1687.entities) {
            if (entity instanceof class_1657 player) {
                class_11659 queue = new class_11659();
                class_10017 state = dispatcher.method_72977(player, 0.0F);
                dispatcher.method_72976(state, new class_12075(), player.x - self.x, player.y - self.y, player.z - self.z, new class_4587(), queue);
                print(player.name + ": " + String.join("; ", queue.submitted));
            }
        }
    }

    private void spawn(String id) {
        class_1297 entity = class_7923.field_41177.method_63535(class_2960.method_60654(id)).method_5883(server.world, class_3730.field_16462);
        if (!(entity instanceof class_1308 mob)) {
            throw new IllegalArgumentException(id + " is not a mob");
        }
        mob.method_5814(steve.x + 2, steve.y, steve.z);
        server.world.entities.add(mob);
        mob.method_5980(steve);
        print(class_1299.method_5890(mob.method_5864()) + (mob.method_5968() == steve ? " targets Steve" : " ignores Steve"));
    }

    private void hurt(String type) {
        class_5321 damage = switch (type) {
            case "in_fire" -> class_8111.field_42335;
            case "on_fire" -> class_8111.field_42337;
            case "lava" -> class_8111.field_42338;
            case "hot_floor" -> class_8111.field_42339;
            case "generic" -> class_8111.GENERIC;
            default -> throw new IllegalArgumentException("Unknown damage: " + type);
        };
        // Burning is set here from the damage type. In Minecraft, touching the fire or lava block
        // sets the entity alight, not the damage itself.
        if (damage == class_8111.field_42335 || damage == class_8111.field_42338) {
            steve.method_20803(300);
        }
        boolean hit = steve.method_64397(steve.method_51469(), new class_1282(damage), 2.0F);
        print((hit ? "Hit" : "Not hurt") + ", health " + fmt(steve.health));
    }

    private void env(String place) {
        for (class_1309 self : List.of(steve, client.field_1724)) {
            switch (place) {
                case "water", "land" -> self.inWater = place.equals("water");
                case "wall", "open" -> {
                    self.field_5976 = place.equals("wall");
                    self.field_6250 = self.field_5976 ? 1.0F : 0.0F;
                }
                default -> throw new IllegalArgumentException("Unknown place: " + place);
            }
        }
        print("Steve: " + place);
    }

    private void face(String direction) {
        int quarter = List.of("south", "west", "north", "east").indexOf(direction);
        if (quarter < 0) {
            throw new IllegalArgumentException("Unknown direction: " + direction);
        }
        steve.method_36456(quarter * 90.0F);
        client.field_1724.method_36456(quarter * 90.0F);
        print("Steve faces " + direction);
    }

    private void status(String side, class_1657 player) {
        class_1656 abilities = player.method_31549();
        class_243 velocity = player.method_18798();
        print(side + ": " + (player == steve ? "" : "morph " + Objects.toString(MorphClientState.get(player.method_5667()), "none") + ", ")
            + "size " + fmt(player.method_17681()) + "x" + fmt(player.method_17682()) + ", eye " + fmt(player.method_18381(player.pose))
            + ", allow flying " + abilities.field_7478 + ", flying " + abilities.field_7479 + ", fly speed " + fmt(abilities.method_7252())
            + (player == steve ? ", air " + player.air() + ", fire " + player.fireTicks() + ", health " + fmt(player.health)
                + ", velocity " + fmt(velocity.field_1352) + " " + fmt(velocity.field_1351) + " " + fmt(velocity.field_1350) : "")
            + ", pushable " + player.method_5810() + ", climbing " + player.method_6101());
    }

    private static String fmt(double value) {
        return BigDecimal.valueOf(Math.round(value * 1000) / 1000.0).stripTrailingZeros().toPlainString();
    }

    private void print(String line) {
        output.add(line);
    }

    private String flush() {
        String text = String.join("\n", output);
        output.clear();
        return text;
    }
}
