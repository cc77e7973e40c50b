/*
 * Draws the survivor entity with the player model and the shared DEFAULT_SKIN from
 * DoppelgangerRenderer, so this renderer keeps no texture of its own.
 */
package com.belnoro.client;

import com.belnoro.entity.SurvivorEntity;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.resources.ResourceLocation;

/**
 * The survivor uses the wide player model with the default skin. Registered by
 * DoppelgangerRenderer.registerRenderers.
 */
public class SurvivorRenderer extends LivingEntityRenderer<SurvivorEntity, PlayerModel<SurvivorEntity>> {

    public SurvivorRenderer(EntityRendererProvider.Context context) {
        // The false argument selects the wide model named in the class comment, and 0.5F is the
        // shadow size.
        super(context, new PlayerModel<>(context.m_174023_(ModelLayers.f_171162_), false), 0.5F);
    }

    @Override
    public ResourceLocation m_5478_(SurvivorEntity entity) {
        // Every survivor gets this same texture, whatever its state.
        return DoppelgangerRenderer.DEFAULT_SKIN;
    }
}
