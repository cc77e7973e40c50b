/*
 * Defines a reload key mapping that defaults to R. It is registered through a mod-bus listener.
 * Every key event on the Forge client bus checks for a pending press of that mapping and, if there
 * is one, sends a ReloadPacket to the server.
 */
package com.belnoro.client;

import com.mojang.blaze3d.platform.InputConstants;
import com.belnoro.network.ModNetwork;
import com.belnoro.network.ReloadPacket;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.settings.KeyConflictContext;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(modid = "belnoro", value = Dist.CLIENT)
public class ClientKeybinds {
    
    // The reload keybind, default R
    public static final KeyMapping RELOAD_KEY = new KeyMapping(
        "key.belnoro.reload",
        KeyConflictContext.IN_GAME,
        InputConstants.Type.KEYSYM,
        GLFW.GLFW_KEY_R,
        "key.categories.gameplay"
    );

    /**
     * The outer class subscribes on the default Forge bus, but key mappings must be registered
     * during RegisterKeyMappingsEvent on the MOD bus. This nested class exists to listen there.
     */
    @Mod.EventBusSubscriber(modid = "belnoro", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModBusEvents {
        @SubscribeEvent
        public static void onKeyRegister(RegisterKeyMappingsEvent event) {
            event.register(RELOAD_KEY);
        }
    }

    /**
     * This handler fires for every key event, not just R, so the mapping check below does the
     * filtering.
     */
    @SubscribeEvent
    public static void onKeyInput(InputEvent.Key event) {
        // consumeClick() only triggers once per press
        if (RELOAD_KEY.m_90859_()) {
            ModNetwork.CHANNEL.sendToServer(new ReloadPacket());
        }
    }
}
