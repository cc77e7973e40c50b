// Stand-in for Minecraft's LivingEntityRenderer: poses the model, prints the entity and its texture, then draws the model.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.main.Out;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T> {
    protected M f_115290_; // model

    public LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context, shadowRadius);
        this.f_115290_ = model;
    }

    public M m_7200_() { // getModel
        return f_115290_;
    }

    @Override
    public void m_7392_(T entity, float yaw, float partialTicks, PoseStack pose, MultiBufferSource buffers, int light) { // render
        ResourceLocation texture = m_5478_(entity);
        Out.line("render", entity.m_6095_() + " texture " + texture);
        // Limb swing, swing amount and head yaw are passed as zero here, while Minecraft derives
        // them from the entity's movement and rotation.
        f_115290_.m_6973_(entity, 0, 0, entity.f_19797_ + partialTicks, 0, entity.xRot());
        f_115290_.m_7695_(pose, buffers.m_6299_(RenderType.m_110452_(texture)), light, 655360, 1, 1, 1, 1);
        super.m_7392_(entity, yaw, partialTicks, pose, buffers, light);
    }
}
