// Stand-in for Blaze3D's RenderSystem: GPU state setters; the stand-in draws nothing, so they change nothing.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

public class RenderSystem {
    public static void setShader(Supplier<?> shader) {
    }

    public static void setShaderColor(float r, float g, float b, float a) {
    }
}
