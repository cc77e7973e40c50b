/*
 * Cancels every server-side block break while the saved horror data reports the finale as active
 * or the world as cursed; client-side events return before the data is read.
 */
package com.belnoro.event;

import com.belnoro.data.HorrorSavedData;

import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "belnoro")
public class BlockBreakHandler {

    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        if (event.getPlayer().m_9236_().f_46443_) return;
        HorrorSavedData data = HorrorSavedData.get(event.getPlayer().m_20194_());

        if (data.isFinaleActive() || data.isCursed()) {
            event.setCanceled(true);
        }
    }
}
