package com.quarotro.homes;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the stand-in server, which loads the mod through fabric.mod.json, on a temporary world
 * folder, and types console lines at it as players do.
 */
abstract class ConsoleTest {
    @TempDir
    Path world;
    MinecraftServer server;

    @BeforeEach
    void start() throws IOException {
        server = new MinecraftServer(world);
    }

    /** Runs the lines as the console does and returns what they printed. */
    String run(String... lines) {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        try {
            for (String line : lines) server.run(line);
        } finally {
            System.setOut(out);
        }
        return printed.toString(StandardCharsets.UTF_8);
    }

    static void assertHas(String printed, String... parts) {
        for (String part : parts) assertTrue(printed.contains(part), () -> "no '" + part + "' in:\n" + printed);
    }
}
