// Stand-in for Minecraft's EntityRenderer: draws one entity type; prints the entity's name tag unless the renderer hides it.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.main.Out;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity> {
    protected EntityRenderer(EntityRendererProvider.Context context, float shadowRadius) {
    }

    public abstract ResourceLocation m_5478_(T entity); // getTextureLocation

    protected boolean m_6512_(T entity) { // shouldShowName
        return true;
    }

    public void m_7392_(T entity, float yaw, float partialTicks, PoseStack pose, MultiBufferSource buffers, int light) { // render
        if (m_6512_(entity)) Out.line("render", "name tag " + entity.m_7755_().describe());
    }
}
