/*
 * Runs end-to-end scenarios of the horror phases. They cover starting phase 1 with the cursed
 * book, advancing through configured thresholds scaled by difficulty, hardcore and curse level,
 * phase-4 and paranoia events, the finale, and a cursed world's kicks. withConfig writes a common
 * config into a fresh run directory, saved reads the world's horror data file, and inOrder checks
 * that texts appear one after another.
 */
package com.belnoro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

class CurseTest {
    /**
     * MARK places a block whose log line, MARKED, lets inOrder tell whether an event came before
     * or after a given tick.
     */
    private static final String MARK = "block 0 0 0", MARKED = "stone at 0 0 0";
    /**
     * The tag matches the one IndevHouseBuilder puts on the book in its chest.
     */
    private static final String BOOK = "give minecraft:written_book 1 {belnoro_cursed:1b}";

    private static Path withConfig(String toml) throws Exception {
        Path dir = Game.newRunDir();
        Files.createDirectories(dir.resolve("config"));
        Files.writeString(dir.resolve("config/belnoro-common.toml"), toml);
        return dir;
    }

    private static String saved(Path dir) throws Exception {
        return Files.readString(dir.resolve("world/data/belnoro_horror.dat"));
    }

    private static void inOrder(String out, String... texts) {
        // Each search starts past the end of the previous match, so the texts must appear in the
        // given order without overlapping.
        int at = 0;
        for (String t : texts) {
            int i = out.indexOf(t, at);
            assertTrue(i >= 0, t + " missing in\n" + out);
            at = i + t.length();
        }
    }

    @Test
    void cursedBookStartsPhaseOneOnce() throws Exception {
        Path dir = Game.newRunDir();
        // A plain book comes first, then the cursed book, which is held and used twice.
        String out = Game.play(dir, false, "give minecraft:written_book 1", "use", BOOK, "hold 1", "use", "use");
        inOrder(out, "Gave", "Gave", "[chat] ??? joined the game (yellow)\n[packet] PhaseUpdatePacket to client\n"
                + "[log] Horror Phase 1 started by Dev");
        // Exactly one join and one start in total, so the second use changes nothing.
        assertEquals(2, Game.count(out, "??? joined") + Game.count(out, "Horror Phase 1"), out);
        assertTrue(saved(dir).contains("CurrentPhase:1,"));
    }

    @Test
    void phasesAdvanceThroughConfiguredThresholds() throws Exception {
        Path dir = withConfig("[phases]\nphase1Ticks = 100\nphase2Ticks = 200\nphase3Ticks = 300\nphase4Ticks = 400\nphase5Ticks = 500\n");
        // peaceful becomes easy: phase 5 at 100 + 500 x 1.5
        String out = Game.play(dir, false, "difficulty peaceful", "tick 849", MARK, "tick");
        assertTrue(out.contains("[chat] You cannot hide from the nightmare in Peaceful difficulty... (red)"));
        String sent = "[packet] PhaseUpdatePacket to client\n[log] Advanced to horror phase ";
        // Phases 1 to 4 land before the mark at tick 849, and phase 5 lands on the next tick, 850.
        inOrder(out, sent + 1, sent + 2, sent + 3, sent + 4, MARKED, sent + 5);
        assertEquals(1, Game.count(out, "??? joined"), out);
        // A further 300 ticks on the same save bring no new join message.
        assertFalse(Game.play(dir, false, "tick 300").contains("??? joined"));
    }

    @Test
    void phaseFourEffectsReachThePlayer() throws Exception {
        Path dir = withConfig("[events]\ndoppelgangerSpawnRate = 100\nparanoiaEventChance = 0\n");
        // With spawn rate 100 and paranoia off, 30000 ticks at phase 4 yield many doppelganger
        // spawns.
        String out = Game.play(dir, false, "/indev phase 4", "tick 30000");
        for (String s : new String[] {"client sound] belnoro:phantom_mining", "client sound] belnoro:phantom_footsteps",
                "client sound] belnoro:horror_ambient ambient", "[sound] minecraft:block.stone.step master",
                "hostile 0.5 65 -1.5 1 0.5"}) // behind Dev, at 0.5 65 0.5 looking south
            assertTrue(out.contains(s), s);
        assertTrue(Pattern.compile("\\[chat] (Herobrine|null|Entity303|Unknown) (joined|left) the game \\(yellow\\)").matcher(out).find());
        int n = Game.count(out, "spawned belnoro:doppelganger");
        // A loose band of 200 to 420 spawns is accepted, since spawning is random.
        assertTrue(n > 200 && n < 420, "" + n);
    }

    @Test
    void paranoiaNights() throws Exception {
        String night = "time 0", ticks = "tick 12000";
        // Each night, ticks pair sets the time to 0 and then runs 12000 ticks. Three pairs follow
        // each forced event.
        String out = Game.play(withConfig("[events]\nparanoiaEventChance = 100\n"), false, "/indev phase 2",
                "time 12999", "tick", "time 22999", "tick", "/indev event 1", "tick 1200",
                "/indev event 0", "tick 1201", "/indev event 3", "tp -17 66 -17", night, ticks, night, ticks, night, ticks,
                "/indev phase 2", "/indev event 2", night, ticks, night, ticks, night, ticks, "/indev event 0");
        inOrder(out, "You feel a terrible presence tonight... (dark_gray)", "The presence fades with the sunrise... (dark_gray)",
                "spawned belnoro:doppelganger", "Poltergeist", "[sound] minecraft:block.wooden_door.open",
                "Sensory Deprivation", "[client sound] belnoro:heavy_breathing");
        // Either kind of torch may be the one broken.
        assertTrue(Pattern.compile("broke minecraft:(wall_)?torch").matcher(out).find());
        assertTrue(out.contains("[effect] Dev minecraft:blindness 200 0"));
    }

    @Test
    void finaleTrapsAndKicksTheReader() throws Exception {
        Path dir = Game.newRunDir();
        // Ticks 1 then 19 reach finale tick 20. The marks fall at 20 and 21, the frames at 461 and
        // 561, and the last mark at 620.
        String out = Game.play(dir, false, BOOK, "use", "/indev phase 5", "tick", "frame", "tick 19", MARK, "tick", MARK,
                "tick 440", "frame", "tick 100", "frame", "tick 59", MARK, "tick");
        assertTrue(Pattern.compile("\\[gui] fill 0 0 \\d+ \\d+ #..FFFFFF").matcher(out).find(), "flash");
        // the trap and teleport at finale tick 20, the kick at 620
        inOrder(out, "phase set to 5", MARKED, "bedrock at -17 66 -20", "Dev teleported to -16.5 66 -16.5", "Dev minecraft:slowness",
                MARKED, "heavy_breathing master", "phantom_mining", "horror_ambient ambient", "horror_ambient master", "#19000000",
                "sound] stop all", "#FF000000", "[chat] Dev left the game (yellow)", "glitch_noise",
                "[chat] ERR0R_C0RRUPT_LEVEL_D4T_NULL (red, obfuscated)", MARKED, "[kick] Dev: This world belongs to it now. Dev read the book.");
        // flash, breathing, mining, cave, cacophony, 4 darkness, stop + darkness, 5 glitches
        assertEquals(16, Game.count(out, "HorrorEffectPacket"), out);
        // Five corrupt chat lines are expected, one for each glitch.
        assertEquals(5, Game.count(out, "ERR0R_C0RRUPT"), out);
        // The curse is kept in the saved data.
        assertTrue(saved(dir).contains("IsCursed:1b"));
    }

    @Test
    void cursedWorldKicksAndKeepsItsBlocks() {
        // Phase 5 is set without reading the book. Block breaks are refused, and after 700 ticks a
        // player who joins is kicked.
        String out = Game.play("tick 100", "/indev phase 5", "tick", "break 3 64 3", "tick 700", "join Alex", "break 4 64 4");
        assertTrue(out.contains("[kick] Alex: This world belongs to it now. Dev read the book."), out);
        assertFalse(out.contains("[block] broke"), out);
    }

    @Test
    void thresholdsScaleWithDifficultyHardcoreAndCurseLevel() throws Exception {
        // Phase 1 arrives at 100 + 6000 × factor: normal gives 6100, hard gives 4300, hardcore
        // gives 3100, and curse level 3 on hard gives 100 + 6000 × 0.49 = 3040.
        assertPhaseOneAt(Game.newRunDir(), false, "normal", 6100);
        assertPhaseOneAt(Game.newRunDir(), false, "hard", 4300); // x0.7
        assertPhaseOneAt(Game.newRunDir(), true, "hard", 3100); // hardcore's x0.5 replaces hard's
        assertPhaseOneAt(curseLevel(3), false, "hard", 3040); // x0.7 x0.7
    }

    private static Path curseLevel(int level) throws Exception {
        Path dir = Game.newRunDir();
        // An empty first play creates the save, whose curse level is then rewritten from 1.
        Game.play(dir, false);
        Files.writeString(dir.resolve("world/data/belnoro_horror.dat"), saved(dir).replace("CurseLevel:1", "CurseLevel:" + level));
        return dir;
    }

    /** The book tick is set at 100: phase 1 at 100 + 6000 x the factor. */
    private static void assertPhaseOneAt(Path dir, boolean hardcore, String difficulty, int tick) {
        // Ticks up to one before the expected tick, marks, then runs one more tick, so the advance
        // must come after the mark.
        String out = Game.play(dir, hardcore, "difficulty " + difficulty, "tick " + (tick - 1), MARK, "tick");
        inOrder(out, MARKED, "Advanced to horror phase 1");
    }

    @Test
    void phaseNeverMovesBack() {
        // easy computes phase 3, a read would set 1: phase 4 stays, new mobs refused
        String out = Game.play("/indev phase 4", BOOK, "use", "difficulty easy", "tick 100", "summon minecraft:cow");
        // Neither a start message nor an advance message may appear.
        assertFalse(out.contains("Horror Phase 1 started") || out.contains("Advanced to horror phase"), out);
        assertTrue(out.contains("[entity] refused minecraft:cow"), out);
    }
}
