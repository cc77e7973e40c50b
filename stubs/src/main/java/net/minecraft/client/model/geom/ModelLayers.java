// Stand-in for Minecraft's ModelLayers: the model layers the game can bake (the wide player model).
package net.minecraft.client.model.geom;

import net.minecraft.client.model.geom.builders.*;
import net.minecraft.resources.ResourceLocation;

public class ModelLayers {
    public static final ModelLayerLocation f_171162_ = new ModelLayerLocation(new ResourceLocation("player"), "main"); // PLAYER

    /** The layer's definition; the player's parts each get their box (outer layers slightly inflated). */
    public static LayerDefinition definition(ModelLayerLocation location) {
        if (!location.equals(f_171162_)) throw new IllegalArgumentException("No model for layer " + location);
        MeshDefinition mesh = new MeshDefinition();
        String[] names = {"head", "hat", "body", "jacket", "right_arm", "right_sleeve", "left_arm", "left_sleeve", "right_leg", "right_pants", "left_leg", "left_pants"};
        float[][] boxes = { // x y z width height depth, pose x y
                {-4, -8, -4, 8, 8, 8, 0, 0}, {-4, 0, -2, 8, 12, 4, 0, 0}, {-3, -2, -2, 4, 12, 4, -5, 2},
                {-1, -2, -2, 4, 12, 4, 5, 2}, {-2, 0, -2, 4, 12, 4, -1.9f, 12}, {-2, 0, -2, 4, 12, 4, 1.9f, 12}};
        for (int i = 0; i < names.length; i++) {
            float[] b = boxes[i / 2];
            mesh.m_171576_().m_171599_(names[i], CubeListBuilder.m_171558_().m_171488_(b[0], b[1], b[2], b[3], b[4], b[5],
                    new CubeDeformation(i % 2 == 0 ? 0 : i == 1 ? 0.5f : 0.25f)), PartPose.m_171419_(b[6], b[7], 0));
        }
        return LayerDefinition.m_171565_(mesh, 64, 64);
    }
}
