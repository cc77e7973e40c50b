/*
 * Draws the doppelganger with a player-shaped model, borrowing the skin of the nearest client
 * player and hiding pairs of model parts as the entity's hit count rises. The render override sets
 * part visibility before handing off to the LivingEntityRenderer draw. A static handler on the mod
 * event bus registers this renderer and SurvivorRenderer, only on the client.
 */
package com.belnoro.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.belnoro.ModEntities;
import com.belnoro.entity.DoppelgangerEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "belnoro", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class DoppelgangerRenderer extends LivingEntityRenderer<DoppelgangerEntity, PlayerModel<DoppelgangerEntity>> {

    /**
     * The one-argument ResourceLocation resolves this path in the minecraft namespace. It is
     * returned whenever no nearby client player is found.
     */
    static final ResourceLocation DEFAULT_SKIN =
            new ResourceLocation("textures/entity/player/wide/steve.png");

    public DoppelgangerRenderer(EntityRendererProvider.Context context) {
        // The third argument, 0.5F, is the shadow radius passed to LivingEntityRenderer.
        super(context, new PlayerModel<>(context.m_174023_(ModelLayers.f_171162_), false), 0.5F);
    }

    @Override
    protected boolean m_6512_(DoppelgangerEntity entity) {
        return false;
    }

    @Override
    public ResourceLocation m_5478_(DoppelgangerEntity entity) {
        Minecraft mc = Minecraft.m_91087_();
        // Falls back to DEFAULT_SKIN if f_91074_ or f_91073_ is null, or if the lookup returns
        // anything other than an AbstractClientPlayer, including null. The result is recomputed on
        // every call, so the skin follows whichever player is closest at that moment.
        if (mc.f_91074_ != null) {
            // Use the skin of the nearest player within 200 blocks
            Player closest = mc.f_91073_ != null ? mc.f_91073_.m_45930_(entity, 200.0) : null;
            if (closest instanceof AbstractClientPlayer acp) {
                return acp.m_108560_();
            }
        }
        return DEFAULT_SKIN;
    }

    @Override
    public void m_7392_(DoppelgangerEntity entity, float entityYaw, float partialTicks,
                       PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        PlayerModel<DoppelgangerEntity> model = this.m_7200_();
        // The visibility flags stay on the model object between calls, so every part is reset
        // below before each draw. Without the reset, parts hidden for a heavily hit doppelganger
        // would stay hidden for the next one drawn.
        int hits = entity.getHitCount();

        // Start with all parts visible
        model.f_102812_.f_104207_ = true;
        model.f_103374_.f_104207_ = true;
        model.f_102811_.f_104207_ = true;
        model.f_103375_.f_104207_ = true;
        model.f_102814_.f_104207_ = true;
        model.f_103376_.f_104207_ = true;
        model.f_102813_.f_104207_ = true;
        model.f_103377_.f_104207_ = true;
        model.f_102808_.f_104207_ = true;
        model.f_102809_.f_104207_ = true;
        model.f_102810_.f_104207_ = true;
        model.f_103378_.f_104207_ = true;

        // Cumulative removal per hit tier
        if (hits >= 1) {
            // The tiers stack: 1 hit hides one pair, 2 hits hide two pairs, and 3 or more hide
            // three pairs (six parts). The last six parts in the reset list stay visible at any
            // count, and a zero or negative count hides nothing.
            model.f_102812_.f_104207_ = false;
            model.f_103374_.f_104207_ = false;
        }
        if (hits >= 2) {
            model.f_102811_.f_104207_ = false;
            model.f_103375_.f_104207_ = false;
        }
        if (hits >= 3) {
            model.f_102814_.f_104207_ = false;
            model.f_103376_.f_104207_ = false;
        }

        // Called only after the flags are set, so the visibility chosen above applies to this
        // entity's draw.
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // Both factories are constructor references that take EntityRendererProvider.Context.
        event.registerEntityRenderer(ModEntities.DOPPELGANGER.get(), DoppelgangerRenderer::new);
        event.registerEntityRenderer(ModEntities.SURVIVOR.get(), SurvivorRenderer::new);
    }
}
