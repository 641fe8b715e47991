/*
 * Keeps every player's named homes in one static map keyed by owner UUID, and persists it as
 * pretty-printed JSON in homesrefined.json under the directory the server returns for
 * class_5218.field_24188. load replaces the map from disk and must run before commands read it.
 * save rewrites the whole file, and commands call it after each change. getPlayerHomes is the
 * entry point commands use: it creates an empty record on first access and keeps the stored
 * username current, which the owner:home lookups in HomeCommand match against.
 */
package com.quarotro.homes;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_3222;
import net.minecraft.class_5218;
import net.minecraft.server.MinecraftServer;

public class HomeManager {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Applies to anyone for whom getPlayerHomeLimit does not return the unlimited value; a player
     * holding 3 homes can still overwrite one but cannot add a fourth.
     */
    public static final int DEFAULT_HOME_LIMIT = 3;

    // Owner UUID -> Player Data (username + homes by name)
    public static Map<UUID, PlayerData> players = new HashMap<>();
    // Set when the file exists but could not be read, so that no save overwrites it.
    private static boolean loadFailed = false;

    /**
     * Per-owner record that Gson serializes as-is; the username is stored with the homes so other
     * players can address them as owner:home.
     */
    public static class PlayerData {
        public String username;
        public Map<String, HomeData> homes = new HashMap<>();

        public PlayerData(String username) {
            this.username = username;
        }
    }

    private static Path getFilePath(MinecraftServer server) {
        return server.method_27050(class_5218.field_24188).resolve("homesrefined.json");
    }

    /**
     * Resets state first so the homes or the failure flag of a previous world never carry over. A
     * missing file leaves an empty map, and so does a file holding only JSON null, because Gson
     * then returns null and the assignment is skipped.
     */
    public static void load(MinecraftServer server) {
        File file = getFilePath(server).toFile();
        players.clear();
        loadFailed = false;

        if (!file.exists()) return;

        try (Reader reader = new FileReader(file)) {
            Map<UUID, PlayerData> loaded = GSON.fromJson(reader, new TypeToken<Map<UUID, PlayerData>>() {}.getType());
            if (loaded != null) {
                // The parsed map replaces the field object rather than being copied into it, so
                // references to the old map taken before a load no longer see the stored data.
                players = loaded;
            }
        } catch (IOException | JsonParseException e) {
            // The flag turns save into a no-op, which keeps the unreadable file on disk instead of
            // replacing it with the empty map.
            loadFailed = true;
            HomesRefined.LOGGER.error("Failed to load saved homes for this world; the file is kept and changes are not saved", e);
        }
    }

    /**
     * Writes the whole map, not only the player that changed. I/O errors are only logged, so the
     * in-memory change stays in effect even though it was not written.
     */
    public static void save(MinecraftServer server) {
        if (loadFailed) return;
        try (Writer writer = new FileWriter(getFilePath(server).toFile())) {
            GSON.toJson(players, writer);
        } catch (IOException e) {
            HomesRefined.LOGGER.error("Failed to save homes for this world", e);
        }
    }

    /**
     * Tab completion also calls this, so just suggesting home names creates a record for the
     * player, and the next save persists it. Returns the live map, so put and remove calls by
     * callers change the stored homes directly.
     */
    public static Map<String, HomeData> getPlayerHomes(class_3222 player) {
        PlayerData data = players.computeIfAbsent(player.method_5667(), uuid -> new PlayerData(player.method_5820()));
        data.username = player.method_5820(); // Sync username in case they changed it
        return data.homes;
    }

    public static int getPlayerHomeLimit(class_3222 player) {
        // Players passing method_5687(2) get Integer.MAX_VALUE, so the size checks in
        // SetHomeCommand and ShareHomeCommand never reject them.
        if (player.method_5687(2)) return Integer.MAX_VALUE;
        return DEFAULT_HOME_LIMIT;
    }
}
