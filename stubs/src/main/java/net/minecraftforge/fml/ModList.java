// Stand-in for Forge's ModList: minecraft, forge, geckolib and the mods the loader found.
package net.minecraftforge.fml;

import java.nio.file.Path;
import java.util.*;
import net.minecraftforge.forgespi.language.*;

public class ModList {
    private static final ModList INSTANCE = new ModList();
    private final List<IModInfo> mods = new ArrayList<>(List.of(new Info("minecraft"), new Info("forge"), new Info("geckolib")));
    private final Map<String, IModFileInfo> files = new HashMap<>();

    public static ModList get() { return INSTANCE; }
    public List<IModInfo> getMods() { return mods; }
    public IModFileInfo getModFileById(String modId) { return files.get(modId); }

    void add(String modId, Path root) {
        mods.add(new Info(modId));
        files.put(modId, () -> parts -> {
            Path p = root;
            for (String part : parts) p = p.resolve(part);
            return p;
        });
    }

    /** Public, so reflective getModId() calls on it work. */
    public record Info(String getModId) implements IModInfo {
    }
}
