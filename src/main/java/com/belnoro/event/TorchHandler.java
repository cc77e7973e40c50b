/*
 * Listens for blocks placed by entities. On the server, once the saved horror phase is 3 or
 * higher, it cancels any placement of the two torch blocks it checks and plays the extinguish
 * sound at that spot. Lower phases and other blocks pass through untouched.
 */
package com.belnoro.event;

import com.belnoro.ModSounds;
import com.belnoro.data.HorrorSavedData;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "belnoro")
public class TorchHandler {

    @SubscribeEvent
    public static void onBlockPlace(BlockEvent.EntityPlaceEvent event) {
        // Client-side events stop here, so the saved data is only read through a server level.
        if (!(event.getLevel() instanceof ServerLevel level)) return;
        BlockState state = event.getPlacedBlock();
        if (!state.m_60713_(Blocks.f_50081_) && !state.m_60713_(Blocks.f_50082_)) return;

        // From phase 3 on, a placed torch goes out at once.
        if (HorrorSavedData.get(level.m_7654_()).getCurrentPhase() >= 3) {
            event.setCanceled(true);
            // The sound still plays at the event position, at volume 1 and pitch 1, even though
            // the torch is never placed.
            level.m_5594_(null, event.getPos(), ModSounds.TORCH_EXTINGUISH.get(), SoundSource.BLOCKS, 1.0f, 1.0f);
        }
    }
}
