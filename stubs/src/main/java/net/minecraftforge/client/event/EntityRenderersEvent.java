// Stand-in for Forge's EntityRenderersEvent: mods register a renderer provider per entity type; the game uses them.
package net.minecraftforge.client.event;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Out;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.*;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class EntityRenderersEvent extends Event {
    public static class RegisterRenderers extends EntityRenderersEvent {
        public <T extends Entity> void registerEntityRenderer(EntityType<? extends T> type, EntityRendererProvider<T> provider) {
            Minecraft.m_91087_().registerRenderer(type, provider);
            Out.line("load", "renderer for " + ForgeRegistries.ENTITY_TYPES.getKey(type));
        }
    }
}
