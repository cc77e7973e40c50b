/*
 * Hooks player events for the horror sequence. A right-click with a specially tagged item moves
 * the saved phase from 0 to 1, records who did it and when, announces a yellow join message and
 * syncs phase 1 to every client. Right-clicks on blocks stamp the level time into the player's
 * persistent data. Fall damage is zeroed while a stored jump time is recent.
 */
package com.belnoro.event;

import com.belnoro.Belnoro;
import com.belnoro.data.HorrorSavedData;
import com.belnoro.network.ModNetwork;
import com.belnoro.network.PhaseUpdatePacket;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "belnoro")
public class BookReadHandler {

    @SubscribeEvent
    public static void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
        // Client copies of the event return at once, so the phase change and the broadcast happen
        // only on the server.
        if (event.getLevel().f_46443_) return;

        ItemStack item = event.getItemStack();
        // Only this item with the boolean "belnoro_cursed" set in its tag starts the curse;
        // the m_41782_ check comes before the tag is read.
        if (item.m_150930_(Items.f_42615_) && item.m_41782_() && item.m_41783_().m_128471_("belnoro_cursed")) {
            HorrorSavedData data = HorrorSavedData.get(event.getEntity().m_20194_());
            
            // Only trigger Phase 1 if not already cursed / started
            if (data.getCurrentPhase() == 0) {
                data.setCurrentPhase(1);
                // The level time at the moment of reading is stored together with the reader's
                // name from m_6302_.
                data.setBookReadTick(event.getLevel().m_46467_());
                data.setCursedPlayerName(event.getEntity().m_6302_());

                // Trigger "Entity Joined" chat hint
                Component joinMessage = Component.m_237110_("belnoro.chat.player_joined", "???").m_130940_(ChatFormatting.YELLOW);
                event.getEntity().m_20194_().m_6846_().m_240416_(joinMessage, false);

                // Sync with clients
                ModNetwork.sendToAllPlayers(event.getEntity().m_20194_(), new PhaseUpdatePacket(1, false));
                
                Belnoro.LOGGER.info("Horror Phase 1 started by " + event.getEntity().m_6302_());
            }
        }
    }

    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        if (event.getEntity() != null) {
            // Runs on either side with no side check, and overwrites the previous value on every
            // block right-click.
            event.getEntity().getPersistentData().m_128356_("belnoro_last_right_click", event.getLevel().m_46467_());
        }
    }

    @SubscribeEvent
    public static void onLivingFall(LivingFallEvent event) {
        if (event.getEntity() instanceof Player player) {
            // Only a stored value above zero counts as a jump start; otherwise the fall is left
            // untouched.
            if (player.getPersistentData().m_128454_("belnoro_jump_time") > 0) {
                long time = player.getPersistentData().m_128454_("belnoro_jump_time");
                // If the fall was within 5 seconds of the last jump start
                if (player.m_9236_().m_46467_() - time < 100) {
                    // With a stored time of 1000 and a current time of 1080, the difference of 80
                    // is under 100, so the multiplier becomes 0 and the fall deals no damage; at
                    // 1100 it would not.
                    event.setDamageMultiplier(0.0f);
                }
            }
        }
    }
}
