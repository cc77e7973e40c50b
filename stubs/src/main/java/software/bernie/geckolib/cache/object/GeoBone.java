// Stand-in for GeckoLib's GeoBone: a named bone with rotation, position and child bones.
package software.bernie.geckolib.cache.object;

import java.util.*;
import net.minecraft.world.level.Level;

public class GeoBone {
    private final String name;
    private final List<GeoBone> children = new ArrayList<>();
    private float rotX, rotY, rotZ, posX, posY, posZ;
    private boolean posed;

    public GeoBone(String name) {
        this.name = name;
    }

    public String getName() { return name; }
    public List<GeoBone> getChildBones() { return children; }
    public void setRotX(float v) { rotX = v; posed = true; }
    public void setRotY(float v) { rotY = v; posed = true; }
    public void setRotZ(float v) { rotZ = v; posed = true; }
    public void setPosX(float v) { posX = v; posed = true; }
    public void setPosY(float v) { posY = v; posed = true; }
    public void setPosZ(float v) { posZ = v; posed = true; }

    /** Stand-in: the pose a renderer set on this bone, for the [render] line ("" when none was set). */
    public String pose() {
        return posed ? " posed rot " + Level.xyz(rotX, rotY, rotZ) + " pos " + Level.xyz(posX, posY, posZ) : "";
    }
}
