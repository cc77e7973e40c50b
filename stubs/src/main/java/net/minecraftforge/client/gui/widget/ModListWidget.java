// Stand-in for Forge's ModListWidget: one entry per mod, kept in its children list.
package net.minecraftforge.client.gui.widget;

import java.util.*;
import net.minecraftforge.forgespi.language.IModInfo;

/**
 * Unlike Forge's selection list, this draws nothing; it only holds entries.
 */
public class ModListWidget {
    private final List<ModEntry> children = new ArrayList<>();

    public ModListWidget(List<IModInfo> mods) {
        for (IModInfo mod : mods) children.add(new ModEntry(mod));
    }

    public List<ModEntry> entries() {
        return children;
    }

    public static class ModEntry {
        private final IModInfo modInfo;

        ModEntry(IModInfo modInfo) {
            this.modInfo = modInfo;
        }

        public IModInfo modInfo() {
            return modInfo;
        }
    }
}
