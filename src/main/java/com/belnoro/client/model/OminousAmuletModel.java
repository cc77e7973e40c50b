/*
 * Builds a fixed, unanimated amulet mesh that can be drawn for any entity type. createBodyLayer
 * defines one root child named head, which holds flat cubes plus five rotated children on a 32 by
 * 32 texture. The constructor picks head out of the baked root, and rendering draws head, which
 * carries its children with it. The setup hook is empty, so the mesh never moves with the entity.
 */
package com.belnoro.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.world.entity.Entity;

public class OminousAmuletModel<T extends Entity> extends EntityModel<T> {

    /**
     * The only part kept; all of the geometry hangs from it.
     */
    public final ModelPart head;

    public OminousAmuletModel(ModelPart root) {
        // The name must match "head" in createBodyLayer for this lookup to succeed.
        this.head = root.m_171324_("head");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();

        // Ten cubes sit directly on head, several sharing the UV origin (0,0). Head is offset 24
        // units on Y, so every cube and child is placed relative to that point.
        PartDefinition head = partdefinition.m_171599_("head", CubeListBuilder.m_171558_()
                .m_171514_(0, 0).m_171488_(-12.0F, -26.75F, -5.0F, 8.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(0, 0).m_171488_(-12.0F, -28.5F, -5.0F, 8.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(0, 0).m_171488_(-12.0F, -31.75F, -5.0F, 8.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(0, 18).m_171488_(-13.0F, -25.75F, 4.0F, 9.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(0, 14).m_171488_(-13.0F, -31.75F, 4.0F, 9.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(18, 0).m_171488_(-9.0F, -31.75F, -6.0F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(18, 3).m_171488_(-12.0F, -31.75F, -5.25F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(0, 20).m_171488_(-6.0F, -31.75F, -5.25F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(6, 20).m_171488_(-12.0F, -26.75F, -5.25F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(12, 20).m_171488_(-6.0F, -26.75F, -5.25F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)),
                PartPose.m_171419_(0.0F, 24.0F, 0.0F));

        // 1.5708 radians is a quarter turn. cube_r1 and cube_r2 turn about Y, and cube_r3 to
        // cube_r5 turn about Z, each around the pivot given in its pose.
        head.m_171599_("cube_r1", CubeListBuilder.m_171558_()
                .m_171514_(0, 8).m_171488_(-8.0F, -2.0F, 0.0F, 10.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(0, 10).m_171488_(-8.0F, 4.0F, 0.0F, 10.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(-4.0F, -29.75F, -3.0F, 0.0F, 1.5708F, 0.0F));

        head.m_171599_("cube_r2", CubeListBuilder.m_171558_()
                .m_171514_(0, 16).m_171488_(-7.0F, -2.0F, 0.0F, 9.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(0, 12).m_171488_(-7.0F, -8.0F, 0.0F, 9.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(-13.0F, -23.75F, -3.0F, 0.0F, 1.5708F, 0.0F));

        head.m_171599_("cube_r3", CubeListBuilder.m_171558_()
                .m_171514_(1, 0).m_171488_(-5.0F, -2.0F, 0.0F, 7.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(-6.0F, -26.75F, -5.0F, 0.0F, 0.0F, 1.5708F));

        head.m_171599_("cube_r4", CubeListBuilder.m_171558_()
                .m_171514_(1, 0).m_171488_(-5.0F, -2.0F, 0.0F, 7.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(-9.0F, -26.75F, -5.0F, 0.0F, 0.0F, 1.5708F));

        head.m_171599_("cube_r5", CubeListBuilder.m_171558_()
                .m_171514_(1, 0).m_171488_(-5.0F, -2.0F, 0.0F, 7.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(-12.0F, -26.75F, -5.0F, 0.0F, 0.0F, 1.5708F));

        // The UV offsets above are laid out against the 32 by 32 texture size declared here.
        return LayerDefinition.m_171565_(meshdefinition, 32, 32);
    }

    /**
     * Limb, age and head angles are ignored, so the mesh keeps the pose built in createBodyLayer.
     */
    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // No animation
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // Drawing head also draws cube_r1 to cube_r5, since they are its children. The colour and
        // alpha values pass straight through.
        head.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
