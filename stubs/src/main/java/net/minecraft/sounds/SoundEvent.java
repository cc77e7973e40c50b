// Stand-in for Minecraft's SoundEvent: a sound id; knows whether its mod's sounds.json defines it.
package net.minecraft.sounds;

import com.google.gson.*;
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import net.minecraft.resources.ResourceLocation;

public class SoundEvent {
    private static final Map<String, JsonObject> SOUNDS_JSON = new HashMap<>();
    private final ResourceLocation location;

    private SoundEvent(ResourceLocation location) { this.location = location; }
    public static SoundEvent m_262824_(ResourceLocation location) { return new SoundEvent(location); } // createVariableRangeEvent
    public ResourceLocation m_11660_() { return location; } // getLocation

    /** Stand-in: minecraft sounds always count; others need an entry in assets/<ns>/sounds.json. */
    public boolean hasDefinition() {
        String ns = location.m_135827_();
        if (ns.equals("minecraft")) return true;
        JsonObject json = SOUNDS_JSON.computeIfAbsent(ns, n -> {
            try (InputStream in = SoundEvent.class.getClassLoader().getResourceAsStream("assets/" + n + "/sounds.json")) {
                return in == null ? new JsonObject() : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (Exception e) {
                return new JsonObject();
            }
        });
        return json.has(location.m_135815_());
    }
}
