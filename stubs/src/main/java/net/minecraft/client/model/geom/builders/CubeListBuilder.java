// Stand-in for Minecraft's CubeListBuilder: collects a part's boxes (texture offsets do not matter when nothing is drawn).
package net.minecraft.client.model.geom.builders;

import java.util.*;
import net.minecraft.client.model.geom.ModelPart;

public class CubeListBuilder {
    final List<ModelPart.Cube> cubes = new ArrayList<>();

    public static CubeListBuilder m_171558_() { // create
        return new CubeListBuilder();
    }

    public CubeListBuilder m_171514_(int u, int v) { // texOffs
        return this;
    }

    public CubeListBuilder m_171488_(float x, float y, float z, float w, float h, float d, CubeDeformation grow) { // addBox
        float g = grow.grow();
        cubes.add(new ModelPart.Cube(x - g, y - g, z - g, w + 2 * g, h + 2 * g, d + 2 * g));
        return this;
    }
}
