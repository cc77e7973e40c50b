// Stand-in for GeckoLib's BakedGeoModel: the bone tree read from a geo json.
package software.bernie.geckolib.cache.object;

import java.util.*;

public record BakedGeoModel(List<GeoBone> topLevelBones) {
    public Optional<GeoBone> getBone(String name) {
        return find(topLevelBones, name);
    }

    private static Optional<GeoBone> find(List<GeoBone> bones, String name) {
        for (GeoBone bone : bones) {
            if (bone.getName().equals(name)) return Optional.of(bone);
            Optional<GeoBone> inner = find(bone.getChildBones(), name);
            if (inner.isPresent()) return inner;
        }
        return Optional.empty();
    }
}
