// Stand-in for Forge's EntityRenderersEvent: mods register a renderer provider per entity type; the game uses them.
package net.minecraftforge.client.event;

import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.*;
import net.minecraftforge.eventbus.api.Event;

public abstract class EntityRenderersEvent extends Event {
    public static class RegisterRenderers extends EntityRenderersEvent {
        private final Map<EntityType<?>, EntityRendererProvider<?>> renderers = new LinkedHashMap<>();

        public <T extends Entity> void registerEntityRenderer(EntityType<? extends T> type, EntityRendererProvider<T> provider) {
            renderers.put(type, provider);
            Minecraft.m_91087_().registerRenderer(type, provider);
        }

        public Map<EntityType<?>, EntityRendererProvider<?>> getRenderers() { return renderers; }
    }
}
