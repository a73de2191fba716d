package com.gallavik;

import java.io.File;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

/** Plays the game as a user does: the launcher in a child JVM, fed a script on standard input. */
final class GameRun {
    private GameRun() {}

    /** Starts the game; the supplier waits for it to quit and returns what it printed. */
    static Supplier<String> start(String script, String... args) throws IOException {
        List<String> command = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
            "-cp", System.getProperty("java.class.path"), "net.fabricmc.loader.launch.Launcher"));
        command.addAll(List.of(args));
        File out = File.createTempFile("game", ".out");
        out.deleteOnExit();
        Process game = new ProcessBuilder(command).redirectErrorStream(true).redirectOutput(out).start();
        try (Writer in = new OutputStreamWriter(game.getOutputStream())) {
            in.write(script + "\nquit\n");
        }
        return () -> {
            try {
                if (!game.waitFor(90, TimeUnit.SECONDS)) game.destroyForcibly();
                return Files.readString(out.toPath());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        };
    }

    static String run(String script, String... args) throws IOException {
        return start(script, args).get();
    }
}
