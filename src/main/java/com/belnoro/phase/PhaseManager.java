/*
 * Drives a server-side horror progression from the server tick: once a start tick is recorded in
 * HorrorSavedData, elapsed ticks scaled by difficulty and curse level decide a phase from 0 to 5,
 * and each phase adds random sounds, client effects, fake chat lines and doppelganger spawns.
 * Phase changes are saved, sent to every client and pushed into every loaded mob's AI. From phase
 * 2, a nightly roll can start one of three paranoia events, held in a static field until morning.
 * Reaching phase 5 starts a finale timeline of about 620 ticks that ends by disconnecting everyone
 * and setting the saved cursed flag, which stops all further processing.
 */
package com.belnoro.phase;

import com.belnoro.ModEntities;
import com.belnoro.Belnoro;
import com.belnoro.config.ModConfig;
import com.belnoro.data.HorrorSavedData;
import com.belnoro.entity.DoppelgangerEntity;
import com.belnoro.event.MobAIHandler;
import com.belnoro.item.ModItems;
import com.belnoro.network.HorrorEffectPacket;
import com.belnoro.network.ModNetwork;
import com.belnoro.network.PhaseUpdatePacket;
import com.belnoro.structure.IndevHouseBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.TorchBlock;
import net.minecraft.world.level.block.WallTorchBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * Every member is static, so all state is either in HorrorSavedData or in the two static fields.
 * onServerTick is the entry point; spawnDoppelganger and setActiveParanoiaEvent are also public.
 */
public class PhaseManager {

    /**
     * One shared generator for all rolls, so any outcome depends on how many rolls came before it
     * in the same tick.
     */
    private static final Random RANDOM = new Random();
    
    /**
     * Kept only in memory, not in HorrorSavedData. It changes only through the night and morning
     * checks in onServerTick or through setActiveParanoiaEvent.
     */
    private static int activeParanoiaEvent = 0; // 0: None, 1: Doppelganger, 2: Blindness, 3: Door Swap

    public static void setActiveParanoiaEvent(int event) {
        activeParanoiaEvent = event;
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Ticks fire in both START and END phases, so filtering to END makes the logic run once
        // per server tick.
        if (event.phase != TickEvent.Phase.END) return;
        
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server == null) return;
        ServerLevel overworld = server.m_129880_(Level.f_46428_);
        
        // Lock peaceful
        if (overworld != null && overworld.m_46791_() == Difficulty.PEACEFUL) {
            // Checked every tick, so switching back to Peaceful is undone on the next tick and the
            // warning is broadcast each time.
            server.m_129827_(Difficulty.EASY, true);
            server.m_6846_().m_240416_(Component.m_237113_("You cannot hide from the nightmare in Peaceful difficulty...").m_130940_(ChatFormatting.RED), false);
        }
        
        HorrorSavedData data = HorrorSavedData.get(server);
        // When the overworld is missing, server.m_129921_() is used instead, so all later timing
        // compares against that counter.
        long currentTick = overworld != null ? overworld.m_46467_() : server.m_129921_();
        
        // Initialize first book read and store cursed player's name
        if (data.getBookReadTick() == -1L && currentTick >= 100) {
            // Runs once, on the first tick at or past 100 while the stored value is still -1. The
            // first listed player becomes the cursed name, or "Player" when nobody is online.
            data.setBookReadTick(currentTick);
            if (!server.m_6846_().m_11314_().isEmpty()) {
                data.setCursedPlayerName(server.m_6846_().m_11314_().get(0).m_6302_());
            } else {
                data.setCursedPlayerName("Player");
            }
        }
        
        // Shown at most once, because the flag is saved before the message is sent, and never once
        // the world is cursed.
        if (!data.hasJoinMessageShown() && currentTick >= 200) {
            data.setJoinMessageShown(true);
            if (!data.isCursed()) {
                server.m_6846_().m_240416_(Component.m_237110_("belnoro.chat.player_joined", "???").m_130940_(ChatFormatting.YELLOW), false);
            }
        }
        
        if (data.getBookReadTick() != -1L && !data.isCursed()) {
            long elapsed = currentTick - data.getBookReadTick();
            int currentPhase = data.getCurrentPhase();
            
            // Worked example: on EASY with curse level 3, 1.5 × max(0.25, 1 − 2 × 0.15) = 1.5 ×
            // 0.7 = 1.05, so every threshold stretches by 5%.
            double multiplier = 1.0;
            if (overworld != null) {
                switch (overworld.m_46791_()) {
                    case EASY: multiplier = 1.5; break;
                    case NORMAL: multiplier = 1.0; break;
                    case HARD: multiplier = 0.7; break;
                    default: break;
                }
            }
            
            if (server.m_7035_()) {
                // This replaces the difficulty factor rather than multiplying it. The curse factor
                // below is still applied on top.
                multiplier = 0.5;
            }
            
            int curseLevel = data.getCurseLevel();
            // Level 1 gives 1.0. Each further level removes 0.15, and the floor of 0.25 is reached
            // at level 6, so higher levels change nothing. Level 0 gives 1.15, which slows
            // progression.
            double curseMultiplier = Math.max(0.25, 1.0 - (curseLevel - 1) * 0.15);
            multiplier *= curseMultiplier;
            
            if (currentPhase < 5 && !data.isFinaleActive()) {
                int newPhase = currentPhase;
                // Thresholds are tested from phase 5 down, so the first one reached wins. After a
                // long gap the phase can jump several steps in one tick, skipping the effects of
                // the phases in between.
                if (elapsed >= ModConfig.COMMON.phase5Ticks.get() * multiplier) {
                    newPhase = 5;
                } else if (elapsed >= ModConfig.COMMON.phase4Ticks.get() * multiplier) {
                    newPhase = 4;
                } else if (elapsed >= ModConfig.COMMON.phase3Ticks.get() * multiplier) {
                    newPhase = 3;
                } else if (elapsed >= ModConfig.COMMON.phase2Ticks.get() * multiplier) {
                    newPhase = 2;
                } else if (elapsed >= ModConfig.COMMON.phase1Ticks.get() * multiplier) {
                    newPhase = 1;
                }
                
                // The saved phase only ever rises. The currentPhase local keeps the old value, so
                // the effects below use the new phase starting from the next tick.
                if (newPhase > currentPhase) {
                    data.setCurrentPhase(newPhase);
                    ModNetwork.sendToAllPlayers(server, new PhaseUpdatePacket(newPhase, false));
                    Belnoro.LOGGER.info("Advanced to horror phase " + newPhase);
                    
                    for (ServerLevel lvl : server.m_129785_()) {
                        // Only mobs loaded right now are updated here. Mobs that load later are
                        // not touched by this loop.
                        for (Entity entity : lvl.m_8583_()) {
                            if (entity instanceof Mob mob) {
                                MobAIHandler.applyPhaseAI(mob, newPhase);
                            }
                        }
                    }
                    
                    if (newPhase == 5) {
                        // Setting this in the same tick skips handlePhases and the paranoia block
                        // just below, and lets handleFinale run in this tick with counter 0.
                        data.setFinaleActive(true);
                        data.setFinaleTickCounter(0);
                    }
                }
            }
            
            if (!data.isFinaleActive() && currentPhase >= 1) {
                handlePhases(server, currentPhase);
            }
            
            // Paranoia Events (Can run concurrent with horror phases)
            if (currentPhase >= 2 && !data.isFinaleActive() && overworld != null) {
                // Both checks need an exact match with 13000 or 23000. If the time is set past one
                // of those values, that night's roll or that morning's reset is missed.
                long timeOfDay = overworld.m_46468_() % 24000L;
                
                // Trigger check every night at tick 13000
                if (timeOfDay == 13000L) {
                    float chance = ModConfig.COMMON.paranoiaEventChance.get() / 100.0f;
                    if (RANDOM.nextFloat() < chance) {
                        // nextInt(3) + 1 yields 1, 2 or 3, matching the event codes handled in
                        // handleParanoiaEvents.
                        activeParanoiaEvent = RANDOM.nextInt(3) + 1;
                        server.m_6846_().m_240416_(Component.m_237113_("You feel a terrible presence tonight...").m_130940_(ChatFormatting.DARK_GRAY), false);
                    }
                } else if (timeOfDay == 23000L) { // Disable at morning
                    if (activeParanoiaEvent != 0) {
                        activeParanoiaEvent = 0;
                        server.m_6846_().m_240416_(Component.m_237113_("The presence fades with the sunrise...").m_130940_(ChatFormatting.DARK_GRAY), false);
                    }
                }
                
                // A stored event keeps running while the phase stays at 2 or above. It stops once
                // the finale is active, because this whole block is then skipped.
                if (activeParanoiaEvent > 0) {
                    handleParanoiaEvents(server, currentTick, overworld);
                }
            }
            
            // Handle Finale Cutscene
            if (data.isFinaleActive()) {
                handleFinale(server, data);
            }
            
            // Amulet actionbar warning
            if (currentTick % 20 == 0) {
                for (ServerPlayer player : server.m_6846_().m_11314_()) {
                    if (player.m_6844_(EquipmentSlot.HEAD).m_41720_() == ModItems.OMINOUS_AMULET.get()) {
                        // Check if doppelganger is near
                        boolean doppelgangerNear = false;
                        // The loop only tests whether the list is non-empty. It searches a box
                        // grown by 20 blocks around the player, in the player's own level.
                        for (DoppelgangerEntity dg : player.m_284548_().m_45976_(DoppelgangerEntity.class, player.m_20191_().m_82400_(20.0D))) {
                            doppelgangerNear = true;
                            break;
                        }
                        if (doppelgangerNear) {
                            player.m_5661_(Component.m_237115_("belnoro.actionbar.doppelganger_near"), true);
                        }
                    }
                }
            }
        }
    }

    /**
     * Every schedule here uses currentTick modulo a period, so an event does nothing until the
     * next multiple of that period comes round.
     */
    private static void handleParanoiaEvents(MinecraftServer server, long currentTick, ServerLevel level) {
        // Paranoia Event 1: Mimicry Doppelganger
        if (activeParanoiaEvent == 1) {
            // Spawn a Doppelganger near each active player every minute (1200 ticks)
            if (currentTick % 1200 == 0) {
                for (ServerPlayer player : server.m_6846_().m_11314_()) {
                    // Worked example: with two players online, each 1200-tick mark spawns two
                    // doppelgangers, one placed around each player.
                    spawnDoppelganger(player);
                }
            }
        } 
        // Paranoia Event 2: Blinding Observer
        else if (activeParanoiaEvent == 2) {
            // One roll covers all players. On success, every player gets MobEffects.f_19610_ for
            // 200 ticks at amplifier 0, with the ambient and visible flags off.
            if (currentTick % 2400 == 0 && RANDOM.nextFloat() < 0.5f) { // Every 2 mins, half the time
                for (ServerPlayer player : server.m_6846_().m_11314_()) {
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 200, 0, false, false));
                }
            }
            // Every 100 ticks, each player separately has a 50% chance of the breathing packet.
            if (currentTick % 100 == 0) {
                for (ServerPlayer player : server.m_6846_().m_11314_()) {
                    if (RANDOM.nextBoolean()) {
                        ModNetwork.sendToPlayer(player, new HorrorEffectPacket(HorrorEffectPacket.PLAY_BREATHING, 1.0f));
                    }
                }
            }
        }
        // Paranoia Event 3: Subtle Shifting Spaces
        else if (activeParanoiaEvent == 3) {
            // Swap doors and break torches every 10 seconds
            if (currentTick % 200 == 0) {
                for (ServerPlayer player : server.m_6846_().m_11314_()) {
                    // Toggle some doors nearby
                    BlockPos pPos = player.m_20183_();
                    // Every position in this box around the player has a 5% chance of being looked
                    // at. The block is always read from the overworld level that was passed in.
                    for (BlockPos pos : BlockPos.m_121940_(pPos.m_7918_(-10, -3, -10), pPos.m_7918_(10, 3, 10))) {
                        if (RANDOM.nextFloat() < 0.05f) {
                            BlockState state = level.m_8055_(pos);
                            if (state.m_60734_() instanceof DoorBlock) {
                                // Cycles DoorBlock.f_52727_ on that block with update flags 3 and
                                // plays a sound there. Any block other than a door or torch is
                                // left alone.
                                level.m_7731_(pos, state.m_61122_(DoorBlock.f_52727_), 3);
                                level.m_5594_(null, pos, SoundEvents.f_12627_, SoundSource.BLOCKS, 1.0f, 1.0f);
                            } else if (state.m_60734_() instanceof TorchBlock || state.m_60734_() instanceof WallTorchBlock) {
                                level.m_46961_(pos, true); // Break torch
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The phase checks use >= and are not chained, so a higher phase also runs every lower phase's
     * effects. Each effect uses one roll per tick that, on success, applies to all players.
     */
    private static void handlePhases(MinecraftServer server, int phase) {
        // Phase 1: Paranormal
        if (phase >= 1) {
            // A 1-in-400 chance each tick averages 400 ticks, about 20 seconds at 20 ticks per
            // second.
            if (RANDOM.nextInt(400) == 0) { // Roughly every 20 seconds
                for (ServerPlayer player : server.m_6846_().m_11314_()) {
                    ModNetwork.sendToPlayer(player, new HorrorEffectPacket(HorrorEffectPacket.PLAY_MINING, 1.0f));
                }
            }
        }
        
        // Phase 2: Uncanny
        if (phase >= 2) {
            // Client effect or a sound near the player
            if (RANDOM.nextInt(300) == 0) { // Roughly every 15 seconds
                for (ServerPlayer player : server.m_6846_().m_11314_()) {
                    // This per-player coin flip chooses between a client footsteps packet and a
                    // world sound that everyone nearby can hear.
                    if (RANDOM.nextBoolean()) {
                        ModNetwork.sendToPlayer(player, new HorrorEffectPacket(HorrorEffectPacket.PLAY_FOOTSTEPS, 1.0f));
                    } else {
                        // Play a sound at a random spot near player
                        double mx = player.m_20185_() + (RANDOM.nextDouble() - 0.5) * 6.0;
                        double my = player.m_20186_() + (RANDOM.nextDouble() - 0.5) * 6.0;
                        double mz = player.m_20189_() + (RANDOM.nextDouble() - 0.5) * 6.0;
                        player.m_9236_().m_6263_(null, mx, my, mz, SoundEvents.f_12447_, SoundSource.MASTER, 1.0f, 0.8f);
                    }
                }
            }
        }
        
        // Phase 3: Malicious
        if (phase >= 3) {
            // Sound behind the player
            if (RANDOM.nextInt(900) == 0) { // Once every 45 seconds on average
                for (ServerPlayer player : server.m_6846_().m_11314_()) {
                    Vec3 look = player.m_20154_();
                    // Only the x and z parts of the look vector are subtracted. When the player
                    // looks straight up or down those parts shrink, so the sound lands closer than
                    // 2 blocks.
                    double bx = player.m_20185_() - look.f_82479_ * 2.0;
                    double by = player.m_20186_();
                    double bz = player.m_20189_() - look.f_82481_ * 2.0;
                    player.m_9236_().m_6263_(null, bx, by, bz, SoundEvents.f_11837_, SoundSource.HOSTILE, 1.0f, 0.5f);
                }
            }
        }
        
        // Phase 4: Realized
        if (phase >= 4) {
            if (RANDOM.nextInt(600) == 0) {
                for (ServerPlayer player : server.m_6846_().m_11314_()) {
                    ModNetwork.sendToPlayer(player, new HorrorEffectPacket(HorrorEffectPacket.PLAY_CAVE, 1.0f));
                }
            }
            
            // Fake join/leave messages (ghosting players)
            if (RANDOM.nextInt(1000) == 0) {
                String[] fakeNames = {"Herobrine", "null", "Entity303", "Unknown"};
                String name = fakeNames[RANDOM.nextInt(fakeNames.length)];
                // The name and the joined/left choice are rolled independently, and the vanilla
                // translation keys make the line look like a real connection message.
                boolean joined = RANDOM.nextBoolean();
                Component msg = Component.m_237110_(joined ? "multiplayer.player.joined" : "multiplayer.player.left", name)
                    .m_130940_(ChatFormatting.YELLOW);
                server.m_6846_().m_240416_(msg, false);
            }
            
            // Mimicry Doppelgangers
            int doppelgangerRate = ModConfig.COMMON.doppelgangerSpawnRate.get();
            // A configured rate of N gives a 1-in-N chance per tick, so 6000 means about once
            // every five minutes. A value of 0 or less makes nextInt throw.
            if (RANDOM.nextInt(doppelgangerRate) == 0) {
                for (ServerPlayer player : server.m_6846_().m_11314_()) {
                    spawnDoppelganger(player);
                }
            }
        }
    }

    public static void spawnDoppelganger(ServerPlayer player) {
        ServerLevel level = player.m_284548_();
        // Spawn at range, on the surface
        double angle = RANDOM.nextDouble() * Math.PI * 2.0;
        // The spawn is placed on a ring 60 to 80 blocks from the player, at a uniformly random
        // angle.
        double distance = 60.0 + (RANDOM.nextDouble() * 20.0);
        double x = player.m_20185_() + Math.cos(angle) * distance;
        double z = player.m_20189_() + Math.sin(angle) * distance;
        
        // The int cast truncates toward zero: −12.7 becomes −12, so negative coordinates shift by
        // up to one block. The player's height is only a placeholder here.
        BlockPos spawnPos = new BlockPos((int) x, player.m_146904_(), (int) z);
        // The real height comes from the MOTION_BLOCKING heightmap of that column, so the spawn
        // sits on the surface even under an overhang.
        int y = level.m_6924_(Heightmap.Types.MOTION_BLOCKING, spawnPos.m_123341_(), spawnPos.m_123343_());
        spawnPos = new BlockPos(spawnPos.m_123341_(), y, spawnPos.m_123343_());
        
        DoppelgangerEntity doppelganger = ModEntities.DOPPELGANGER.get().m_20615_(level);
        // If the entity type creates nothing, no spawn happens and nothing is reported.
        if (doppelganger != null) {
            doppelganger.m_6034_(spawnPos.m_123341_() + 0.5, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5);
            level.m_7967_(doppelganger);
        }
    }

    private static void handleFinale(MinecraftServer server, HorrorSavedData data) {
        // The value is read before the increment, so the first call sees 0 and each later call
        // sees one more.
        int ticks = data.getFinaleTickCounter();
        data.incrementFinaleCounter();
        
        // A copy, since the kick at tick 620 takes each player off the server's list.
        List<ServerPlayer> players = new ArrayList<>(server.m_6846_().m_11314_());
        // The counter has already advanced, so while nobody is online the timeline keeps moving
        // and those steps are never shown. Only the closing step at 620 still runs.
        if (players.isEmpty() && ticks != 620) return;
        
        BlockPos housePos = data.getHousePos();
        ServerLevel houseLevel = server.m_129880_(Level.f_46428_);
        
        // Build the final trap in the Indev house before players are teleported there
        if (ticks == 20 && houseLevel != null && housePos != null) {
            // The trap is built once, in the 20-tick step, before the player loop below teleports
            // anyone into the house.
            IndevHouseBuilder.buildFinalTrap(houseLevel, housePos);
        }
        
        for (ServerPlayer player : players) {
            if (ticks == 0) {
                ModNetwork.sendToPlayer(player, new HorrorEffectPacket(HorrorEffectPacket.SCREEN_FLASH, 1.0f));
            } else if (ticks == 20) {
                // Forced teleport to the custom Indev house
                if (houseLevel != null && housePos != null) {
                    player.m_8999_(houseLevel, housePos.m_123341_() + 3.5, housePos.m_123342_() + 1.0, housePos.m_123343_() + 3.5, 0, 0);
                }
                // The effect lasts 100000 ticks at amplifier 255 with its particles hidden. It is
                // applied even when the teleport was skipped for lack of a house.
                player.m_7292_(new MobEffectInstance(MobEffects.f_19599_, 100000, 255, false, false));
            } else if (ticks == 40) {
                ModNetwork.sendToPlayer(player, new HorrorEffectPacket(HorrorEffectPacket.PLAY_BREATHING, 1.0f));
            } else if (ticks == 140) {
                ModNetwork.sendToPlayer(player, new HorrorEffectPacket(HorrorEffectPacket.PLAY_MINING, 1.0f));
            } else if (ticks == 240) {
                ModNetwork.sendToPlayer(player, new HorrorEffectPacket(HorrorEffectPacket.PLAY_CAVE, 1.0f));
            } else if (ticks == 340) {
                ModNetwork.sendToPlayer(player, new HorrorEffectPacket(HorrorEffectPacket.PLAY_CACOPHONY, 1.0f));
            } else if (ticks >= 440 && ticks <= 540 && ticks % 25 == 0) {
                // Effect strength ramps up from 0 to 1
                ModNetwork.sendToPlayer(player, new HorrorEffectPacket(HorrorEffectPacket.SCREEN_DARK, (ticks - 440) / 100.0f));
            } else if (ticks == 560) {
                ModNetwork.sendToPlayer(player, new HorrorEffectPacket(HorrorEffectPacket.STOP_ALL_SOUNDS, 1.0f));
                ModNetwork.sendToPlayer(player, new HorrorEffectPacket(HorrorEffectPacket.SCREEN_DARK, 1.0f));
            } else if (ticks >= 580 && ticks <= 600 && ticks % 5 == 0) {
                // Corrupted data message in red/obfuscated
                ModNetwork.sendToPlayer(player, new HorrorEffectPacket(HorrorEffectPacket.GLITCH, 1.0f));
                
                // Sent five times, at 580, 585, 590, 595 and 600, each time alongside a GLITCH
                // packet.
                Component corruptMsg = Component.m_237113_("ERR0R_C0RRUPT_LEVEL_D4T_NULL")
                    .m_130944_(ChatFormatting.RED, ChatFormatting.OBFUSCATED);
                player.m_213846_(corruptMsg);
            } else if (ticks == 620) {
                // Disconnect every player with the kick message
                Component kickMessage = Component.m_237110_("belnoro.kick.message", data.getCursedPlayerName());
                player.f_8906_.m_9942_(kickMessage);
            }
        }
        
        // This step runs after the per-player steps, once per server rather than once per player.
        if (ticks == 570) {
            // Post player left chat message in yellow
            String fakeTarget = data.getCursedPlayerName();
            if (fakeTarget == null || fakeTarget.isEmpty()) {
                // players.get(0) cannot fail here, because an empty list returns early on every
                // step except 620.
                fakeTarget = players.get(0).m_6302_();
            }
            Component msg = Component.m_237110_("multiplayer.player.left", fakeTarget)
                .m_130940_(ChatFormatting.YELLOW);
            server.m_6846_().m_240416_(msg, false);
        } else if (ticks == 620) {
            // Conclude finale and lock mod completely
            data.setCursed(true);
            ModNetwork.sendToAllPlayers(server, new PhaseUpdatePacket(5, true));
        }
    }
}
