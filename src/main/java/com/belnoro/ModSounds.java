/*
 * Declares the belnoro sound-event register and six sound events. Each sound event is created
 * lazily by its supplier from the location "belnoro:<name>" when the registry event fires. Belnoro
 * attaches SOUND_EVENTS to the mod bus, and other code reads the sounds through these
 * RegistryObject fields. Changing a registry name without also changing the matching location
 * string makes the two differ.
 */
package com.belnoro;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModSounds {
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, Belnoro.MOD_ID);

    /**
     * Each entry repeats its name twice, once as the registry name and once in the sound's
     * ResourceLocation.
     */
    public static final RegistryObject<SoundEvent> HEAVY_BREATHING = SOUND_EVENTS.register("heavy_breathing",
            () -> SoundEvent.m_262824_(new ResourceLocation(Belnoro.MOD_ID, "heavy_breathing")));

    public static final RegistryObject<SoundEvent> PHANTOM_FOOTSTEPS = SOUND_EVENTS.register("phantom_footsteps",
            () -> SoundEvent.m_262824_(new ResourceLocation(Belnoro.MOD_ID, "phantom_footsteps")));

    public static final RegistryObject<SoundEvent> PHANTOM_MINING = SOUND_EVENTS.register("phantom_mining",
            () -> SoundEvent.m_262824_(new ResourceLocation(Belnoro.MOD_ID, "phantom_mining")));

    public static final RegistryObject<SoundEvent> HORROR_AMBIENT = SOUND_EVENTS.register("horror_ambient",
            () -> SoundEvent.m_262824_(new ResourceLocation(Belnoro.MOD_ID, "horror_ambient")));

    public static final RegistryObject<SoundEvent> TORCH_EXTINGUISH = SOUND_EVENTS.register("torch_extinguish",
            () -> SoundEvent.m_262824_(new ResourceLocation(Belnoro.MOD_ID, "torch_extinguish")));

    public static final RegistryObject<SoundEvent> GLITCH_NOISE = SOUND_EVENTS.register("glitch_noise",
            () -> SoundEvent.m_262824_(new ResourceLocation(Belnoro.MOD_ID, "glitch_noise")));
}
