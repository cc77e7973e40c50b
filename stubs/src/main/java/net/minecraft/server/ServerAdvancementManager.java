// Stand-in for Minecraft's ServerAdvancementManager: advancements read from data/<ns>/advancements/<path>.json on the classpath.
package net.minecraft.server;

import com.google.gson.*;
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import net.minecraft.advancements.Advancement;
import net.minecraft.network.chat.Component;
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
            String title = "";
            if (json.has("display")) title = text(json.getAsJsonObject("display").get("title"));
            return new Advancement(id, title, new ArrayList<>(json.getAsJsonObject("criteria").keySet()));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static String text(JsonElement e) {
        if (e == null) return "";
        if (e.isJsonPrimitive()) return e.getAsString();
        JsonObject o = e.getAsJsonObject();
        return o.has("translate") ? Component.m_237115_(o.get("translate").getAsString()).getString() : o.has("text") ? o.get("text").getAsString() : "";
    }
}
