/*
 * Runs client-side end-to-end scenarios through Game.play and matches the printed log. The
 * scenarios cover the finale overlay and sounds, phase-4 phantom cues and eyes, fog values,
 * shotgun zoom and firing, the mod list, and the doppelganger and shotgun renderers. Each test
 * builds a command list, plays it, then either splits the output on fov markers, which open each
 * frame, or greps it line by line with the helper all.
 */
package com.belnoro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

class ClientTest {
    /**
     * Any one of these three sound lines counts as a phantom cue, and the pattern is anchored at
     * the start of a line.
     */
    private static final String PHANTOM = "^\\[client sound\\] (belnoro:phantom_footsteps player"
            + "|minecraft:entity.elder_guardian.curse hostile|minecraft:ambient.cave ambient)";

    private static List<String> all(String regex, String text) {
        List<String> found = new ArrayList<>();
        // Prepends (?m) so that ^ and $ match per line, and keeps only the last capture group of
        // each match, so callers wrap the part they want in the final group.
        for (Matcher m = Pattern.compile("(?m)" + regex).matcher(text); m.find(); ) found.add(m.group(m.groupCount()));
        return found;
    }

    /** Job 27 (finale) and the overlay's alphas: flash fading over 6 ticks, darkness ramp, glitch lines; reset on logout. */
    @Test
    void finaleEffectsOnScreenThenResetOnLogout() {
        List<String> lines = new ArrayList<>(List.of("/indev phase 5"));
        // Eleven tick and frame pairs: six single ticks catch the flash fading step by step, then
        // 445, 25, 25, 25 and 55 ticks sample the darkness ramp.
        for (int n : new int[] {1, 1, 1, 1, 1, 1, 445, 25, 25, 25, 55}) lines.addAll(List.of("tick " + n, "frame"));
        lines.add("logout");
        String out = Game.play(lines.toArray(String[]::new));
        // Only full-screen fills whose colour does not start with alpha 64 are counted here: five
        // white alphas fading, then five black ones rising.
        assertEquals(List.of("#D4FFFFFF", "#AAFFFFFF", "#7FFFFFFF", "#55FFFFFF", "#2AFFFFFF",
                "#19000000", "#59000000", "#99000000", "#D8000000", "#FF000000"),
                all("^\\[gui\\] fill 0 0 \\d+ \\d+ (#(?!64)\\w+)$", out), out);
        // Glitch lines are fills starting at x 0 with any y, in colours beginning 64, and ten are
        // expected over the run.
        assertEquals(10, all("^\\[gui\\] fill 0 \\d+ \\d+ \\d+ (#64[0F]{6})$", out).size(), out);
        // Each pattern only needs to appear at least once somewhere in the output.
        for (String sound : new String[] {"belnoro:heavy_breathing master \\S+ 67 \\S+ 2 1", "belnoro:phantom_mining master .* 1.5 1",
                "belnoro:horror_ambient ambient .* 2 0.5", "belnoro:heavy_breathing master .* 2 0.8",
                "belnoro:phantom_mining master .* 2 0.5", "belnoro:horror_ambient master .* 3 0.3", "stop all",
                "belnoro:glitch_noise master .* 1 1"})
            assertFalse(all("^\\[client sound\\] (" + sound + ")$", out).isEmpty(), sound + "\n" + out);
        // After logout, a play of one frame must show fog at near 0 far 192 and no overlay fill at
        // all.
        String next = Game.play("frame");
        assertTrue(next.contains("[fog] near 0 far 192"), next);
        assertFalse(next.contains("[gui] fill"), next);
    }

    /** Job 27 (phase 4): phantom sounds only while moving; eyes only in dark air. */
    @Test
    void phantomSoundsWhileMovingAndEyesInTheDark() {
        // Stands still at 300.5 65 300.5 for 600 ticks before the second frame, which gives the
        // still sample.
        List<String> lines = new ArrayList<>(List.of("/indev phase 4", "tp 300.5 65 300.5", "tick", "frame", "tick 600", "frame"));
        // For 800 ticks, x alternates between 300.5 and 302.5, so the player moves two blocks on
        // every tick.
        for (int i = 0; i < 800; i++) lines.addAll(List.of("tp " + (300.5 + i % 2 * 2) + " 65 300.5", "tick"));
        // Then places stone at 300 -3 300 and stands on it at y -2 for 600 ticks, which gives the
        // dark sample.
        lines.addAll(List.of("frame", "give minecraft:stone", "place 300 -3 300", "tp 300.5 -2 300.5", "tick 600"));
        String[] parts = Game.play(lines.toArray(String[]::new)).split("\\[fov\\]");
        // Index 0 is the output before the first frame, so the samples are at indices 1 to 3.
        String still = parts[1], walking = parts[2], dark = parts[3];
        assertTrue(all(PHANTOM, still).isEmpty() && !still.contains("[particle] minecraft:dust"), still);
        assertFalse(all(PHANTOM, walking).isEmpty(), walking);
        assertFalse(walking.contains("[particle] minecraft:dust"), walking);
        assertTrue(dark.contains("[particle] minecraft:dust"), dark);
    }

    /** The fog: near/far blended by intensity, thinning below phase 4; grey by day, red at night (13000 and 23000 excluded). */
    @Test
    void fogBlendAndDayNightColour() {
        // The frames are: phase 4 after 100 ticks, then times 13000, 13001 and 23000 after 150
        // more ticks, then phase 3 after 100 ticks.
        String out = Game.play("/indev phase 4", "tick 100", "frame", "tick 150", "time 13000", "frame", "time 13001", "frame",
                "time 23000", "frame", "/indev phase 3", "tick 100", "frame");
        String[] frames = out.split("\\[fov\\]");
        assertTrue(frames[1].contains("[fog] near 2 far 112"), out);
        // At 250 ticks the fog has closed in from 2/112 to 4/32, and time 13000 still gives grey.
        assertTrue(frames[2].contains("[fog] near 4 far 32\n[fog] colour 0.4 0.4 0.4"), out);
        // Time 13001 falls inside the night window, so the fog turns red.
        assertTrue(frames[3].contains("[fog] colour 0.6 0 0"), out);
        assertTrue(frames[4].contains("[fog] colour 0.4 0.4 0.4"), out);
        // Phase 3 thins the fog to near 3.2 far 64.
        assertTrue(frames[5].contains("[fog] near 3.2 far 64"), out);
    }

    /** Job 28: crouching with the shotgun zooms; attack fires on client (recoil) and server, no vanilla swing. */
    @Test
    void shotgunControls() {
        // R loads the shells and 41 ticks pass before the first frame; crouching gives the second
        // frame.
        String out = Game.play("give belnoro:shotgun", "give belnoro:shell 2", "key R", "tick 41", "frame", "crouch on", "tick",
                "frame", "attack", "tick", "hold 2", "attack");
        // Exactly two frames: fov 1 standing and 0.8 crouched.
        assertEquals(List.of("x1", "x0.8"), all("^\\[fov\\] (\\S+)$", out), out);
        // Only output after the last frame is checked, which covers the crouched shot's packet,
        // animation and motion 0 0 -0.4.
        String shot = out.substring(out.lastIndexOf("[fov]"));
        assertTrue(shot.contains("[packet] ShootPacket to server") && shot.contains("[anim] ShootingController shoot ")
                && shot.contains("[entity] Dev moves on the client, motion 0 0 -0.4"), shot);
        // Exactly one swing line appears across the two attacks, the second of which comes after
        // hold 2.
        assertEquals(1, all("^\\[entity\\] Dev (swings)$", out).size(), out);
    }

    /** Job 29. */
    @Test
    void hiddenFromTheModList() {
        String out = Game.play("mods");
        // The mod list line must end right after geckolib.
        assertTrue(out.contains("[screen] mods: minecraft, forge, geckolib\n"), out);
    }

    /** Job 30, the parts hidden per hit count, the shotgun's arms per display context and the nearest player's skin. */
    @Test
    void renderersDrawPartsByHitsAndArmsByView() {
        List<String> lines = new ArrayList<>(List.of("give belnoro:shotgun", "give belnoro:special_shell 3", "key R", "tick 41",
                "summon belnoro:doppelganger 40.5 65 0.5", "frame"));
        for (int hit = 1; hit <= 3; hit++) {
            // Each round turns the view away and back, summons a doppelganger eight blocks south
            // for the attack, and waits 20 ticks before its frame. The third round reloads first.
            lines.addAll(List.of("look -90 0", "tick", "look 0 0"));
            if (hit == 3) lines.addAll(List.of("key R", "tick 41"));
            lines.addAll(List.of("summon belnoro:doppelganger 0.5 65 8.5", "attack", "tick",
                    "summon belnoro:doppelganger 40.5 65 0.5", "tick 20", "frame"));
        }
        String out = Game.play(lines.toArray(String[]::new));
        String[] frames = out.split("\\[fov\\]");
        String all = "head hat body right_arm left_arm right_leg left_leg left_pants right_pants left_sleeve right_sleeve jacket";
        // Expected parts per frame: all twelve, then without the left arm and sleeve, then without
        // both arms and sleeves, then also without the left leg and pants.
        List<String> expected = List.of(all, all.replaceAll(" left_arm| left_sleeve", ""),
                all.replaceAll(" (left|right)_arm| (left|right)_sleeve", ""),
                all.replaceAll(" (left|right)_arm| (left|right)_sleeve| left_leg| left_pants", ""));
        for (int i = 0; i < 4; i++)
            assertEquals(expected.get(i), String.join(" ", all("^\\[render\\] part (\\w+) texture minecraft:skins/dev ", frames[i + 1])), out);
        assertTrue(frames[1].contains("[render] belnoro:survivor texture minecraft:textures/entity/player/wide/steve.png"), out);
        // The first-person slice runs from the right-hand context up to the gui context, and the
        // gui slice runs from there to the frame's end.
        String firstPerson = frames[1].substring(frames[1].indexOf("first_person_right_hand"), frames[1].indexOf("shotgun gui"));
        String gui = frames[1].substring(frames[1].indexOf("shotgun gui"));
        assertTrue(firstPerson.contains("bone r texture minecraft:skins/dev ") && firstPerson.contains("bone l texture minecraft:skins/dev "), out);
        assertFalse(firstPerson.contains("posed") || gui.contains("bone r ") || gui.contains("bone l "), out);
        assertTrue(gui.contains("bone bone posed rot 0 0 0 pos 0 0 0 ") && gui.contains("bone reloadbone posed rot 0 0 0 pos 0 0 0 "), out);
        // A second run: another player joins, then the first player moves closer to the
        // doppelganger, then the joined player leaves.
        String skins = Game.play("join Alex", "tp 0.5 65 50", "summon belnoro:doppelganger 0.5 65 10", "tick", "frame",
                "tp 0.5 65 12", "tick", "frame", "leave Alex", "tp 0.5 65 50", "tick", "frame");
        // The doppelganger shows the other player's skin while that player is nearest, then the
        // default player's skin twice.
        assertEquals(List.of("alex", "dev", "dev"), all("^\\[render\\] belnoro:doppelganger texture minecraft:skins/(\\w+)", skins), skins);
    }
}
