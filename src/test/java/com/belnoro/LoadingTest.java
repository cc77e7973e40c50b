package com.belnoro;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class LoadingTest {
    @Test
    void modLoadsAndHouseStands() {
        String out = Game.play("tick", "/indev locate");
        assertTrue(out.contains("[load] registered belnoro:shotgun (item)"), out);
        assertTrue(out.contains("[pack] client_resources: belnoro:golden_days"), out);
        assertTrue(out.contains("[load] command /indev"), out);
        assertTrue(out.contains("The nearest indev:house is at"), out);
    }
}
