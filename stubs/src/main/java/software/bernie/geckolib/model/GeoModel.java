// Stand-in for GeckoLib's GeoModel: names the geo, texture and animation files; reads bones and animation names from them (gson).
package software.bernie.geckolib.model;

import com.google.gson.*;
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib.cache.object.*;
import software.bernie.geckolib.core.animatable.GeoAnimatable;

public abstract class GeoModel<T extends GeoAnimatable> {
    public abstract ResourceLocation getModelResource(T animatable);

    public abstract ResourceLocation getTextureResource(T animatable);

    public abstract ResourceLocation getAnimationResource(T animatable);

    /** The bones of "minecraft:geometry"[0], each under its parent, in file order. */
    public BakedGeoModel bake(T animatable) {
        // The geo json is re-read and parsed on every call, whereas GeckoLib bakes each model once
        // into its cache. The bones here hold only names and children, with no cubes, pivots or
        // rotations.
        Map<String, GeoBone> bones = new LinkedHashMap<>();
        Map<String, String> parents = new LinkedHashMap<>();
        for (JsonElement e : json(getModelResource(animatable)).getAsJsonArray("minecraft:geometry").get(0).getAsJsonObject().getAsJsonArray("bones")) {
            JsonObject bone = e.getAsJsonObject();
            String name = bone.get("name").getAsString();
            bones.put(name, new GeoBone(name));
            parents.put(name, bone.has("parent") ? bone.get("parent").getAsString() : null);
        }
        List<GeoBone> top = new ArrayList<>();
        bones.forEach((name, bone) -> {
            GeoBone parent = parents.get(name) == null ? null : bones.get(parents.get(name));
            (parent == null ? top : parent.getChildBones()).add(bone);
        });
        return new BakedGeoModel(top);
    }

    public Set<String> animationNames(T animatable) {
        return json(getAnimationResource(animatable)).getAsJsonObject("animations").keySet();
    }

    private static JsonObject json(ResourceLocation file) {
        String path = "assets/" + file.m_135827_() + "/" + file.m_135815_();
        try (InputStream in = GeoModel.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) throw new IllegalStateException("Missing GeckoLib resource " + file);
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + file, e);
        }
    }
}
