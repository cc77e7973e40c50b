package com.belnoro.client;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Static fields shared by ClientSoundManager, the ClientEvents tick and render hooks; ClientEvents
 * resets them on logout.
 */
@OnlyIn(Dist.CLIENT)
public class ClientHorrorState {
    // Current phase
    public static int currentPhase = 0;
    
    // Is the player haunted?
    public static boolean isCursed = false;
    
    // Screen darkness
    public static float screenDarkness = 0.0f;
    
    // Glitch intensity
    public static float glitchIntensity = 0.0f;
    
    // Is a flash active?
    public static boolean flashActive = false;
    /**
     * Counted down in ticks, and only while flashActive is true.
     */
    public static int flashTimer = 0;
    
    // Sleep denied message
    public static String sleepDeniedMessage = null;
    public static int sleepDeniedTimer = 0;

    // Fog intensity (0.0 to 1.0) for dense heavy fog
    public static float fogIntensity = 0.0f;
}
