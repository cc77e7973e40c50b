/*
 * Drives mobs through the horror phases and the doppelganger's life with console scripts and
 * checks the printed log. Each entities command prints a listing that starts with Dev as entity
 * #1, so part cuts the output at those listings and listed searches one slice with a regex.
 * Summoned entities are numbered from #4 in summon order, and the regexes depend on that.
 */
package com.belnoro;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.*;
import java.util.*;
import java.util.regex.*;

import org.junit.jupiter.api.Test;

class MobsTest {
    /** Output after the n-th `entities` listing. */
    private static String part(String out, int n) {
        // Slice 0 is everything before the first listing; slice n runs from listing n up to the
        // next, so it also holds output of commands typed after that listing.
        return out.split("\\[entity\\] #1 Dev at")[n];
    }

    private static boolean listed(String part, String regex) {
        // Requires "[entity] #", a number and a space right before the caller's regex, anywhere in
        // the slice.
        return Pattern.compile("\\[entity\\] #\\d+ " + regex).matcher(part).find();
    }

    @Test
    void mobsByPhase() {
        // Cow #4 stands at x 5 and cow #5 at x 20.5, followed by villager #6, trader #7, zombie #8
        // and doppelganger #9.
        String out = Game.play("summon minecraft:cow 5 65 0.5", "summon minecraft:cow 20.5 65 0.5",
                "summon minecraft:villager 0.5 65 20.5", "summon minecraft:wandering_trader -5 65 0.5",
                "summon minecraft:zombie 0.5 65 -8", "summon belnoro:doppelganger -40 65 -40", "/indev phase 1", "tick 3",
                "entities", "/indev phase 2", "tick 3", "entities", "/indev phase 3", "tick 3", "entities", "/indev phase 4",
                "tick", "summon minecraft:cow", "summon belnoro:doppelganger -40 65 -40", "entities");
        String p1 = part(out, 1), p2 = part(out, 2), p3 = part(out, 3), p4 = part(out, 4);
        // Phase 1: the nearer cow already has AvoidEntityGoal while the villager does not.
        assertTrue(listed(p1, "minecraft:cow #4 .*\\[AvoidEntityGoal"), p1);
        assertFalse(listed(p1, "minecraft:villager .*AvoidEntityGoal"), p1);
        assertTrue(listed(p2, "minecraft:villager .*\\[AvoidEntityGoal"), p2);
        assertTrue(listed(p2, "minecraft:wandering_trader .*\\[AvoidEntityGoal"), p2);
        // Phase 2 gives villager and trader AvoidEntityGoal and the zombie a target goal, yet cow
        // #5 at x 20.5 lacks avoidance.
        assertFalse(listed(p2, "minecraft:cow #5 .*AvoidEntityGoal"), p2);
        assertTrue(listed(p2, "minecraft:zombie .*NearestAttackableTargetGoal"), p2);
        assertTrue(listed(p3, "minecraft:zombie .*running \\[StareAndFleeGoal\\]"), p3);
        // Slice 3 also holds the phase 4 commands, so the deaths and the refused cow may come from
        // the switch to phase 4 or the cow summoned there.
        for (String mob : List.of("cow", "villager", "wandering_trader", "zombie"))
            assertTrue(p3.contains("[entity] died minecraft:" + mob), p3);
        assertTrue(p3.contains("[entity] refused minecraft:cow"), p3);
        // Two doppelganger entries: the one from the start and the one summoned in phase 4.
        assertEquals(2, p4.split("belnoro:doppelganger #\\d+ at").length - 1, p4);
    }

    @Test
    void monsterSpawnedAtPhase3Stares40TicksOrMoreThenFleesThenStops() {
        String out = Game.play("/indev phase 3", "summon minecraft:zombie 6.5 65 0.5", "tick 39", "entities",
                "tick 81", "entities", "tick 200", "entities");
        String z = "minecraft:zombie #4 at ";
        // After 39 ticks the zombie is still near x 6 facing 90; after 120 it is at x 15 to 29
        // facing -90 and still running the goal; after 320 it is at x 40 to 99 with no goal left.
        assertTrue(listed(part(out, 1), z + "6\\.\\S+ 65 \\S+ facing 90 running \\[StareAndFleeGoal\\]"), out);
        assertTrue(listed(part(out, 2), z + "(1[5-9]|2\\d)\\.\\S+ 65 \\S+ facing -90 running \\[StareAndFleeGoal\\]"), out);
        assertTrue(listed(part(out, 3), z + "[4-9]\\d\\.\\S+ 65 \\S+ facing -90 running \\[\\]"), out);
    }

    @Test
    void sleepRefusedFromPhaseFour() {
        String out = Game.play("/indev phase 3", "sleep", "/indev phase 4", "sleep");
        // The joined text fixes the order: Dev sleeps at phase 3, and right after phase 4 is set
        // the bed is refused with the action bar warning.
        assertTrue(out.contains("[chat] Dev is sleeping\n[packet] PhaseUpdatePacket to client\n[chat] Horror phase set to 4\n"
                + "[actionbar] You cannot sleep. Something is watching.\n[chat] Dev cannot sleep (OTHER_PROBLEM)"), out);
    }

    @Test
    void torchGoesOutFromPhaseThree() {
        String out = Game.play("give minecraft:torch 2", "/indev phase 2", "place 2 65 2", "/indev phase 3",
                "place 3 65 3", "block 2 65 2", "block 3 65 3");
        // The phase 2 torch remains while the phase 3 one is gone; the extinguish sound plays at
        // the centre of its block.
        assertTrue(out.contains("[block] minecraft:torch at 2 65 2\n[block] minecraft:air at 3 65 3"), out);
        assertTrue(out.contains("[sound] belnoro:torch_extinguish block 3.5 65.5 3.5 1 1"), out);
    }

    @Test
    void doppelgangerAppearsFarChargesBreaksSoftBlocksHits() {
        // Bedrock fills slot 0 and dirt slot 1, so hold 1 makes the second place put dirt at 5 66
        // 0 beside the bedrock at 6 66 0; trigger_doppelganger spawns #4 far off and the summoned
        // one is #5.
        String out = Game.play("/indev trigger_doppelganger", "give minecraft:bedrock", "give minecraft:dirt",
                "place 6 66 0", "hold 1", "place 5 66 0", "summon belnoro:doppelganger 12.5 65 0.5", "tick 40");
        Matcher m = Pattern.compile("spawned belnoro:doppelganger #4 at (\\S+) 65 (\\S+)").matcher(out);
        assertTrue(m.find(), out);
        double d = Math.hypot(Double.parseDouble(m.group(1)) - 0.5, Double.parseDouble(m.group(2)) - 0.5);
        // 60 to 80 blocks from Dev at 0.5 0.5; the cut toward zero moves each coordinate 1.5 blocks in or 0.5 out at most
        assertTrue(d > 60 - 1.5 * Math.sqrt(2) && d < 80 + 0.5 * Math.sqrt(2), m.group());
        for (String s : List.of("[sound] minecraft:entity.enderman.stare hostile 12.5 65.5 0.5", "broke minecraft:dirt at 5 66 0",
                "[entity] Dev hurt 10 by mob belnoro:doppelganger #5", "[entity] removed belnoro:doppelganger #5"))
            assertTrue(out.contains(s), s + "\n" + out);
        assertFalse(out.contains("broke minecraft:bedrock"), out);
    }

    @Test
    void lookedAtFromAfarVanishesThroughGlassNotStone() {
        // Stone in slot 0 goes up at x 10 between Dev and doppelganger #4 at x 20.5, so it stays
        // listed while looked at; once the stone is broken and glass placed there, the next tick
        // removes it, which slice 1 still holds.
        String out = Game.play("give minecraft:stone", "give minecraft:glass", "place 10 66 0",
                "summon belnoro:doppelganger 20.5 65 0.5", "lookat 4", "tick 2", "entities",
                "break 10 66 0", "hold 1", "place 10 66 0", "tick");
        assertTrue(listed(part(out, 1), "belnoro:doppelganger"), out);
        assertTrue(part(out, 1).contains("[entity] removed belnoro:doppelganger #4"), out);
    }

    @Test
    void despawnsAfter600Or1200AggressiveAtNight() {
        List<String> l = new ArrayList<>(List.of("give minecraft:bedrock 64"));
        for (int x = -2; x <= 2; x++) // a closed box around Dev keeps charging doppelgangers out of reach
            for (int z = -2; z <= 2; z++) {
                // A roof of 25 blocks at y 67 plus two wall rows on the 16 border columns uses 57
                // of the 64 bedrock.
                l.add("place " + x + " 67 " + z);
                if (Math.abs(x) == 2 || Math.abs(z) == 2) l.addAll(List.of("place " + x + " 65 " + z, "place " + x + " 66 " + z));
            }
        // The daytime doppelganger is listed after 600 ticks and must be gone one tick later.
        l.addAll(List.of("summon belnoro:doppelganger 30 65 30", "tick 600", "entities", "tick", "entities", "time 13000"));
        // Eight more at night along z -30, at x 30, 22, 14 and so on down to -26.
        for (int i = 0; i < 8; i++) l.add("summon belnoro:doppelganger " + (30 - 8 * i) + " 65 -30");
        // 1 + 1199 = 1200 ticks: slice 4 still lists the night ones, slice 5 after tick 1201 has
        // none.
        l.addAll(List.of("tick", "entities", "tick 1199", "entities", "tick", "entities"));
        String out = Game.play(l.toArray(String[]::new));
        assertTrue(listed(part(out, 1), "belnoro:doppelganger"), out);
        assertFalse(listed(part(out, 2), "belnoro:doppelganger"), out);
        // Slice 2 spans the first one's removal and the start of night, and a stare sound must
        // occur in it.
        assertTrue(part(out, 2).contains("[sound] minecraft:entity.enderman.stare hostile"), out);
        assertTrue(listed(part(out, 4), "belnoro:doppelganger"), out);
        assertFalse(listed(part(out, 5), "belnoro:doppelganger"), out);
    }

    @Test
    void fourShellHitsBreakCurseNextCycleFaster() throws Exception {
        Path run = Game.newRunDir();
        Files.createDirectories(run.resolve("config"));
        // Game.play uses run as run folder directly, so this config, with only phase1Ticks = 1000,
        // is read at boot.
        Files.writeString(run.resolve("config/belnoro-common.toml"), "[phases]\nphase1Ticks = 1000\n");
        List<String> l = new ArrayList<>(List.of("give belnoro:shotgun", "give belnoro:special_shell 4"));
        String[] at = {"10 65 0", "0 65 10", "-10 65 0", "10 65 10"};
        for (int i = 0; i < 4; i++) {
            if (i % 2 == 0) l.addAll(List.of("key R", "tick 41"));
            // R comes before shots 1 and 3 because each reload loads two shells; lookat 4 + i aims
            // at the doppelganger just summoned, #4 to #7.
            l.addAll(List.of("summon belnoro:doppelganger " + at[i], "lookat " + (4 + i), "attack", "tick 11"));
        }
        // 1000 ticks to phase 1 at curse level 1, 850 at level 2, counted from the break
        l.addAll(List.of("tp 10 65 10", "tick 10", "inv", "tick 825", "entities", "tick 20"));
        String out = Game.play(run, false, l.toArray(String[]::new));
        // The fourth hit's message must be followed directly by the phase packet and the
        // advancement.
        assertTrue(Pattern.compile("\\(1/4 hits\\)[\\s\\S]*\\(2/4 hits\\)[\\s\\S]*\\(3/4 hits\\)[\\s\\S]*"
                + "The curse is broken\\.\\.\\. \\(Curse Level: 2\\) \\(green\\)\n\\[packet\\] PhaseUpdatePacket to client\n"
                + "\\[advancement\\] Dev: belnoro:doppel_hunter").matcher(out).find(), out);
        // After moving to where the fourth doppelganger stood, slot 1 holds one essence.
        assertTrue(out.contains("[inv] slot 1: 1 Doppelganger Essence"), out);
        // Phase 1 must not start before the listing and must start after it.
        assertFalse(part(out, 0).contains("Advanced to horror phase 1"), out);
        assertTrue(part(out, 1).contains("[log] Advanced to horror phase 1"), out);
    }
}
