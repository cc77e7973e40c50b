/*
 * Blocks sleeping on the server once the saved horror phase reaches 4 or more. It refuses the bed
 * with OTHER_PROBLEM and sends the player the belnoro.sleep.denied message through m_5661_ with
 * true.
 */
package com.belnoro.event;

import com.belnoro.data.HorrorSavedData;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.player.PlayerSleepInBedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "belnoro")
public class SleepHandler {

    @SubscribeEvent
    public static void onPlayerSleep(PlayerSleepInBedEvent event) {
        if (event.getEntity().m_9236_().f_46443_) return;
        HorrorSavedData data = HorrorSavedData.get(event.getEntity().m_20194_());

        if (data.getCurrentPhase() >= 4) {
            event.setResult(Player.BedSleepingProblem.OTHER_PROBLEM);
            event.getEntity().m_5661_(Component.m_237115_("belnoro.sleep.denied"), true);
        }
    }
}
