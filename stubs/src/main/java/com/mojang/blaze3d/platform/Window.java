// Stand-in for Blaze3D's Window: a fixed 1280x720 window at GUI scale 3.
package com.mojang.blaze3d.platform;

public class Window {
    public int m_85445_() { return 427; } // getGuiScaledWidth
    public int m_85446_() { return 240; } // getGuiScaledHeight
}
