// Stand-in for Minecraft's server, and the start: loads the mod as the game would and reads players' actions from a console.
package net.minecraft.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.class_1713;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5218;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

public class MinecraftServer {
    // As the game does once: reads fabric.mod.json, creates each main entrypoint and initializes it.
    static {
        // Fabric's loader, not the server, reads fabric.mod.json and runs entrypoints; here
        // loading this class does it, before any server exists.
        try (Reader reader = new InputStreamReader(MinecraftServer.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            for (JsonElement entrypoint : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints").getAsJsonArray("main")) {
                ((ModInitializer) Class.forName(entrypoint.getAsString()).getDeclaredConstructor().newInstance()).onInitialize();
            }
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
    private final Path folder;
    private final Map<class_5321<class_1937>, class_3218> worlds = new HashMap<>();
    public final Map<String, class_3222> players = new HashMap<>();

    /** Starts a server on a world folder with two flat worlds, after the mod has registered its commands. */
    public MinecraftServer(Path folder) throws IOException {
        // Passes null for the registry access and environment, which Fabric gives command
        // registration callbacks as real values.
        CommandRegistrationCallback.EVENT.listeners.forEach(listener -> listener.register(dispatcher, null, null));
        this.folder = Files.createDirectories(folder);
        for (String name : new String[] {"overworld", "the_nether"}) {
            class_5321<class_1937> key = worldKey("minecraft:" + name);
            worlds.put(key, new class_3218(key));
        }
        ServerLifecycleEvents.SERVER_STARTED.listeners.forEach(listener -> listener.accept(this));
    }

    public static void main(String[] args) throws IOException {
        MinecraftServer server = new MinecraftServer(Path.of(args.length > 0 ? args[0] : "world"));
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = input.readLine()) != null && !line.equals("stop")) {
            if (!line.isBlank()) server.run(line);
        }
        server.stop();
    }

    /** Runs one action: NAME /COMMAND, NAME tab /PARTIAL, NAME move X Y Z YAW PITCH WORLD, NAME op, NAME click SLOT BUTTON. */
    public void run(String line) {
        int space = line.indexOf(' ');
        String name = space < 0 ? line : line.substring(0, space);
        String action = line.substring(space + 1);
        String[] words = action.split(" ");
        class_3222 player = players.computeIfAbsent(name, n -> new class_3222(this, n, method_3847(worldKey("minecraft:overworld"))));
        class_3218 moveTo = words.length == 7 ? method_3847(worldKey(words[6])) : null;
        try {
            if (action.startsWith("/")) {
                dispatcher.execute(action.substring(1), new class_2168(player));
            } else if (action.startsWith("tab /")) {
                System.out.println("[" + name + "] suggestions: " + String.join(" ", dispatcher.suggest(action.substring(5), new class_2168(player))));
            } else if (words[0].equals("move") && moveTo != null) {
                player.method_14251(moveTo, Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]), Float.parseFloat(words[4]), Float.parseFloat(words[5]));
            } else if (action.equals("op")) {
                player.permissionLevel = 4;
            } else if (words[0].equals("click") && words.length == 3 && player.menu != null) {
                player.menu.method_7593(Integer.parseInt(words[1]), Integer.parseInt(words[2]), new class_1713(), player);
            } else {
                System.out.println("Unknown action: " + line);
            }
        } catch (CommandSyntaxException e) {
            player.method_43496(class_2561.method_43470("§c" + e.getMessage()));
        } catch (NumberFormatException e) {
            System.out.println("Unknown action: " + line);
        }
    }

    public void stop() {
        // Fires only the stopping event; the real server also saves its worlds and then fires the
        // stopped event.
        ServerLifecycleEvents.SERVER_STOPPING.listeners.forEach(listener -> listener.accept(this));
    }

    private static class_5321<class_1937> worldKey(String id) {
        return class_5321.method_29179(class_7924.field_41223, class_2960.method_60654(id));
    }

    public Path method_27050(class_5218 place) {
        return folder.resolve(place.path).normalize();
    }

    public class_3218 method_3847(class_5321<class_1937> key) {
        return worlds.get(key);
    }

    public void execute(Runnable task) {
        // Runs the task at once on the calling thread, where the game's server queues tasks from
        // other threads for its own thread.
        task.run();
    }
}
