// Stand-in for Blaze3D's PoseStack: the transform stack handed through rendering; the stand-in draws nothing, so it holds nothing.
package com.mojang.blaze3d.vertex;

public class PoseStack {
}
