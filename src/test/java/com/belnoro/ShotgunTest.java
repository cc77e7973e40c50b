/*
 * Plays shotgun scripts and checks the log for loading, cooldown, each shell kind's effect, reload
 * order and the time special shells take to corrupt. Shells are given, R reloads them over 40
 * ticks, attack fires where Dev looks, and Game.count tallies repeated messages such as shots or
 * empty-gun warnings.
 */
package com.belnoro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ShotgunTest {
    @Test
    void shootingHitsEveryTargetOnTheRayByStance() {
        // The first attack finds the gun empty and the second comes mid-reload; after 40 ticks the
        // glass at 3 66 0 lies on the ray to cow #4, and both are hit; the crouched shot then
        // deals 60 to villager #5.
        String out = Game.play("give belnoro:shotgun", "give belnoro:shell 2", "give minecraft:glass", "tick 10",
                "attack", "key R", "attack", "tick 40", "summon minecraft:cow 6 65 0.5",
                "summon minecraft:villager -5 65 0.5", "hold 2", "place 3 66 0", "hold 0", "lookat 4", "attack",
                "tick 10", "crouch on", "lookat 5", "attack");
        Game.has(out, "[actionbar] Not loaded! Press 'R' to reload. (red)", "[actionbar] Reloading... (gold)",
                "broke minecraft:glass at 3 66 0", "cow #4 hurt 40 by player Dev", "cow #4 pushed, motion 2 ",
                "First Blood", "villager #5 hurt 60 by player Dev", "Killer", "Dev pushed",
                "[particle] minecraft:flash", "[particle] minecraft:smoke", "entity.generic.explode player",
                "[anim] ShootingController shoot");
    }

    @Test
    void cooldownHoldsTenTicksOnServerAndClient() {
        // Shots at ticks 0 and 10 fire; the attacks at 9 and 19 print nothing during cooldown, and
        // the one at 20 finds both shells spent, giving the single Not loaded.
        String out = Game.play("give belnoro:shotgun", "give belnoro:shell 2", "key R", "tick 40", "attack",
                "tick 9", "attack", "tick 1", "attack", "tick 9", "attack", "tick 1", "attack");
        assertEquals(2, Game.count(out, "ShootingController shoot"), out);
        assertEquals(1, Game.count(out, "Not loaded!"), out);
    }

    @Test
    void shellTypes() {
        // Kinds are loaded one at a time: special at a doppelganger, incendiary at a cow near the
        // feet, explosive at the ground, two corrupted, plain at a doppelganger, then jump
        // straight down.
        String out = Game.play("give belnoro:shotgun", "give belnoro:special_shell", "key R", "tick 40",
                "summon belnoro:doppelganger 0.5 65 17", "lookat 4", "attack", "tick 10",
                "give belnoro:incendiary_shell", "key R", "tick 40", "summon minecraft:cow 0.5 65 2.5",
                "look 0 45", "attack", "tick 10",
                "give belnoro:explosive_shell", "key R", "tick 40", "lookat 0.5 65 6.5", "attack", "tick 10",
                "give belnoro:corrupted_shell 2", "key R", "tick 40", "summon belnoro:doppelganger 0.5 65 17",
                "lookat 0.5 66 17", "attack", "tick 10", "summon belnoro:doppelganger 0.5 65 17",
                "lookat 0.5 66 17", "attack",
                "tick 10", "attack",
                "give belnoro:shell", "key R", "tick 40", "tp 0.5 65 0.5", "summon belnoro:doppelganger 0.5 65 17",
                "lookat 0.5 66 17", "attack", "tick 10",
                "give belnoro:jump_shell", "key R", "tick 40", "look 0 90", "attack", "tick", "fall 10", "tick 100",
                "fall 10");
        Game.has(out, "(1/4 hits)", "on fire 10s", "[particle] minecraft:flame", "[block] minecraft:fire at 0 65 ",
                "power 2.5", "Normal shells have no effect! (red)", "Jump Man", "Dev pushed, motion 0 1.41 0");
        // Corrupted: each of the two shells either hits (hurtCustom) or misfires; both are used up.
        assertEquals(2, Game.count(out, "hits)") - 1 + Game.count(out, "block.fire.extinguish"), out);
        // The one Not loaded comes from the attack after both corrupted shells are spent.
        assertEquals(1, Game.count(out, "Not loaded!"), out);
        // Two falls of 10 after the jump shot produce one fall-damage message.
        assertEquals(1, Game.count(out, "by fall"), out);
    }

    @Test
    void reload() {
        // R without shells says Out of ammo, and a press 39 ticks into the reload still prints
        // Reloading; after the creative-mode reload slot 1 still holds the Shell left from the
        // first, yet a third shot fires.
        String out = Game.play("give belnoro:shotgun", "tick 10", "key R", "give belnoro:shell 3", "key R",
                "tick 39", "key R", "tick", "key R", "gamemode creative", "attack", "tick 10", "attack", "key R",
                "tick 40", "inv", "attack");
        Game.has(out, "Out of ammo!", "[sound] minecraft:item.crossbow.loading_start",
                "[anim] ShootingController reload2ammo", "Loaded 2 shells! (2/2) (green)",
                "[inv] slot 1: 1 Shell");
        assertEquals(2, Game.count(out, "Reloading... (gray)"), out);
        assertEquals(3, Game.count(out, "ShootingController shoot"), out);
    }

    @Test
    void reloadTakesShellsByPriorityAndFlagsFromTheFirst() {
        // Slots 1 to 6 get corrupted, jump, plain, special, incendiary and explosive; after all
        // reloads one each of the first three is left, and reload1ammo with "Loaded 1 shells!
        // (2/2)" marks a refill of a half-loaded gun.
        String out = Game.play("give belnoro:shotgun", "give belnoro:corrupted_shell", "give belnoro:jump_shell",
                "give belnoro:shell", "give belnoro:special_shell", "give belnoro:incendiary_shell",
                "give belnoro:explosive_shell", "key R", "tick 40", "inv", "attack", "tick 10", "key R", "tick 40",
                "attack", "tick 10", "attack", "tick 10", "key R", "tick 40", "inv", "attack");
        Game.has(out, "[anim] ShootingController reload1ammo", "Loaded 1 shells! (2/2)",
                "[inv] slot 1: 1 Corrupted Shell", "[inv] slot 2: 1 Jump Shell", "[inv] slot 3: 1 Shell");
        assertFalse(out.contains("Incendiary Shell (") || out.contains("Explosive Shell ("), out);
        assertEquals(3, Game.count(out, "[explosion]"), out); // explosive first: both shots and the refilled one
        assertFalse(out.contains("Jump Man"), out); // plain before jump: no flag
        assertEquals(4, Game.count(out, "ShootingController shoot"), out);
    }

    @Test
    void inspect() {
        Game.has(Game.play("give belnoro:shotgun", "key F"), "[packet] InspectPacket to server",
                "[anim] ShootingController inspect");
    }

    @Test
    void specialShellsCorruptAfterTheDeadlineTick() {
        // After 2 + 23999 = 24001 ticks all three are still Special Shell and one tick later all
        // three are corrupted; the tooltip after 2 ticks reads 0d 23h.
        String out = Game.play("give belnoro:special_shell 3", "tick 2", "inv", "tick 23999", "inv", "tick", "inv");
        Game.has(out, "Corrupts in: 0d 23h", "[inv] slot 0 (held): 3 Special Shell",
                "Your Anti-Curse Shells have corrupted from the darkness! (dark_red)",
                "[inv] slot 0 (held): 3 Corrupted Shell");
        assertTrue(out.indexOf("3 Special Shell", out.indexOf("0d 23h") + 20) > 0, out); // still fresh at the deadline
    }
}
