/*
 * Makes the ominous amulet a leather, helmet-slot armour item whose worn look comes from a custom
 * model instead of the default armour model. On the client, the extension given in
 * initializeClient builds that model on first request and caches it: a HumanoidModel whose head
 * part wraps the amulet geometry and whose other six parts are empty. Its render method draws the
 * parts twice, first with the caller's buffer and light, then with a glow texture at fixed light,
 * while getArmorTexture supplies the base texture path.
 */
package com.belnoro.item;

import com.belnoro.client.model.OminousAmuletModel;

import java.util.function.Consumer;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterials;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

public class OminousAmuletItem extends ArmorItem {
    public OminousAmuletItem(Properties properties) {
        // Equips in the helmet slot
        super(ArmorMaterials.LEATHER, Type.HELMET, properties);
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            // Cached per extension instance, so the part tree is built once and then shared by
            // every entity wearing the amulet.
            private HumanoidModel<?> amuletModel;

            @Override
            public HumanoidModel<?> getHumanoidArmorModel(LivingEntity entityLiving, ItemStack itemStack, EquipmentSlot armorSlot, HumanoidModel<?> defaultModel) {
                if (amuletModel == null) {

                    // Take the amulet's head geometry
                    net.minecraft.client.model.geom.ModelPart amuletRoot = OminousAmuletModel.createBodyLayer().m_171564_();
                    net.minecraft.client.model.geom.ModelPart amuletHead = amuletRoot.m_171324_("head");

                    // Shift the amulet 8 units down from its modelled position
                    amuletHead.f_104200_ += 8.0F;

                    // Wrap it so it renders in the helmet slot
                    java.util.Map<String, net.minecraft.client.model.geom.ModelPart> amuletHeadChild = new java.util.HashMap<>();
                    amuletHeadChild.put("amulet", amuletHead);
                    // The wrapper has no cubes and one child, so it takes whatever pose the head
                    // part receives, and the amulet keeps its own 8-unit offset inside it.
                    net.minecraft.client.model.geom.ModelPart wrapperHead = new net.minecraft.client.model.geom.ModelPart(java.util.Collections.emptyList(), amuletHeadChild);

                    java.util.Map<String, net.minecraft.client.model.geom.ModelPart> rootChildren = new java.util.HashMap<>();
                    net.minecraft.client.model.geom.ModelPart emptyPart = new net.minecraft.client.model.geom.ModelPart(java.util.Collections.emptyList(), java.util.Collections.emptyMap());

                    // HumanoidModel's constructor looks up all seven of these names, so none can
                    // be left out; the six non-head keys share one part with no cubes and no
                    // children, which draws nothing.
                    rootChildren.put("head", wrapperHead);
                    rootChildren.put("hat", emptyPart);
                    rootChildren.put("body", emptyPart);
                    rootChildren.put("right_arm", emptyPart);
                    rootChildren.put("left_arm", emptyPart);
                    rootChildren.put("right_leg", emptyPart);
                    rootChildren.put("left_leg", emptyPart);

                    net.minecraft.client.model.geom.ModelPart invisibleRoot = new net.minecraft.client.model.geom.ModelPart(java.util.Collections.emptyList(), rootChildren);

                    amuletModel = new HumanoidModel<LivingEntity>(invisibleRoot) {
                        // Both passes use the same poseStack and part tree, so the glow layer
                        // lines up exactly over the base geometry.
                        @Override
                        public void m_7695_(com.mojang.blaze3d.vertex.PoseStack poseStack, com.mojang.blaze3d.vertex.VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
                            // Draw the base 3D amulet model
                            super.m_7695_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);

                            // Draw the glowing runes on top using full lightmap brightness (15728880)
                            net.minecraft.client.renderer.MultiBufferSource.BufferSource bufferSource = net.minecraft.client.Minecraft.m_91087_().m_91269_().m_110104_();
                            net.minecraft.resources.ResourceLocation glowTex = new net.minecraft.resources.ResourceLocation("belnoro", "textures/models/armor/ominous_amulet_glow.png");
                            // The glow pass draws into its own buffer from the client's shared
                            // buffer source, using the render type that m_110488_ builds from the
                            // glow texture, rather than into the caller's buffer.
                            com.mojang.blaze3d.vertex.VertexConsumer glowBuffer = bufferSource.m_6299_(net.minecraft.client.renderer.RenderType.m_110488_(glowTex));

                            super.m_7695_(poseStack, glowBuffer, 15728880, packedOverlay, red, green, blue, alpha);
                        }
                    };
                }
                // The same cached model is returned for every entity and slot.
                return amuletModel;
            }
        });
    }

    @Override
    public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
        // The path is fixed for every stack, entity, slot and type; the glow texture is named
        // separately in the render override.
        return "belnoro:textures/models/armor/ominous_amulet.png";
    }
}
