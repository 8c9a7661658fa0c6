/*
 * Checks each feature end to end and matches the printed text. Most tests type console lines into
 * Game through GameTest's play. Others run the console as its own JVM in a temporary folder, then
 * read the config files it wrote there through properties.
 */
package org.talmevan.morphy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** One test a job of the mod, played through the stand-in game. */
class MorphyJobsTest extends GameTest {

    /**
     * A file that was never written makes newBufferedReader throw, which fails the test rather
     * than giving empty properties.
     */
    static Properties properties(Path file) throws Exception {
        Properties properties = new Properties();
        try (Reader reader = Files.newBufferedReader(file)) {
            properties.load(reader);
        }
        return properties;
    }

    @Test
    void startRunsTheEntrypointsAndWritesTheDefaultConfig(@TempDir Path dir) throws Exception {
        // The child JVM starts in dir, where config/morphy.properties does not exist yet, so
        // MorphConfig.load writes persistMorphs=true and returns before the command runs.
        String out = console(dir, "/morph set minecraft:pig", "quit");
        assertTrue(out.contains("[Enabled") && out.contains("Morphed 1 player(s) into minecraft:pig"), out);
        assertEquals("true", properties(dir.resolve("config/morphy.properties")).getProperty("persistMorphs"));
    }

    @Test
    void setMorphsSteveOrTheTargets() {
        // play returns only what the last input printed, so the join's output is skipped; with no
        // target, the set applies to the sender, Steve.
        assertEquals("Morphed 1 player(s) into minecraft:spider", play("join Alex", "/morph set minecraft:spider"));
        assertEquals("Morphed 1 player(s) into minecraft:cow", play("/morph set minecraft:cow Alex"));
        String render = play("render");
        assertTrue(render.contains("Steve: mob model minecraft:spider") && render.contains("Alex: mob model minecraft:cow"), render);
    }

    @Test
    void clearAndNormalTurnPlayersBackToHuman() {
        play("join Alex", "/morph set minecraft:pig @a");
        assertEquals("Cleared the morph of 1 player(s)", play("/morph clear Alex"));
        assertEquals("Cleared the morph of 1 player(s)", play("/morph normal"));
        String render = play("render");
        assertTrue(render.contains("Steve: player model") && render.contains("Alex: player model"), render);
        assertTrue(play("status").contains("server: size 0.6x1.8, eye 1.62"));
    }

    @Test
    void menuCommandsOpenTheSelectionScreenAtTheirPage() {
        assertTrue(play("/morph mobs 2", "screen").contains("Morph into a mob\nPage 2 / 4"));
        assertTrue(play("/morph blocks", "screen").contains("Morph into a block\nPage 1 / 1"));
        assertTrue(play("/morph menu", "screen").contains("Morph into a mob\nPage 1 / 4"));
    }

    @Test
    void suggestionsCompleteMobsAndBlocks() {
        // cave_spider is offered for spider, so typed text can match inside an id's path, not only
        // at its start.
        assertEquals("2 suggestions: minecraft:cave_spider, minecraft:spider", play("tab /morph set spider"));
        assertEquals("1 suggestions: minecraft:oak_log", play("tab /morph set oak_l"));
    }

    @Test
    void selectionScreenSearchesPreviewsAndMorphsOnClick() {
        // List entries start at button 5. The clicks below show that 3 turns Steve back to human
        // and 4 closes the screen, and the key test shows that 0 and 1 switch tabs.
        String screen = play("/morph mobs", "type pig", "screen");
        assertTrue(screen.contains("Pig\nentity minecraft:pig size 52\nsearch [pig] (Search mobs)"), screen);
        assertTrue(screen.contains("[5] Pig\n[6] Piglin\n"), screen);
        play("click 5");
        assertTrue(play("status").contains("client: morph minecraft:pig, size 0.9x0.9"));
        assertEquals("No screen is open", play("screen"));
        play("/morph mobs", "click 3");
        assertTrue(play("status").contains("client: morph none, size 0.6x1.8"));
        play("/morph mobs", "click 4");
        assertEquals("No screen is open", play("screen"));
    }

    @Test
    void keyOpensTheMobsMenuWhoseTabsSwitchLists() {
        // The key press alone opens nothing; the screen appears only after the next tick.
        play("key");
        assertEquals("No screen is open", play("screen"));
        assertTrue(play("tick", "screen").contains("Morph into a mob\nPage 1 / 4"));
        assertTrue(play("click 1", "screen").contains("Morph into a block\nPage 1 / 1"));
        assertTrue(play("click 0", "screen").contains("Morph into a mob\nPage 1 / 4"));
    }

    @Test
    void everyClientLearnsEachPlayersMorph() {
        play("join Alex", "/morph set minecraft:bee Alex", "/morph set minecraft:spider");
        assertTrue(play("render").contains("Alex: mob model minecraft:bee"));
        assertTrue(play("status").contains("client: morph minecraft:spider, size 1.4x0.9"));
    }

    @Test
    void morphIsSavedAndRestoredOnJoinAndRespawn(@TempDir Path dir) throws Exception {
        // The second run is a fresh JVM in the same folder, so the restored pig can only come from
        // the file the first run wrote.
        console(dir, "/morph set minecraft:pig", "quit");
        assertEquals("minecraft:pig", properties(dir.resolve("config/morphy-morphs.properties")).getProperty(STEVE.toString()));
        String out = console(dir, "respawn", "status", "quit");
        assertTrue(out.contains("server: size 0.9x0.9") && out.contains("client: morph minecraft:pig, size 0.9x0.9"), out);
    }

    @Test
    void spiderClimbsWallsEveryTick() {
        String status = play("/morph set minecraft:spider", "env wall", "tick", "status");
        assertTrue(status.contains("velocity 0 0.12 0, pushable true, climbing true"), status);
    }

    @Test
    void mixinsPutTheMorphIntoTheGame() {
        assertEquals("minecraft:zombie ignores Steve", play("/morph set minecraft:zombie", "spawn minecraft:zombie"));
        assertEquals("Not hurt, health 20", play("/morph set minecraft:blaze", "hurt lava"));
        String spider = play("/morph set minecraft:cave_spider", "env wall", "status");
        assertTrue(spider.contains("server: size 0.7x0.5, eye 0.4,") && spider.contains("morph minecraft:cave_spider, size 0.7x0.5, eye 0.4,"), spider);
        // Limit -1 keeps trailing empty parts, so parts minus one counts every match, even one at
        // the very end: 'a climbing true b climbing true' splits into 3 parts, giving 2.
        assertEquals(2, spider.split("climbing true", -1).length - 1, spider);
        assertEquals(2, play("/morph set minecraft:oak_log", "status").split("pushable false", -1).length - 1);
    }

    @Test
    void morphedPlayerIsDrawnAsTheMobOrTheBlock() {
        assertEquals("Steve: mob model minecraft:spider at (0.0, 0.0, 0.0) walk 0.45", play("/morph set minecraft:spider", "env wall", "tick 5", "render"));
        // A door is drawn as two blocks, the lower half at height 0 and the upper at 1, both
        // offset by -0.5 on x and z.
        assertEquals("Steve: block minecraft:oak_door[facing=east,half=lower] at (-0.5, 0.0, -0.5); "
            + "block minecraft:oak_door[facing=east,half=upper] at (-0.5, 1.0, -0.5)", play("/morph set minecraft:oak_door", "face east", "render"));
    }
}
