// Stand-in for Minecraft's AbstractContainerScreen: a menu's screen, its image centred, labels drawn relative to it.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    protected int f_97726_ = 176; // imageWidth
    protected int f_97727_ = 166; // imageHeight
    protected int f_97730_ = 8; // inventoryLabelX
    protected int f_97731_; // inventoryLabelY
    protected final T f_97732_; // menu
    protected final Component f_169604_; // playerInventoryTitle
    protected int f_97735_, f_97736_; // leftPos, topPos

    public AbstractContainerScreen(T menu, Inventory inventory, Component title) {
        super(title);
        this.f_97732_ = menu;
        this.f_169604_ = Component.m_237113_("Inventory");
        this.f_97731_ = f_97727_ - 94;
    }

    @Override
    protected void m_7856_() { // init
        f_97735_ = (f_96543_ - f_97726_) / 2;
        f_97736_ = (f_96544_ - f_97727_) / 2;
    }

    protected abstract void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY); // renderBg

    protected abstract void m_280003_(GuiGraphics graphics, int mouseX, int mouseY); // renderLabels

    /** Background, then the labels with the image's corner as origin. */
    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) { // render
        m_7286_(graphics, partialTick, mouseX, mouseY);
        graphics.translate(f_97735_, f_97736_);
        m_280003_(graphics, mouseX, mouseY);
        graphics.translate(-f_97735_, -f_97736_);
    }

    protected void m_280072_(GuiGraphics graphics, int mouseX, int mouseY) { // renderTooltip: the stand-in's mouse is over no slot
    }
}
