package com.belnoro.client;

import com.belnoro.ModSounds;
import com.belnoro.Belnoro;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(modid = "belnoro", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ClientEvents {

    @SubscribeEvent
    public static void onRenderGuiOverlay(RenderGuiOverlayEvent.Post event) {
        HorrorOverlay.render(
                event.getGuiGraphics(),
                event.getPartialTick(),
                event.getWindow().m_85445_(),
                event.getWindow().m_85446_()
        );
    }

    @SubscribeEvent
    public static void onClientTick(net.minecraftforge.event.TickEvent.ClientTickEvent event) {
        // Client ticks fire in both the START and END phases; keeping only END means every timer
        // below counts down once per tick.
        if (event.phase != net.minecraftforge.event.TickEvent.Phase.END) return;
        
        Minecraft mc = Minecraft.m_91087_();
        // While paused, no timers, fog or phantom effects advance.
        if (mc.m_91104_()) return; // Paused

        // Tick down flash timer if active
        if (ClientHorrorState.flashActive) {
            // flashTimer only moves while flashActive is set; the flag clears at 0 or below, so a
            // timer set to 6 lasts 6 ticks.
            ClientHorrorState.flashTimer--;
            if (ClientHorrorState.flashTimer <= 0) {
                ClientHorrorState.flashActive = false;
            }
        }

        // Tick down the denied sleep timer
        if (ClientHorrorState.sleepDeniedTimer > 0) {
            // Stops at 0 and never goes negative.
            ClientHorrorState.sleepDeniedTimer--;
        }

        // If phase >= 4, we slowly build visual fog to obscure the screen on the client side
        if (ClientHorrorState.currentPhase >= 4) {
            // Build up the client fog intensity smoothly over 10 seconds (0 to 1)
            ClientHorrorState.fogIntensity = Math.min(1.0f, ClientHorrorState.fogIntensity + 0.005f);
            
            // The level is used below without its own null check; only the player is checked.
            if (mc.f_91074_ != null) {
                // Play phantom sounds only while the player is moving
                if (mc.f_91074_.f_19787_ - mc.f_91074_.f_19867_ > 0.05f) {
                    // Play fake sounds behind the player directly from their client level
                    int rand = mc.f_91074_.m_217043_().m_188503_(200);
                    if (rand == 0) {
                        Vec3 behind = ClientSoundManager.getBehindPlayer();
                        mc.f_91073_.m_6263_(mc.f_91074_, behind.f_82479_, behind.f_82480_, behind.f_82481_, ModSounds.PHANTOM_FOOTSTEPS.get(), SoundSource.PLAYERS, 1.0f, 0.8f);
                    } else if (rand == 1) {
                        Vec3 behind = ClientSoundManager.getBehindPlayer();
                        mc.f_91073_.m_6263_(mc.f_91074_, behind.f_82479_, behind.f_82480_, behind.f_82481_, net.minecraft.sounds.SoundEvents.f_11837_, SoundSource.HOSTILE, 1.0f, 0.5f);
                    } else if (rand == 2) {
                        Vec3 behind = ClientSoundManager.getBehindPlayer();
                        mc.f_91073_.m_6263_(mc.f_91074_, behind.f_82479_, behind.f_82480_, behind.f_82481_, net.minecraft.sounds.SoundEvents.f_11689_.get(), SoundSource.AMBIENT, 1.0f, 1.0f);
                    }
                }

                // Glowing eye particles in dark spots
                if (mc.f_91074_.m_217043_().m_188503_(40) == 0) {
                    // Random position near player
                    double angle = mc.f_91074_.m_217043_().m_188500_() * Math.PI * 2.0;
                    // The horizontal distance is 10 to 20 blocks, and the vertical offset is -5 to
                    // +5.
                    double dist = 10.0 + mc.f_91074_.m_217043_().m_188500_() * 10.0;
                    double dx = Math.cos(angle) * dist;
                    double dz = Math.sin(angle) * dist;
                    double dy = (mc.f_91074_.m_217043_().m_188500_() - 0.5) * 10.0;

                    net.minecraft.core.BlockPos targetPos = net.minecraft.core.BlockPos.m_274561_(
                            mc.f_91074_.m_20185_() + dx,
                            mc.f_91074_.m_20186_() + dy,
                            mc.f_91074_.m_20189_() + dz
                    );

                    // Only spawn in darkness
                    if (mc.f_91073_.m_45517_(net.minecraft.world.level.LightLayer.BLOCK, targetPos) <= 2 &&
                        mc.f_91073_.m_45517_(net.minecraft.world.level.LightLayer.SKY, targetPos) <= 2 &&
                        mc.f_91073_.m_8055_(targetPos).m_60795_()) { // Only in air blocks

                        // Two particles 0.3 apart, centred on the block middle at x offsets 0.35
                        // and 0.65.
                        double eyeDist = 0.3;
                        // Spawn Left Eye
                        mc.f_91073_.m_7106_(new net.minecraft.core.particles.DustParticleOptions(new org.joml.Vector3f(1.0f, 1.0f, 1.0f), 1.0f), targetPos.m_123341_() + 0.5 - eyeDist/2.0, targetPos.m_123342_() + 0.5, targetPos.m_123343_() + 0.5, 0.0, 0.0, 0.0);
                        // Spawn Right Eye
                        mc.f_91073_.m_7106_(new net.minecraft.core.particles.DustParticleOptions(new org.joml.Vector3f(1.0f, 1.0f, 1.0f), 1.0f), targetPos.m_123341_() + 0.5 + eyeDist/2.0, targetPos.m_123342_() + 0.5, targetPos.m_123343_() + 0.5, 0.0, 0.0, 0.0);
                    }
                }
            }
        } else {
            // Clear the fog gradually if below phase 4
            ClientHorrorState.fogIntensity = Math.max(0.0f, ClientHorrorState.fogIntensity - 0.002f);
        }
    }

    @SubscribeEvent
    public static void onRenderFog(ViewportEvent.RenderFog event) {
        // Intercept Minecraft's vanilla rendering distance settings and override them entirely
        if (ClientHorrorState.fogIntensity > 0.0f) {
            float targetNear = 4.0f; // Block vision at 4 blocks
            float targetFar = 32.0f; // Create a thick blanket of nothingness
            
            // Interpolate between vanilla and our target values
            float vanillaNear = event.getNearPlaneDistance();
            float vanillaFar = event.getFarPlaneDistance();
            
            // Linear blend: at intensity 0.5 and a vanilla far plane of 192, far becomes 192 + (32
            // - 192) * 0.5 = 112.
            float blendedNear = vanillaNear + (targetNear - vanillaNear) * ClientHorrorState.fogIntensity;
            float blendedFar = vanillaFar + (targetFar - vanillaFar) * ClientHorrorState.fogIntensity;
            
            event.setNearPlaneDistance(blendedNear);
            event.setFarPlaneDistance(blendedFar);
            event.setCanceled(true); // Cancel so the modified distances are applied
        }
    }

    @SubscribeEvent
    public static void onComputeFogColor(ViewportEvent.ComputeFogColor event) {
        // The level is needed for the day time, so no colour change happens without one.
        if (ClientHorrorState.fogIntensity > 0.0f && Minecraft.m_91087_().f_91073_ != null) {
            // Grey fog by day, red fog at night
            float targetR = 0.4f;
            float targetG = 0.4f;
            float targetB = 0.4f; // Grey fog
            
            // Wraps day time into 0..23999, so 37000 becomes 13000. Both bounds are exclusive, so
            // 13000 itself still counts as day.
            long time = Minecraft.m_91087_().f_91073_.m_46468_() % 24000L;
            // Nighttime in minecraft is roughly 13000 to 23000
            if (time > 13000L && time < 23000L) {
                targetR = 0.6f; // Bloody red at night
                targetG = 0.0f;
                targetB = 0.0f;
            }

            float vanillaR = event.getRed();
            float vanillaG = event.getGreen();
            float vanillaB = event.getBlue();
            
            // Blend smoothly to minimize flickering
            event.setRed(vanillaR + (targetR - vanillaR) * ClientHorrorState.fogIntensity);
            event.setGreen(vanillaG + (targetG - vanillaG) * ClientHorrorState.fogIntensity);
            event.setBlue(vanillaB + (targetB - vanillaB) * ClientHorrorState.fogIntensity);
        }
    }

    @SubscribeEvent
    public static void onClientLogout(net.minecraftforge.client.event.ClientPlayerNetworkEvent.LoggingOut event) {
        // Resets the fields the tick and render handlers read, so these effects don't carry over
        // into the next world or server.
        ClientHorrorState.currentPhase = 0;
        ClientHorrorState.isCursed = false;
        ClientHorrorState.screenDarkness = 0.0f;
        ClientHorrorState.glitchIntensity = 0.0f;
        ClientHorrorState.fogIntensity = 0.0f;
        ClientHorrorState.flashActive = false;
        ClientHorrorState.sleepDeniedTimer = 0;
    }

    @SubscribeEvent
    public static void onScreenInit(net.minecraftforge.client.event.ScreenEvent.Init.Post event) {
        net.minecraft.client.gui.screens.Screen screen = event.getScreen();
        // Matches on a class name substring, so any screen whose class name contains ModListScreen
        // is affected.
        if (screen.getClass().getName().contains("ModListScreen")) {
            try {
                // Find the ModListWidget field via reflection
                java.lang.reflect.Field widgetField = null;
                // Takes the first declared field whose type name contains ModListWidget; fields of
                // superclasses are not searched.
                for (java.lang.reflect.Field f : screen.getClass().getDeclaredFields()) {
                    if (f.getType().getName().contains("ModListWidget")) {
                        widgetField = f;
                        break;
                    }
                }
                
                if (widgetField != null) {
                    widgetField.setAccessible(true);
                    Object widget = widgetField.get(screen);
                    if (widget != null) {
                        // Now get the children list of the widget
                        java.lang.reflect.Field childrenField = net.minecraftforge.fml.util.ObfuscationReflectionHelper.findField(widget.getClass(), "children");
                        childrenField.setAccessible(true);
                        List<?> children = (List<?>) childrenField.get(widget);
                        
                        // Removes entries whose modInfo reports the id belnoro; any entry
                        // whose lookup throws is kept.
                        children.removeIf(entry -> {
                            try {
                                java.lang.reflect.Field infoField = net.minecraftforge.fml.util.ObfuscationReflectionHelper.findField(entry.getClass(), "modInfo");
                                infoField.setAccessible(true);
                                Object modInfo = infoField.get(entry);
                                String modId = (String) modInfo.getClass().getMethod("getModId").invoke(modInfo);
                                return modId.equals("belnoro");
                            } catch (Exception ex) {
                                return false;
                            }
                        });
                    }
                }
            } catch (Exception e) {
                // Any failure leaves the list as it was and is logged at debug level only.
                Belnoro.LOGGER.debug("Could not hide mod from list via reflection");
            }
        }
    }

    @SubscribeEvent
    public static void onComputeFov(net.minecraftforge.client.event.ComputeFovModifierEvent event) {
        // Applies only while m_6047_ is true and m_21205_ holds the shotgun. Multiplying keeps
        // other modifiers, so 1.1 becomes 0.88.
        if (event.getPlayer().m_6047_() && event.getPlayer().m_21205_().m_41720_() == com.belnoro.item.ModItems.SHOTGUN.get()) {
            // Slightly zoom in when sneaking with shotgun
            event.setNewFovModifier(event.getNewFovModifier() * 0.8f);
        }
    }

    @SubscribeEvent
    public static void onInput(net.minecraftforge.client.event.InputEvent.InteractionKeyMappingTriggered event) {
        if (event.isAttack()) {
            Minecraft mc = Minecraft.m_91087_();
            if (mc.f_91074_ != null && mc.f_91074_.m_21205_().m_41720_() == com.belnoro.item.ModItems.SHOTGUN.get()) {
                // Cancel the vanilla attack and swing so the shotgun fires instead
                event.setSwingHand(false);
                // Cancelling stops the vanilla attack. The shot is played locally before the
                // packet goes out, so feedback doesn't wait on the server.
                event.setCanceled(true);
                
                // Play the shot locally right away
                com.belnoro.item.ShotgunItem.performShootClient(mc.f_91074_, mc.f_91074_.m_21205_());
                
                // Send to server to dish out damage
                com.belnoro.network.ModNetwork.CHANNEL.sendToServer(new com.belnoro.network.ShootPacket());
            }
        }
    }

    @SubscribeEvent
    public static void onKeyInput(net.minecraftforge.client.event.InputEvent.Key event) {
        // Only GLFW_PRESS counts, so repeats from a held key (GLFW_REPEAT) don't resend. This key is
        // fixed and can't be rebound.
        if (event.getAction() == GLFW.GLFW_PRESS && event.getKey() == GLFW.GLFW_KEY_F) {
            Minecraft mc = Minecraft.m_91087_();
            if (mc.f_91074_ != null && mc.f_91074_.m_21205_().m_41720_() == com.belnoro.item.ModItems.SHOTGUN.get()) {
                com.belnoro.network.ModNetwork.CHANNEL.sendToServer(new com.belnoro.network.InspectPacket());
            }
        }
    }
}
