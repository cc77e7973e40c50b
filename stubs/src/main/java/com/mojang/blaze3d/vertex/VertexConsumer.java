// Stand-in for Blaze3D's VertexConsumer: a buffer for one render type; model parts print that render type when drawn.
package com.mojang.blaze3d.vertex;

import net.minecraft.client.renderer.RenderType;

public interface VertexConsumer {
    RenderType renderType();
}
