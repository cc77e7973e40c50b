/*
 * Runs end-to-end scenarios for the ammo converter and nearby features: filling it by shift-click,
 * crafting progress, the recipe and output-room rules, soul drops, the survivor trade, and the
 * amulet. The helper held reads an item count from inventory dump lines, and lines joins a fixed
 * command prefix with further commands.
 */
package com.belnoro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

class ConverterTest {
    /**
     * Menu slots 32 to 40 are the hotbar, so after opening the converter at 2 65 2, this moves
     * hotbar slots 5 and 0 to 3 into the converter.
     */
    private static final String[] OPEN = {"hold 4", "place 2 65 2", "useon 2 65 2", "frame", "shift 37", "shift 32",
            "shift 33", "shift 34", "shift 35"};

    /** The count of the first `inv` line holding the item id, or 0. */
    private static int held(String out, String id) {
        // The first matching line wins. The count is the number after the colon, and the id must
        // appear in parentheses on the same line.
        Matcher m = Pattern.compile("\\[inv\\] [^\\n]*: (\\d+) [^\\n]*\\(" + Pattern.quote(id) + "\\)").matcher(out);
        return m.find() ? Integer.parseInt(m.group(1)) : 0;
    }

    private static String[] lines(String[] first, String... rest) {
        List<String> all = new ArrayList<>(List.of(first));
        all.addAll(List.of(rest));
        return all.toArray(String[]::new);
    }

    @Test
    void ammoConverter() {
        Path run = Game.newRunDir();
        // 3000 ticks make one batch and shift 4 takes it out. The frame 1500 ticks later shows
        // 50%, then slot 0's diamond is taken back.
        String out = Game.play(run, false, lines(new String[] {"give minecraft:diamond 2",
                "give minecraft:copper_ingot 4", "give belnoro:soul 2", "give belnoro:shell 8",
                "give belnoro:ammo_converter", "give minecraft:cobblestone"}, lines(OPEN, "tick 3000", "shift 4", "inv",
                "tick 1500", "frame", "shift 0", "tick", "frame", "shift 39", "tick 1500")));
        Game.has(out, "[screen] opened Ammo Converter", "[gui] text \"Insert: Diamond, 2xCopper, Soul, 4xShells\"",
                "[gui] text \"Crafting: 50%\"", "[gui] fill 205 93 255 99 #FF55FF55");
        assertEquals(1, held(out, "minecraft:cobblestone"), out); // refused by every slot
        assertEquals(4, held(out, "belnoro:special_shell"), out);
        assertTrue(out.indexOf("Insert:", out.indexOf("Crafting: 50%")) > 0, "progress kept without the diamond\n" + out);
        // Reuses the run directory so the saved converter comes back: reopen it, take slot 0,
        // break the block, then stand on it to collect the drops.
        out = Game.play(run, false, "useon 2 65 2", "tick", "frame", "shift 0", "inv", "break 2 65 2", "tp 2.5 65 2.5", "tick 2", "inv");
        Game.has(out, "Crafting: 50%");
        assertEquals(List.of(1, 2, 1, 4), List.of(held(out, "minecraft:diamond"), held(out, "minecraft:copper_ingot"),
                held(out, "belnoro:soul"), held(out, "belnoro:shell")), out);
    }

    @Test
    void converterNeedsTheWholeRecipeAndRoomForFourInTheOutput() {
        // Copper starts one short, so nothing crafts until five more arrive. The 6000 ticks then
        // allow two crafts from the eight shells.
        String out = Game.play(lines(new String[] {"give minecraft:diamond 3", "give minecraft:copper_ingot",
                "give belnoro:soul 3", "give belnoro:shell 8", "give belnoro:ammo_converter"}, lines(OPEN, "tick 10",
                "frame", "give minecraft:copper_ingot 5", "shift 32", "tick 6000", "frame", "give belnoro:shell 4",
                "shift 32", "tick 10", "frame", "shift 4", "tick 10", "frame", "inv")));
        // empty; one copper short; no shells left after two crafts; 8 special shells leave no room; room again
        assertEquals(4, Game.count(out, "Insert: Diamond"), out);
        Game.has(out, "Crafting: 0%");
        // Eight special shells stay in the output when the inventory is read.
        assertEquals(8, held(out, "belnoro:special_shell"), out);
    }

    @Test
    void soulsDropFromAboutSixInTenVillagersAndTraders() {
        List<String> in = new ArrayList<>();
        // Twenty villagers and twenty traders, and all forty must die once phase 4 is set.
        for (int i = 0; i < 20; i++) in.addAll(List.of("summon minecraft:villager 2 65 0.5",
                "summon minecraft:wandering_trader 2 65 0.5"));
        in.addAll(List.of("/indev phase 4", "tick", "inv"));
        String out = Game.play(in.toArray(String[]::new));
        assertEquals(40, Game.count(out, "[entity] died minecraft:"), out);
        int souls = held(out, "belnoro:soul");
        // A band of 12 to 36 souls out of 40 is accepted, since the drops are random.
        assertTrue(souls >= 12 && souls <= 36, souls + " souls from 40\n" + out);
    }

    @Test
    void survivor() {
        // Interacts with entity 3 three times: with no diamond, with two diamonds before phase 1,
        // and at phase 1. Then it waits 100 ticks for the entity's removal.
        String out = Game.play("interact 3", "give minecraft:diamond 2", "interact 3", "/indev phase 1", "interact 3", "inv",
                "tick 100");
        Game.has(out, "[chat] Survivor: One diamond for 4 special shells. (yellow)",
                "[chat] Survivor: Here, take these. Aim true. (yellow)", "[actionbar] ... (gray)",
                "[entity] removed belnoro:survivor #3");
        assertEquals(4, held(out, "belnoro:special_shell"), out);
        assertEquals(1, held(out, "minecraft:diamond"), out); // one diamond taken, the other kept at phase 1
    }

    @Test
    void ominousAmulet() {
        String out = Game.play("give belnoro:ominous_amulet", "use", "inv", "give minecraft:cobblestone",
                "place 0 81 0", "tp 0.5 82 0.5", "summon belnoro:doppelganger 3 65 0.5", "tick 200", "frame");
        Game.has(out, "[inv] head: 1 Ominous Amulet");
        // From tick 100 to 200 at one warning a second, that is 100, 120 and so on up to 200: six
        // warnings.
        assertEquals(6, Game.count(out, "[actionbar] The amulet turns cold. It is near."), out); // each second from 100
        // The amulet part must be drawn after the armour line and before its glow layer.
        int base = out.indexOf("part amulet texture belnoro:textures/models/armor/ominous_amulet.png");
        assertTrue(out.indexOf("[render] armour belnoro:ominous_amulet on head") < base && base > 0
                && out.indexOf("ominous_amulet_glow.png eyes") > base, out);
    }
}
