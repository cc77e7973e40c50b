/*
 * Boots the mod through Game.play, or through start when a fresh JVM is needed, then checks the
 * printed log and the files left in the run folder. Several tests reuse one run folder over many
 * boots to prove that config, horror phase, curse progress and the built house survive a restart.
 * Scripts are newline-joined console lines that run splits back apart. Method order is pinned
 * because only the first boot in a JVM prints the loading lines.
 */
package com.belnoro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerPlayer;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class LoadingTest {
    /**
     * Summons a doppelganger at z 4.5, aims one block above its feet, fires and waits 12 ticks; it
     * needs a loaded gun, so scripts put LOAD before it.
     */
    private static final String SHOOT = "summon belnoro:doppelganger 0.5 65 4.5\nlookat 0.5 66 4.5\nattack\ntick 12\n";
    /**
     * Gives a shotgun and two special shells, presses R and waits 41 ticks, one more than the 40
     * the shotgun tests allow for a reload.
     */
    private static final String LOAD = "give belnoro:shotgun\ngive belnoro:special_shell 2\nkey R\ntick 41\n";

    /**
     * Plays in dir without hardcore, so successive calls with the same dir share one world and
     * config.
     */
    private static String run(Path dir, String lines) {
        return Game.play(dir, false, lines.split("\n"));
    }

    /** Starts the game as Main in a JVM of its own, in dir (run folder dir/run). */
    private static String start(Path dir, String input) throws Exception {
        // Runs the java binary of the current JVM with the same class path, working in dir; stderr
        // is merged so errors show in the returned text.
        Process p = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-cp",
                System.getProperty("java.class.path"), "net.minecraft.client.main.Main").directory(dir.toFile())
                .redirectErrorStream(true).start();
        p.getOutputStream().write(input.getBytes());
        // Closing stdin ends the console input; readAllBytes blocks until the process closes its
        // output, so the boot must end once its input does.
        p.getOutputStream().close();
        return new String(p.getInputStream().readAllBytes());
    }

    @Test
    @Order(1) // the mod loads once per JVM: only the first boot prints the loading
    void modLoadsAndHouseStands() {
        String out = Game.play("tick", "/indev locate");
        assertTrue(out.contains("[load] registered belnoro:shotgun (item)"), out);
        assertTrue(out.contains("[pack] client_resources: belnoro:golden_days"), out);
        assertTrue(out.contains("[load] command /indev"), out);
        assertTrue(out.contains("The nearest indev:house is at"), out);
        Game.has(out, "constructed belnoro", "converter (block)", "converter (block_entity_type)", "converter_menu (menu)",
                "doppelganger (entity_type)", "survivor (entity_type)", "config", "channel belnoro:main", "bus: PhaseManager",
                "key mapping", "screen for belnoro:ammo_converter_menu", "renderer for belnoro:survivor", "Dev joined");
        // Seven split pieces means six occurrences of sound_event in the loading log.
        assertEquals(7, out.split("sound_event").length, out);
    }

    @Test
    void settingsEditedAndCorrectedOnNextStart() throws Exception {
        Path dir = Game.newRunDir(), file = dir.resolve("run/config/belnoro-common.toml");
        // A first boot that only stops writes the default config with its comments.
        start(dir, "stop\n");
        String toml = Files.readString(file);
        Game.has(toml, "# Time in ticks (20 ticks = 1 second) until Phase 1 starts", "# Range: 0 ~ 100");
        // Sets Phase 1 to 150 ticks and the chance to 500, outside the 0 ~ 100 range the file
        // states.
        Files.writeString(file, toml.replace("phase1Ticks = 6000", "phase1Ticks = 150")
                .replace("paranoiaEventChance = 30", "paranoiaEventChance = 500"));
        // 260 ticks pass the edited 150, so Phase 1 must start, while the 500 is reset to its
        // default 30 during loading.
        String out = start(dir, "tick 260\n");
        Game.has(out, "paranoiaEventChance = 500 is out of range 0 ~ 100, reset to 30", "Advanced to horror phase 1");
        // The file is rewritten: the valid edit stays, the bad value is replaced and the comments
        // are back.
        Game.has(Files.readString(file), "phase1Ticks = 150", "paranoiaEventChance = 30", "# Chance (0 to 100)");
    }

    @Test
    void creativeTab() {
        // Builds the whole tab listing as one string, a header then one numbered line per id; i =
        // 0 adds "[tab]   1. belnoro:shotgun". Matching it as one substring checks the order of
        // all eleven items and that nothing sits between them.
        String want = "[tab] belnoro:belnoro_tab title \"belnoro\" icon belnoro:shotgun\n", ids[] = ("shotgun shell special_shell "
                + "corrupted_shell jump_shell incendiary_shell explosive_shell soul doppelganger_essence ominous_amulet ammo_converter").split(" ");
        for (int i = 0; i < ids.length; i++) want += "[tab]   " + (i + 1) + ". belnoro:" + ids[i] + "\n";
        Game.has(Game.play("tabs"), want);
    }

    @Test
    void goldenDaysPackForClientOnly() throws Exception {
        // A fresh JVM is needed because only the first boot in a JVM prints the loading lines, the
        // pack lines among them.
        Game.has(start(Game.newRunDir(), "stop\n"), "[pack] client_resources: belnoro:golden_days \"Golden Days\" required top\n[pack] server_data: none");
    }

    @Test
    void firstLoginBuildsOneHouseWithSurvivorAndBook() {
        String out = Game.play("/indev locate", "useon -15 66 -15", "shift 0", "close", "hold 8", "use", "join Alex");
        Game.has(out, "Dev joined the game (yellow)\n[packet] PhaseUpdatePacket", "house built at BlockPos{x=-20, y=64, z=-20}",
                "oak_door[half=upper,open=false] at -17 67 -20",
                "survivor #3 at -18.5 66 -18.5", "(28 blocks away)", "??? joined the game", "Phase 1 started by Dev", "Alex joined");
        // Alex joins after Dev, so a second build on a later login would raise this count above
        // one.
        assertEquals(1, out.split("Indev house built").length - 1, out);
    }

    @Test
    void progressKeptOverRestarts() {
        // All runs below share dir; each one checks that the earlier runs' progress was saved.
        Path dir = Game.newRunDir();
        // One hit of four, then Phase 1 is forced so the next boot starts in it.
        Game.has(run(dir, LOAD + SHOOT + "/indev phase 1"), "(1/4 hits)");
        // 18000 ticks advance phase 1 to 2, and locate still finds the house from the first run.
        String out = run(dir, LOAD + SHOOT + "tick 18000\n/indev locate");
        Game.has(out, "(2/4 hits)", "Advanced to horror phase 2", "[-20, ~, -20]");
        // Neither a phase 1 message nor a new house may appear, so both came from disk.
        assertFalse(out.contains("phase 1") || out.contains("Indev house built"), out);
        // Two more loaded shots make hits 3 and 4; the fourth breaks the curse and raises its
        // level to 2.
        Game.has(run(dir, LOAD + SHOOT + SHOOT + "tick 1"), "(3/4 hits)", "The curse is broken... (Curse Level: 2)");
        // After the break a new cycle runs: 5200 ticks reach phase 1 again, then phase 5 held for
        // 300 ticks brings slowness.
        Game.has(run(dir, "tick 5200\n/indev phase 5\ntick 300"), "Advanced to horror phase 1", "slowness");
        // 330 more ticks in phase 5 end in a kick, and the next boot kicks at once even with only
        // save typed.
        Game.has(run(dir, "tick 330"), "[kick] Dev: This world belongs to it now. Dev read the book.");
        Game.has(run(dir, "save"), "[kick] Dev:");
    }

    @Test
    void indevCommands() {
        // op 2 lowers Dev's permission: phase 9 and event 4 then fail on the argument ranges 0 to
        // 5 and 0 to 3, and after op 1 /indev is unknown, which must be the last output.
        String out = Game.play("tp 100 65 100", "summon minecraft:cow", "/indev spawn_house", "/indev locate", "/indev phase 4", "tick",
                "/indev trigger_doppelganger", "/indev event 2", "/indev event 0", "/indev reset", "/indev locate",
                "op 2", "/indev phase 9", "/indev event 4", "op 1", "/indev locate");
        Game.has(out, "house spawned at BlockPos{x=90, y=64, z=90}", "oak_door[half=lower,open=false] at 93 66 90",
                "oak_door[half=upper,open=false] at 93 67 90", "[90, ~, 90] (14 blocks away)",
                "Horror phase set to 4", "died minecraft:cow", "spawned belnoro:doppelganger", "Doppelganger spawned",
                "Paranoia event set to: Sensory Deprivation", "Paranoia event set to: Stopped", "Horror state reset",
                "Could not find indev:house in this dimension. (red)", "Integer must not be more than 5, found 9 (red)",
                "Integer must not be more than 3, found 4 (red)");
        assertTrue(out.endsWith("[chat] Unknown or incomplete command, see below for error (red)\n"), out);
        // With a null player at permission 4, spawn_house returns 0 rather than throwing.
        assertEquals(0, Commands.run(new CommandSourceStack((ServerPlayer) null, 4), "indev spawn_house"));
    }

    @Test
    void phaseHoldsAfterRestartWithLargeGameTime() throws Exception {
        Path dir = Game.newRunDir(), level = dir.resolve("world/level.dat");
        Game.play(dir, false);
        // An empty first boot creates level.dat; its GameTime is then forced to 100000, far above
        // the 6000-tick Phase 1 default.
        Files.writeString(level, Files.readString(level).replaceAll("GameTime:\\d+L", "GameTime:100000L"));
        String out = run(dir, "/indev phase 2\ntick 200");
        Game.has(out, "Horror phase set to 2");
        // The manual phase 2 must hold for 200 ticks despite the large game time.
        assertFalse(out.contains("Advanced to horror phase"), out);
    }

    @Test
    void savedDataMissingKeysDefault() throws Exception {
        Path dir = Game.newRunDir();
        Files.createDirectories(dir.resolve("world/data"));
        // The saved horror data holds only BookReadTick, so every other key has to fall back to
        // its default.
        Files.writeString(dir.resolve("world/data/belnoro_horror.dat"), "{BookReadTick:0L}");
        // 6010 ticks pass the default phase1Ticks of 6000, so the house and phase 1 come as in a
        // new world.
        String out = Game.play(dir, false, "tick 6010");
        Game.has(out, "Indev house built", "Advanced to horror phase 1");
    }
}
