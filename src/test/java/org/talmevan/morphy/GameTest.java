package org.talmevan.morphy;

import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.UUID;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

import standin.Game;

/** Plays the stand-in game as the console does: a new world for each test, with Steve human. */
abstract class GameTest {
    /**
     * The name-based UUID an offline server gives a player called Steve; the saved-morphs file
     * uses it as Steve's key.
     */
    static final UUID STEVE = UUID.nameUUIDFromBytes("OfflinePlayer:Steve".getBytes(StandardCharsets.UTF_8));
    Game game;

    @BeforeEach
    void startGame() throws Exception {
        game = new Game();
        game.start();
        // Turns Steve back to human, so no test depends on the morph a new game starts with.
        play("/morph clear");
    }

    @AfterEach
    void stopGame() {
        // Clears every player's morph, not only Steve's, before quitting, so none carries into the
        // next test.
        play("/morph clear @a", "quit");
    }

    /** Types each input into the console; returns what the last one printed. */
    String play(String... inputs) {
        String out = "";
        for (String input : inputs) {
            out = game.input(input);
        }
        return out;
    }

    /** Runs the console as its own program, the way the README starts it, in the given folder. */
    static String console(Path dir, String... inputs) throws Exception {
        // Starts a new JVM on the test classpath with the weaving loader as the system class
        // loader. Its working folder is dir, so its config files are read and written there.
        Process process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
            "-Djava.system.class.loader=standin.WeavingClassLoader", "-Xshare:off", "-cp", System.getProperty("java.class.path"), "standin.Game")
            .directory(dir.toFile()).redirectErrorStream(true).start();
        // All inputs go in at once and stdin is closed, so the console then sees end of input.
        // Error output is merged into the returned text.
        process.getOutputStream().write((String.join("\n", inputs) + "\n").getBytes(StandardCharsets.UTF_8));
        process.getOutputStream().close();
        String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        process.waitFor();
        return out;
    }
}
