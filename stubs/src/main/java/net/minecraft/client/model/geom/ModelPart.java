// Stand-in for Minecraft's ModelPart: named cubes and child parts; drawing prints each visible part that has cubes.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.*;
import java.util.*;
import net.minecraft.client.main.Out;

public final class ModelPart {
    private final List<Cube> cubes;
    private final Map<String, ModelPart> children;
    private String name = "root";
    public float f_104200_; // y
    public boolean f_104207_ = true; // visible

    public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) {
        this.cubes = cubes;
        this.children = children;
        children.forEach((key, child) -> child.name = key);
    }

    public ModelPart m_171324_(String childName) { // getChild
        ModelPart child = children.get(childName);
        if (child == null) throw new NoSuchElementException("Can't find part " + childName);
        return child;
    }

    /** A part with cubes prints one line and is drawn with everything hanging under it; an empty part passes on to its children. */
    public void m_104306_(PoseStack pose, VertexConsumer buffer, int light, int overlay, float r, float g, float b, float a) { // render
        if (!f_104207_) return;
        if (!cubes.isEmpty()) Out.line("render", "part " + name + " " + buffer.renderType());
        else for (ModelPart child : children.values()) child.m_104306_(pose, buffer, light, overlay, r, g, b, a);
    }

    public record Cube(float x, float y, float z, float width, float height, float depth) {
    }
}
