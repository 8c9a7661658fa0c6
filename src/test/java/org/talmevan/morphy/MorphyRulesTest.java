/*
 * Pins down the rules the features rest on. Most tests play console lines and read status or
 * render text; a few call the server's dispatcher, the payload codecs or MorphClientState
 * directly. A mob from another namespace is registered once before all tests, so it shows up in
 * the flight, codec and mod-filter checks.
 */
package org.talmevan.morphy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1311;
import net.minecraft.class_1934;
import net.minecraft.class_2168;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_638;
import net.minecraft.class_742;
import net.minecraft.class_9129;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.talmevan.morphy.client.MorphClientState;
import org.talmevan.morphy.network.MorphMenuPayload;
import org.talmevan.morphy.network.MorphSyncPayload;

/** The rules the jobs rest on, with their branches and error paths. */
class MorphyRulesTest extends GameTest {

    /** Another mod adds a mob: not on the flying list, but named like a flyer. */
    @BeforeAll
    static void anotherModAddsAMob() {
        // A static call made once for the whole class, so each test's fresh Game already lists the
        // mob.
        class_1299.register("testmod:firefly", class_1308::new, class_1311.CREATURE, 0.5F, 0.5F);
    }

    /**
     * Cuts status from 'allow flying' up to ', air': '... allow flying true, flying false, fly
     * speed 0.032, air ...' gives 'allow flying true, flying false, fly speed 0.032'. If either
     * marker is absent, indexOf gives -1 and substring throws.
     */
    private String flightAs(String morph) {
        String status = play("/morph set " + morph, "status");
        return status.substring(status.indexOf("allow flying"), status.indexOf(", air"));
    }

    @Test
    void flightComesFromTheListOrTheNameAtEachMobsSpeedAndIsRestoredOnClear() {
        assertEquals("allow flying true, flying false, fly speed 0.032", flightAs("minecraft:bat"));
        assertEquals("allow flying true, flying false, fly speed 0.018", flightAs("minecraft:ghast"));
        assertEquals("allow flying true, flying false, fly speed 0.028", flightAs("minecraft:bee"));
        assertEquals("allow flying true, flying false, fly speed 0.03", flightAs("minecraft:blaze"));
        assertEquals("allow flying true, flying false, fly speed 0.03", flightAs("testmod:firefly"));
        assertEquals("allow flying false, flying false, fly speed 0.05", flightAs("minecraft:pig"));
        // Going from the bat straight to a block, with no clear in between, must still take flight
        // away and put the speed back to 0.05.
        play("/morph set minecraft:bat");
        assertEquals("allow flying false, flying false, fly speed 0.05", flightAs("minecraft:stone"));
    }

    @Test
    void creativePlayersKeepTheirFlightAndSpeed() {
        // Sets Steve's game mode field and his abilities flag; with both set, a bat morph leaves
        // the speed at 0.05 instead of 0.032.
        game.steve.field_13974.gameMode = class_1934.field_9220;
        game.steve.method_31549().field_7478 = true;
        assertEquals("allow flying true, flying false, fly speed 0.05", flightAs("minecraft:bat"));
        assertEquals("allow flying true, flying false, fly speed 0.05", flightAs("minecraft:pig"));
    }

    @Test
    void fireMobsIgnoreFireDamageAndStopBurning() {
        play("/morph set minecraft:magma_cube");
        assertEquals("Not hurt, health 20", play("hurt in_fire"));
        assertEquals("Not hurt, health 20", play("hurt hot_floor"));
        assertEquals("Hit, health 18", play("hurt generic"));
        assertTrue(play("tick", "status").contains("fire 0,"));
        // A non-fire morph takes the lava hit, 18 down to 16, and is still burning after a tick,
        // while the magma cube's fire count had dropped to 0.
        assertEquals("Hit, health 16", play("/morph set minecraft:oak_log", "hurt lava"));
        assertTrue(play("tick", "status").contains("fire 299,"));
    }

    @Test
    void aquaticMorphsBreatheAndOnlyFishDryOutOnLand() {
        // Human Steve loses 10 air in 10 water ticks. The squid then shows full air and takes no
        // harm on land. Only the cod loses health out of water, and that health does not come back
        // in water.
        assertTrue(play("env water", "tick 10", "status").contains("air 290,"));
        assertTrue(play("/morph set minecraft:squid", "tick 10", "status").contains("air 300,"));
        assertTrue(play("env land", "tick 40", "status").contains("health 20,"));
        assertTrue(play("/morph set minecraft:cod", "tick 40", "status").contains("health 19,"));
        assertTrue(play("env water", "tick 40", "status").contains("health 19,"));
        assertTrue(play("/morph set minecraft:silverfish", "tick 10", "status").contains("air 290,"));
        assertTrue(play("env land", "tick 40", "status").contains("health 19,"));
    }

    @Test
    void mobsIgnoreTheirOwnKindAndHostileMorphs() {
        // A cow morph protects only from cows; hostile morphs such as skeleton and husk are
        // ignored by hostile mobs, and a block morph is targeted like a human.
        assertEquals("minecraft:cow ignores Steve", play("/morph set minecraft:cow", "spawn minecraft:cow"));
        assertEquals("minecraft:zombie targets Steve", play("spawn minecraft:zombie"));
        assertEquals("minecraft:creeper ignores Steve", play("/morph set minecraft:skeleton", "spawn minecraft:creeper"));
        assertEquals("minecraft:zombie ignores Steve", play("/morph set minecraft:husk", "spawn minecraft:zombie"));
        assertEquals("minecraft:zombie targets Steve", play("/morph set minecraft:stone", "spawn minecraft:zombie"));
    }

    private String blockFacing(String block, String direction) {
        return play("/morph set " + block, "face " + direction, "render");
    }

    @Test
    void blockMorphsTurnTheWayThePlayerFacesAndTallOnesAreTwoHigh() {
        assertEquals("Steve: block minecraft:furnace[facing=west] at (-0.5, 0.0, -0.5)", blockFacing("minecraft:furnace", "west"));
        assertTrue(blockFacing("minecraft:piston", "south").contains("[facing=south]"));
        assertTrue(blockFacing("minecraft:oak_log", "north").contains("[axis=z]"));
        assertTrue(blockFacing("minecraft:skeleton_skull", "east").contains("[rotation=12]"));
        assertTrue(blockFacing("minecraft:tall_grass", "east").endsWith("block minecraft:tall_grass[half=upper] at (-0.5, 1.0, -0.5)"));
        assertTrue(play("status").contains("server: size 1x2, eye 1.7,"));
    }

    @Test
    void eyeHeightStaysInsideTheMorph() {
        // Each eye height here is 0.85 of the morph's height: 4 × 0.85 = 3.4, 1 × 0.85 = 0.85, and
        // the tall grass's 2 × 0.85 = 1.7.
        assertTrue(play("/morph set minecraft:ghast", "status").contains("size 4x4, eye 3.4,"));
        assertTrue(play("/morph set minecraft:stone", "status").contains("size 1x1, eye 0.85,"));
    }

    @Test
    void commandErrorsLeaveSteveAsHeWas() {
        assertEquals("Unknown mob or block: minecraft:nothing", play("/morph set minecraft:nothing"));
        assertEquals("minecraft:item is not a living entity", play("/morph set minecraft:item"));
        assertTrue(play("status").contains("client: morph none, size 0.6x1.8"));
        // Alex joins with false as join's second argument and runs the command through the
        // dispatcher, without the slash; the morph tree is refused as an unknown command for his
        // source.
        class_3222 alex = game.join("Alex", false);
        CommandSyntaxException error = assertThrows(CommandSyntaxException.class,
            () -> game.server.dispatcher.execute("morph set minecraft:pig", new class_2168(alex, message -> { })));
        assertEquals("Unknown or incomplete command", error.getMessage());
    }

    @Test
    void payloadsRoundTripThroughTheirCodecs() {
        // All three payloads share one buffer, so they must be decoded in the order they were
        // encoded; the sync payload with a null morph must come back equal.
        class_9129 buf = new class_9129();
        MorphSyncPayload human = new MorphSyncPayload(STEVE, null);
        MorphSyncPayload spider = new MorphSyncPayload(STEVE, class_2960.method_60654("spider"));
        MorphMenuPayload menu = new MorphMenuPayload(List.of(class_2960.method_60654("pig"), class_2960.method_60654("testmod:firefly")), 3, true);
        MorphSyncPayload.STREAM_CODEC.encode(buf, human);
        MorphSyncPayload.STREAM_CODEC.encode(buf, spider);
        MorphMenuPayload.STREAM_CODEC.encode(buf, menu);
        assertEquals(human, MorphSyncPayload.STREAM_CODEC.decode(buf));
        assertEquals(spider, MorphSyncPayload.STREAM_CODEC.decode(buf));
        assertEquals(menu, MorphMenuPayload.STREAM_CODEC.decode(buf));
    }

    @Test
    void nothingIsSavedOrRestoredWhenPersistenceIsOff(@TempDir Path dir) throws Exception {
        // The settings file is written before the run so that MorphConfig.load reads
        // persistMorphs=false. The saved pig, with its colon escaped as Properties.store writes
        // it, must be neither applied on join nor overwritten by the later set.
        Path morphs = Files.createDirectories(dir.resolve("config")).resolve("morphy-morphs.properties");
        Files.writeString(dir.resolve("config/morphy.properties"), "persistMorphs=false\n");
        Files.writeString(morphs, STEVE + "=minecraft\\:pig\n");
        String out = console(dir, "status", "/morph set minecraft:cow", "quit");
        assertTrue(out.contains("client: morph none, size 0.6x1.8"), out);
        assertEquals(STEVE + "=minecraft\\:pig\n", Files.readString(morphs));
    }

    @Test
    void clientGivesUpRefreshingAPlayerAfterEightyTicks() {
        // Both players get a spider morph while the lookup returns null for 79 ticks. The 80th
        // tick finds late and applies the spider width 1.4. The 81st, the first that finds
        // tooLate, leaves it at the human 0.6.
        class_742 late = new class_742(new class_638(), "Late");
        class_742 tooLate = new class_742(new class_638(), "TooLate");
        MorphClientState.applySync(late.method_5667(), class_2960.method_60654("spider"));
        MorphClientState.applySync(tooLate.method_5667(), class_2960.method_60654("spider"));
        for (int tick = 1; tick < 80; tick++) {
            MorphClientState.tick(id -> null);
        }
        MorphClientState.tick(id -> id.equals(late.method_5667()) ? late : null);
        MorphClientState.tick(id -> tooLate);
        assertEquals(1.4F, late.method_17681());
        assertEquals(0.6F, tooLate.method_17681());
    }

    @Test
    void rejoiningForgetsTheMorphsOfPlayersWhoLeft() {
        play("join Alex", "/morph set minecraft:pig Alex");
        // Index 1 is Alex because Steve joined first.
        class_3222 alex = game.server.playerManager.players.get(1);
        game.leave(alex);
        assertEquals(class_2960.method_60654("pig"), MorphClientState.get(alex.method_5667()));
        play("rejoin");
        assertNull(MorphClientState.get(alex.method_5667()));
        // Alex is brought back to be cleared, since the after-each clear of @a reaches only
        // players who are online.
        play("join Alex", "/morph clear Alex");
    }

    @Test
    void selectionScreenPagesAndFiltersByMod() {
        // Button 15 is the next-page arrow. Filtering to testmod leaves one entry, so the back
        // arrow moves to 6 and is inactive.
        String second = play("/morph mobs", "click 15", "screen");
        assertTrue(second.contains("Page 2 / 4") && second.contains("[14] <\n[15] >"), second);
        String mods = play("click 2", "screen");
        assertTrue(mods.contains("Mods\nPick a mod to list its entries") && mods.contains("[5] testmod (1)\n"), mods);
        String filtered = play("click 5", "screen");
        assertTrue(filtered.contains("Mod: testmod") && filtered.contains("[5] Firefly\n[6] < (inactive)"), filtered);
    }
}
