// Stand-in for Minecraft's DimensionDataStorage: saved data kept as <world>/data/<name>.dat (SNBT text).
package net.minecraft.world.level.storage;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.function.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
    private final Path dir;
    private final Map<String, SavedData> cache = new HashMap<>();

    public DimensionDataStorage(Path dir) {
        this.dir = dir;
    }

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> create, String name) { // computeIfAbsent
        return (T) cache.computeIfAbsent(name, n -> {
            Path file = dir.resolve(n + ".dat");
            try {
                return Files.exists(file) ? load.apply(CompoundTag.parse(Files.readString(file))) : create.get();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }

    /** Stand-in: writes every dirty entry. */
    public void save() {
        try {
            Files.createDirectories(dir);
            for (Map.Entry<String, SavedData> e : cache.entrySet()) {
                if (!e.getValue().m_77764_()) continue;
                // Writes SNBT text of the bare tag, where Minecraft writes gzipped NBT with the
                // tag under a data key.
                Files.writeString(dir.resolve(e.getKey() + ".dat"), e.getValue().m_7176_(new CompoundTag()).toString());
                e.getValue().m_77760_(false);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
