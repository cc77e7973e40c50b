// Stand-in for Minecraft's EntityRendererProvider: builds a renderer from the context that bakes model layers.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.geom.*;
import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> create(Context context);

    class Context {
        public ModelPart m_174023_(ModelLayerLocation layer) { // bakeLayer
            return ModelLayers.definition(layer).m_171564_();
        }
    }
}
