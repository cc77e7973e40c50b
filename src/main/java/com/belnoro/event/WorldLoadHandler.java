/*
 * Handles each login. It sends the joining player the saved phase and curse flag, then either
 * disconnects them with a message naming the cursed player or, on a first overworld login, builds
 * a house near the level's spawn position and places a SurvivorEntity there. houseBuilt is set
 * only when a surface spot is found, and later logins check it, so the house is not built twice.
 */
package com.belnoro.event;

import com.belnoro.ModEntities;
import com.belnoro.Belnoro;
import com.belnoro.data.HorrorSavedData;
import com.belnoro.entity.SurvivorEntity;
import com.belnoro.network.ModNetwork;
import com.belnoro.network.PhaseUpdatePacket;
import com.belnoro.structure.IndevHouseBuilder;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "belnoro")
public class WorldLoadHandler {

    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        
        HorrorSavedData data = HorrorSavedData.get(player.m_20194_());
        
        // Sync state to joining player
        ModNetwork.sendToPlayer(player, new PhaseUpdatePacket(data.getCurrentPhase(), data.isCursed()));

        // If the world is cursed, kick the joining player with custom message
        if (data.isCursed()) {
            Component kickMessage = Component.m_237110_("belnoro.kick.message", data.getCursedPlayerName());
            player.f_8906_.m_9942_(kickMessage);
            // Returning here skips the house step whenever the world is cursed.
            return;
        }

        // Generate Indev House on first load overworld
        if (!data.isHouseBuilt() && player.m_9236_().m_46472_() == Level.f_46428_) {
            ServerLevel level = (ServerLevel) player.m_9236_();
            BlockPos spawnPos = level.m_220360_();
            
            // Find good spot nearby
            BlockPos housePos = IndevHouseBuilder.findSuitableSurface(level, spawnPos, 20, 40);
            if (housePos != null) {
                // The house is built at housePos.m_7494_(), and that same position is what gets
                // saved as the house position.
                IndevHouseBuilder.buildHouse(level, housePos.m_7494_());
                data.setHousePos(housePos.m_7494_());
                data.setHouseBuilt(true);
                Belnoro.LOGGER.info("Indev house built at " + housePos);

                // Spawn the survivor
                SurvivorEntity survivor = ModEntities.SURVIVOR.get().m_20615_(level);
                // Nothing is spawned if m_20615_ returns null, but the house stays recorded as
                // built.
                if (survivor != null) {
                    // surfaceY is the found position's m_123342_ plus 2, and the other two
                    // coordinates each get 1.5 added. With values 100, 64 and -20, the survivor is
                    // placed at 101.5, 66, -18.5.
                    int surfaceY = housePos.m_123342_() + 2;
                    survivor.m_6034_(housePos.m_123341_() + 1.5, surfaceY, housePos.m_123343_() + 1.5);
                    level.m_7967_(survivor);
                }
            }
        }
    }
}
