// Stand-in for vanilla's PathPackResources: a pack stored as a folder.
package net.minecraft.server.packs;

import com.google.gson.*;
import java.io.*;
import java.nio.file.*;

public class PathPackResources {
    private final String name;
    private final Path root;

    public PathPackResources(String name, Path root, boolean isBuiltin) {
        this.name = name;
        this.root = root;
    }

    /** The "pack" section of pack.mcmeta, or null when the file or section is missing. */
    public JsonObject packMetadata() {
        Path file = root.resolve("pack.mcmeta");
        if (!Files.isRegularFile(file)) return null;
        try (Reader r = Files.newBufferedReader(file)) {
            JsonObject json = JsonParser.parseReader(r).getAsJsonObject();
            return json.has("pack") ? json.getAsJsonObject("pack") : null;
        } catch (IOException | RuntimeException e) {
            throw new IllegalStateException("Bad pack.mcmeta in pack " + name + ": " + e.getMessage(), e);
        }
    }
}
