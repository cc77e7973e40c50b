/*
 * Registers an operator command tree under "indev" whose subcommands edit the horror state kept in
 * HorrorSavedData or call PhaseManager. Phase changes and resets also reapply mob AI in every
 * loaded level and broadcast a PhaseUpdatePacket so clients follow the server. Handlers return 1
 * on success, and 0 when they need a calling player and there is none or when no house is
 * recorded.
 */
package com.belnoro.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.belnoro.config.ModConfig;
import com.belnoro.data.HorrorSavedData;
import com.belnoro.event.MobAIHandler;
import com.belnoro.network.ModNetwork;
import com.belnoro.network.PhaseUpdatePacket;
import com.belnoro.phase.PhaseManager;
import com.belnoro.structure.IndevHouseBuilder;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class IndevCommand {
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // The requires predicate m_6761_(2) gates the whole tree. Brigadier rejects phase_num
        // outside 0 to 5 and event_id outside 0 to 3 while parsing, so handlers never see other
        // values.
        dispatcher.register(Commands.m_82127_("indev")
                .requires(source -> source.m_6761_(2))
                .then(Commands.m_82127_("spawn_house")
                        .executes(IndevCommand::spawnHouse))
                .then(Commands.m_82127_("phase")
                        .then(Commands.m_82129_("phase_num", IntegerArgumentType.integer(0, 5))
                                .executes(IndevCommand::setPhase)))
                .then(Commands.m_82127_("trigger_doppelganger")
                        .executes(IndevCommand::triggerDoppelganger))
                .then(Commands.m_82127_("locate")
                        .executes(IndevCommand::locateHouse))
                .then(Commands.m_82127_("reset")
                        .executes(IndevCommand::resetHorror))
                .then(Commands.m_82127_("event")
                        .then(Commands.m_82129_("event_id", IntegerArgumentType.integer(0, 3))
                                .executes(IndevCommand::triggerEvent)))
        );
    }

    private static int spawnHouse(CommandContext<CommandSourceStack> context) {
        ServerPlayer player = context.getSource().m_230896_();
        // m_230896_ gives null when the source has no player, and the handler then returns 0
        // without building anything.
        if (player != null) {
            ServerLevel level = player.m_284548_();
            
            // Find a suitable surface spot near the player
            BlockPos spawnPos = IndevHouseBuilder.findSuitableSurface(level, player.m_20183_(), 10, 30);
            // A null result means no spot was found, and the fallback puts the house 10 blocks
            // along +X from the player at the same height.
            if (spawnPos == null) {
                // Fallback to just offset the player's position if no suitable surface is found
                spawnPos = player.m_20183_().m_7918_(10, 0, 0);
            }
            // An effectively final copy is required because the feedback lambda captures it.
            BlockPos finalSpawnPos = spawnPos;

            // The house is built at, and saved as, m_7494_() of the chosen spot, while the
            // feedback message reports the chosen spot itself.
            IndevHouseBuilder.buildHouse(level, finalSpawnPos.m_7494_());
            
            HorrorSavedData data = HorrorSavedData.get(player.m_20194_());
            data.setHousePos(finalSpawnPos.m_7494_());
            data.setHouseBuilt(true);
            
            context.getSource().m_288197_(() -> 
                Component.m_237110_("belnoro.command.house_spawned", finalSpawnPos.toString()), true);
            return 1;
        }
        return 0;
    }

    private static int setPhase(CommandContext<CommandSourceStack> context) {
        int phase = IntegerArgumentType.getInteger(context, "phase_num");
        HorrorSavedData data = HorrorSavedData.get(context.getSource().m_81377_());
        data.setCurrentPhase(phase);
        
        // Update the "clock" for this phase so it persists. PhaseManager reads the overworld's game
        // time, which is saved with the world, so the read tick is written on that clock.
        long currentTick = context.getSource().m_81377_().m_129880_(Level.f_46428_).m_46467_();
        
        // Back-date the book read tick so the elapsed time matches the
        // threshold of the newly set phase.
        long offset = 0;
        // Phase 0 matches no branch, so its offset stays 0 and the read tick is first set to the
        // current tick, then replaced by -1 below.
        if (phase == 1) offset = ModConfig.COMMON.phase1Ticks.get();
        else if (phase == 2) offset = ModConfig.COMMON.phase2Ticks.get();
        else if (phase == 3) offset = ModConfig.COMMON.phase3Ticks.get();
        else if (phase == 4) offset = ModConfig.COMMON.phase4Ticks.get();
        else if (phase == 5) offset = ModConfig.COMMON.phase5Ticks.get();
        
        // Back-dates the read tick so that elapsed time equals the phase threshold. For example,
        // phase 2 at game time 100000 with the default 24000 stores 76000, giving exactly 24000
        // elapsed.
        data.setBookReadTick(currentTick - offset);
        
        // Phases 1 to 4 leave the finale flag and counter as they were. Only 0 clears the flag,
        // and only 5 sets it and restarts the counter at 0.
        if (phase == 0) {
            data.setBookReadTick(-1);
            data.setFinaleActive(false);
        } else if (phase == 5) {
            data.setFinaleActive(true);
            data.setFinaleTickCounter(0);
        }

        // Apply AI changes to all existing mobs in every level
        for (ServerLevel lvl : context.getSource().m_81377_().m_129785_()) {
            for (Entity entity : lvl.m_8583_()) {
                if (entity instanceof Mob mob) {
                    // Each Mob in each loaded level receives the new phase, so mobs that already
                    // exist get that phase's AI at once.
                    MobAIHandler.applyPhaseAI(mob, phase);
                }
            }
        }

        // Sync the change to clients
        ModNetwork.sendToAllPlayers(context.getSource().m_81377_(), new PhaseUpdatePacket(phase, false));

        context.getSource().m_288197_(() -> 
            Component.m_237110_("belnoro.command.phase_set", phase), true);
        return 1;
    }

    private static int triggerDoppelganger(CommandContext<CommandSourceStack> context) {
        ServerPlayer player = context.getSource().m_230896_();
        if (player != null) {
            // The calling player is passed on, and a source without a player spawns nothing and
            // returns 0.
            PhaseManager.spawnDoppelganger(player);
            context.getSource().m_288197_(() -> 
                Component.m_237115_("belnoro.command.doppelganger_spawned"), true);
            return 1;
        }
        return 0;
    }

    private static int locateHouse(CommandContext<CommandSourceStack> context) {
        HorrorSavedData data = HorrorSavedData.get(context.getSource().m_81377_());
        // A location is reported only when the built flag is set and the stored position is not
        // f_121853_.
        if (data.isHouseBuilt() && data.getHousePos() != BlockPos.f_121853_) {
            BlockPos pos = data.getHousePos();
            // The m_82531_ value is square-rooted and cast to int, which truncates: 2600 gives
            // about 50.99 and prints as 50.
            int dist = (int)Math.sqrt(context.getSource().m_81371_().m_82531_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_()));
            
            // The y coordinate is shown as "~". This text is built directly rather than from a
            // translation key, unlike the spawn, phase, doppelganger and reset messages.
            Component msg = Component.m_237113_("The nearest indev:house is at [" + pos.m_123341_() + ", ~, " + pos.m_123343_() + "] (" + dist + " blocks away)")
                .m_130940_(ChatFormatting.GREEN);
            
            context.getSource().m_288197_(() -> msg, false);
            return 1;
        } else {
            context.getSource().m_81352_(Component.m_237113_("Could not find indev:house in this dimension."));
            return 0;
        }
    }

    private static int resetHorror(CommandContext<CommandSourceStack> context) {
        HorrorSavedData data = HorrorSavedData.get(context.getSource().m_81377_());
        // Unlike setPhase, the whole saved state is cleared through resetAll, then every existing
        // mob gets phase 0 AI and clients are sent phase 0.
        data.resetAll();
        
        // Reset AI for all existing mobs in every level
        for (ServerLevel lvl : context.getSource().m_81377_().m_129785_()) {
            for (Entity entity : lvl.m_8583_()) {
                if (entity instanceof Mob mob) {
                    MobAIHandler.applyPhaseAI(mob, 0);
                }
            }
        }

        // Sync reset state and phase 0 to clients
        ModNetwork.sendToAllPlayers(context.getSource().m_81377_(), new PhaseUpdatePacket(0, false));
        
        context.getSource().m_288197_(() -> 
            Component.m_237115_("belnoro.command.reset"), true);
        return 1;
    }
    
    private static int triggerEvent(CommandContext<CommandSourceStack> context) {
        int event = IntegerArgumentType.getInteger(context, "event_id");
        // The id goes to PhaseManager unchanged, and the switch below only picks the feedback
        // label.
        PhaseManager.setActiveParanoiaEvent(event);
        String eventName = switch(event) {
            case 1 -> "Doppelganger Swarm";
            case 2 -> "Sensory Deprivation (Blindness + Breathing)";
            case 3 -> "Poltergeist (Doors/Blocks)";
            // Only 0 reaches this branch, because the argument is limited to 0 to 3.
            default -> "Stopped";
        };
        context.getSource().m_288197_(() -> 
            Component.m_237113_("Paranoia event set to: " + eventName), true);
        return 1;
    }
}
