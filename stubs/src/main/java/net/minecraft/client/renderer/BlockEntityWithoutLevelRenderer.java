// Stand-in for Minecraft's BlockEntityWithoutLevelRenderer: the base of custom item renderers; draws nothing itself.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.world.item.*;

public class BlockEntityWithoutLevelRenderer {
    public void m_108829_(ItemStack stack, ItemDisplayContext context, PoseStack pose, MultiBufferSource buffers, int light, int overlay) { // renderByItem
    }
}
