// Stand-in for GeckoLib's GeoItemRenderer: bakes the item's geo model, then draws its bones top-down, printing each.
package software.bernie.geckolib.renderer;

import com.mojang.blaze3d.vertex.*;
import net.minecraft.client.main.Out;
import net.minecraft.client.renderer.*;
import net.minecraft.world.item.*;
import software.bernie.geckolib.cache.object.*;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.model.GeoModel;

public class GeoItemRenderer<T extends Item & GeoAnimatable> extends BlockEntityWithoutLevelRenderer {
    protected final GeoModel<T> model;

    public GeoItemRenderer(GeoModel<T> model) {
        this.model = model;
    }

    public GeoModel<T> getGeoModel() {
        return model;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void m_108829_(ItemStack stack, ItemDisplayContext context, PoseStack pose, MultiBufferSource buffers, int light, int overlay) { // renderByItem
        T animatable = (T) stack.m_41720_();
        BakedGeoModel baked = model.bake(animatable);
        RenderType type = RenderType.m_110452_(model.getTextureResource(animatable));
        VertexConsumer buffer = buffers.m_6299_(type);
        // Partial tick is fixed at 0 here, where GeckoLib passes the frame's partial tick.
        preRender(pose, animatable, baked, buffers, buffer, false, 0, light, overlay, 1, 1, 1, 1);
        for (GeoBone bone : baked.topLevelBones())
            renderRecursively(pose, animatable, bone, type, buffers, buffer, false, 0, light, overlay, 1, 1, 1, 1);
    }

    public void preRender(PoseStack pose, T animatable, BakedGeoModel model, MultiBufferSource buffers, VertexConsumer buffer, boolean isReRender,
                          float partialTick, int light, int overlay, float red, float green, float blue, float alpha) {
    }

    public void renderRecursively(PoseStack pose, T animatable, GeoBone bone, RenderType renderType, MultiBufferSource buffers, VertexConsumer buffer,
                                  boolean isReRender, float partialTick, int light, int overlay, float red, float green, float blue, float alpha) {
        // This only prints each bone, whereas GeckoLib's version applies the bone's transforms and
        // draws its cubes into the buffer.
        Out.line("render", "bone " + bone.getName() + bone.pose() + " " + renderType);
        for (GeoBone child : bone.getChildBones())
            renderRecursively(pose, animatable, child, renderType, buffers, buffer, isReRender, partialTick, light, overlay, red, green, blue, alpha);
    }
}
