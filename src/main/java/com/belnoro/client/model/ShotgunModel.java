package com.belnoro.client.model;

import com.belnoro.item.ShotgunItem;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * Every shotgun uses the same three resources, and the animatable argument is never read. The
 * paths resolve inside the belnoro namespace and must stay lowercase.
 */
public class ShotgunModel extends GeoModel<ShotgunItem> {
    @Override
    public ResourceLocation getModelResource(ShotgunItem animatable) {
        return new ResourceLocation("belnoro", "geo/shotgun.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(ShotgunItem animatable) {
        return new ResourceLocation("belnoro", "textures/item/shotgun.png");
    }

    @Override
    public ResourceLocation getAnimationResource(ShotgunItem animatable) {
        return new ResourceLocation("belnoro", "animations/shotgun.animation.json");
    }
}
