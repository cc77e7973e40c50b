// Stand-in for GeckoLib's GeoBone: a named bone with rotation, position and child bones.
package software.bernie.geckolib.cache.object;

import java.util.*;

public class GeoBone {
    private final String name;
    private final List<GeoBone> children = new ArrayList<>();
    private float rotX, rotY, rotZ, posX, posY, posZ;

    public GeoBone(String name) {
        this.name = name;
    }

    public String getName() { return name; }
    public List<GeoBone> getChildBones() { return children; }
    public void setRotX(float v) { rotX = v; }
    public void setRotY(float v) { rotY = v; }
    public void setRotZ(float v) { rotZ = v; }
    public void setPosX(float v) { posX = v; }
    public void setPosY(float v) { posY = v; }
    public void setPosZ(float v) { posZ = v; }
}
