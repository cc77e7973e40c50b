// Stand-in for Minecraft's RenderType: a named way of drawing with one texture; prints as "texture <tex> <name>".
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

public class RenderType {
    private final String name;
    private final ResourceLocation texture;

    private RenderType(String name, ResourceLocation texture) {
        this.name = name;
        this.texture = texture;
    }

    public static RenderType m_110452_(ResourceLocation texture) { // entityCutoutNoCull-like, used for skins and models
        return new RenderType("entity_cutout_no_cull", texture);
    }

    public static RenderType m_110488_(ResourceLocation texture) { // eyes: full-bright glow
        return new RenderType("eyes", texture);
    }

    public static RenderType armorCutoutNoCull(ResourceLocation texture) {
        return new RenderType("armor_cutout_no_cull", texture);
    }

    @Override
    public String toString() {
        return "texture " + texture + " " + name;
    }
}
