// Stand-in for Minecraft's ClipContext: the segment and rules of a block ray cast.
package net.minecraft.world.level;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class ClipContext {
    public enum Block { COLLIDER, VISUAL }
    public enum Fluid { NONE }

    public final Vec3 from, to;

    public ClipContext(Vec3 from, Vec3 to, Block block, Fluid fluid, Entity entity) { this.from = from; this.to = to; }
}
