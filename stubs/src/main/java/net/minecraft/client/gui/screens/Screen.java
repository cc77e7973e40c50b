// Stand-in for Minecraft's Screen: a titled screen sized to the window; the game opens it with Minecraft.m_91152_.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.*;
import net.minecraft.network.chat.Component;

public class Screen {
    protected final Component f_96539_; // title
    protected Font f_96547_; // font
    public int f_96543_; // width
    public int f_96544_; // height

    protected Screen(Component title) {
        this.f_96539_ = title;
    }

    /** Called by Minecraft when the screen opens. */
    public void init(Minecraft minecraft, int width, int height) {
        f_96547_ = minecraft.f_91062_;
        f_96543_ = width;
        f_96544_ = height;
        m_7856_();
    }

    protected void m_7856_() { // init
    }

    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) { // render
    }

    public void m_280273_(GuiGraphics graphics) { // renderBackground: dims the world behind
        graphics.m_280509_(0, 0, f_96543_, f_96544_, 0xC0101010);
    }
}
