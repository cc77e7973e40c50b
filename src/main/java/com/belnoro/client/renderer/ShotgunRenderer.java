/*
 * Draws the shotgun item through GeckoLib and adjusts it by display context. The overridden
 * m_108829_ entry stores the ItemDisplayContext in a field before rendering. preRender then zeroes
 * the pose of two group bones when that context is GUI. renderRecursively draws the arm bones "r"
 * and "l" with the f_91074_ skin texture in first-person contexts and skips them in every other
 * one, while all remaining bones keep the render type they were given.
 */
package com.belnoro.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.belnoro.client.model.ShotgunModel;
import com.belnoro.item.ShotgunItem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoItemRenderer;

/**
 * Custom renderer for the Shotgun item to handle dynamic part visibility.
 */
public class ShotgunRenderer extends GeoItemRenderer<ShotgunItem> {

    /**
     * Set by each m_108829_ call and read by both hooks. It starts as NONE, so before the first
     * call the GUI reset is off and arm bones are skipped.
     */
    private ItemDisplayContext currentContext = ItemDisplayContext.NONE;

    public ShotgunRenderer() {
        super(new ShotgunModel());
    }

    @Override
    public void preRender(PoseStack poseStack, ShotgunItem animatable, BakedGeoModel model, MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        super.preRender(poseStack, animatable, model, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, red, green, blue, alpha);

        // Both bones get all six values zeroed, and a bone name the baked model lacks is skipped
        // by ifPresent instead of failing.
        if (this.currentContext == ItemDisplayContext.GUI) {
            // Reset the rotation and position of the group bones in the GUI
            model.getBone("bone").ifPresent(b -> {
                b.setRotX(0);
                b.setRotY(0);
                b.setRotZ(0);
                b.setPosX(0);
                b.setPosY(0);
                b.setPosZ(0);
            });
            model.getBone("reloadbone").ifPresent(b -> {
                b.setRotX(0);
                b.setRotY(0);
                b.setRotZ(0);
                b.setPosX(0);
                b.setPosY(0);
                b.setPosZ(0);
            });
        }
    }

    @Override
    public void m_108829_(ItemStack stack, ItemDisplayContext transformType, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
        // Stored before delegating, because the hooks reached from the superclass render read this
        // pass's context from the field, not from a parameter.
        this.currentContext = transformType;
        super.m_108829_(stack, transformType, poseStack, bufferSource, packedLight, packedOverlay);
    }

    @Override
    public void renderRecursively(PoseStack poseStack, ShotgunItem animatable, GeoBone bone, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // For arms, force the player skin texture so they are visible
        if ((bone.getName().equals("r") || bone.getName().equals("l"))) {
            // Only apply player skin in First Person views for arms
            if (this.currentContext == ItemDisplayContext.FIRST_PERSON_RIGHT_HAND || this.currentContext == ItemDisplayContext.FIRST_PERSON_LEFT_HAND) {
                Minecraft mc = Minecraft.m_91087_();
                // With f_91074_ null no skin is read, so an arm bone falls through to the ordinary
                // path below and is drawn with the item's render type even in first person.
                if (mc.f_91074_ != null) {
                    ResourceLocation skin = mc.f_91074_.m_108560_();
                    RenderType skinRenderType = RenderType.m_110452_(skin);
                    VertexConsumer skinBuffer = bufferSource.m_6299_(skinRenderType);
                    super.renderRecursively(poseStack, animatable, bone, skinRenderType, bufferSource, skinBuffer, isReRender, partialTick, packedLight, packedOverlay, red, green, blue, alpha);
                    return;
                }
            } else {
                // In other views the arms are not rendered
                return;
            }
        }

        // The buffer is fetched again for renderType rather than reusing the argument, so vertices
        // go into the buffer matching the render type passed to super.
        VertexConsumer correctBuffer = bufferSource.m_6299_(renderType);
        super.renderRecursively(poseStack, animatable, bone, renderType, bufferSource, correctBuffer, isReRender, partialTick, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
