// Stand-in for Minecraft's ServerAdvancementManager: advancements read from data/<ns>/advancements/<path>.json on the classpath.
package net.minecraft.server;

import com.google.gson.*;
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import net.minecraft.advancements.Advancement;
import net.minecraft.resources.ResourceLocation;

public class ServerAdvancementManager {
    private final Map<ResourceLocation, Advancement> loaded = new HashMap<>();

    public Advancement m_136041_(ResourceLocation id) { // getAdvancement
        return loaded.computeIfAbsent(id, ServerAdvancementManager::read);
    }

    private static Advancement read(ResourceLocation id) {
        String path = "data/" + id.m_135827_() + "/advancements/" + id.m_135815_() + ".json";
        try (InputStream in = ServerAdvancementManager.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) return null;
            JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            JsonObject display = json.getAsJsonObject("display");
            // Only a title object's literal text field is read; vanilla parses any chat component,
            // such as a translated one.
            String title = display == null ? "" : display.getAsJsonObject("title").get("text").getAsString();
            return new Advancement(id, title, new ArrayList<>(json.getAsJsonObject("criteria").keySet()));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
