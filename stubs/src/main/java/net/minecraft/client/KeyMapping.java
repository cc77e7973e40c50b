// Stand-in for Minecraft's KeyMapping: a named key binding counting its clicks; every mapping made is known by its key.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import java.util.*;
import net.minecraftforge.client.settings.IKeyConflictContext;

public class KeyMapping {
    private static final List<KeyMapping> ALL = new ArrayList<>();
    private final String name;
    private final IKeyConflictContext context;
    private final int key;
    private int clickCount;

    public KeyMapping(String name, IKeyConflictContext context, InputConstants.Type type, int key, String category) {
        this.name = name;
        this.context = context;
        this.key = key;
        ALL.add(this);
    }

    public String m_90860_() { return name; } // getName

    public boolean m_90859_() { // consumeClick
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    /** Stand-in: a press of the key clicks every mapping bound to it whose context is active. */
    public static void click(int key) {
        for (KeyMapping m : ALL) if (m.key == key && m.context.isActive()) m.clickCount++;
    }
}
