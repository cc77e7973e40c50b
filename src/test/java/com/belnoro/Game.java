package com.belnoro;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.regex.Pattern;

import net.minecraft.client.main.Main;

/**
 * Boots the stand-in game as Main does, in a run folder of its own, types the given console lines and
 * returns everything it printed.
 */
public final class Game {
    private Game() {
    }

    /** Fails unless every part was printed. */
    public static void has(String out, String... parts) {
        for (String p : parts) assertTrue(out.contains(p), p + " missing in\n" + out);
    }

    public static int count(String out, String text) {
        return out.split(Pattern.quote(text), -1).length - 1;
    }

    public static Path newRunDir() {
        try {
            return Files.createTempDirectory("belnoro-run");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static String play(String... lines) {
        return play(newRunDir(), false, lines);
    }

    public static String play(Path runDir, boolean hardcore, String... lines) {
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try {
            Main.run(runDir, hardcore, List.of(lines).iterator());
        } finally {
            System.setOut(console);
        }
        return out.toString();
    }
}
