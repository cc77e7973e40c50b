// Stand-in for Forge's mod list screen: a list widget of the loaded mods, built when the screen opens.
package net.minecraftforge.client.gui;

import java.util.stream.Collectors;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.gui.widget.ModListWidget;
import net.minecraftforge.fml.ModList;

public class ModListScreen extends Screen {
    private ModListWidget modList;

    public ModListScreen() {
        super(Component.m_237113_("Mods"));
    }

    @Override
    protected void m_7856_() { // init
        modList = new ModListWidget(ModList.get().getMods());
    }

    /** Stand-in: the ids of the entries still listed. */
    public String modIds() {
        return modList.entries().stream().map(e -> e.modInfo().getModId()).collect(Collectors.joining(", "));
    }
}
