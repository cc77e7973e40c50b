/*
 * Draws the container screen for AmmoConverterMenu using the hopper texture as its background. It
 * shows either a progress bar with a percentage or a line of insert instructions, depending on the
 * menu's isCrafting state. The constructor sets the three size fields before anything is drawn.
 * The background and render methods both rebuild the same centred origin from them, so the panel
 * and the extra drawing stay lined up.
 */
package com.belnoro.client;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class AmmoConverterScreen extends AbstractContainerScreen<AmmoConverterMenu> {

    // Reuses the vanilla hopper GUI texture
    private static final ResourceLocation TEXTURE = new ResourceLocation("minecraft", "textures/gui/container/hopper.png");

    /**
     * The label offset is derived from the height field, so it has to be set after f_97727_. Here
     * it comes out as 133 - 94 = 39.
     */
    public AmmoConverterScreen(AmmoConverterMenu pMenu, Inventory pPlayerInventory, Component pTitle) {
        super(pMenu, pPlayerInventory, pTitle);
        this.f_97727_ = 133;
        this.f_97726_ = 176;
        this.f_97731_ = this.f_97727_ - 94; // Adjust inventory label pos
    }

    /**
     * Coordinates here are relative to the panel. That is why the title at y = -12 sits just above
     * it.
     */
    @Override
    protected void m_280003_(GuiGraphics guiGraphics, int pMouseX, int pMouseY) {
        // Draw the title
        guiGraphics.m_280614_(this.f_96547_, this.f_96539_, 0, -12, 0xFFFFFF, true);
        // Draw the player inventory label
        guiGraphics.m_280614_(this.f_96547_, this.f_169604_, this.f_97730_, this.f_97731_, 4210752, false);
    }

    @Override
    protected void m_7286_(GuiGraphics guiGraphics, float pPartialTick, int pMouseX, int pMouseY) {
        RenderSystem.setShader(GameRenderer::m_172817_);
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        // Centres the panel in the screen. For example, a width of 400 and a panel of 176 give x =
        // (400 - 176) / 2 = 112.
        int x = (this.f_96543_ - this.f_97726_) / 2;
        int y = (this.f_96544_ - this.f_97727_) / 2;
        guiGraphics.m_280218_(TEXTURE, x, y, 0, 0, this.f_97726_, this.f_97727_);
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float delta) {
        // Drawing follows call order, so the bar and text drawn after these three calls end up on
        // top of whatever they draw.
        this.m_280273_(guiGraphics);
        super.m_88315_(guiGraphics, mouseX, mouseY, delta);
        this.m_280072_(guiGraphics, mouseX, mouseY);

        int x = (this.f_96543_ - this.f_97726_) / 2;
        int y = (this.f_96544_ - this.f_97727_) / 2;

        // Draw progress if crafting
        if (this.f_97732_.isCrafting()) {
            // The same value sets both the bar width in pixels and the percentage shown. A
            // progress of 20 draws from x+80 to x+100 and shows "Crafting: 20%".
            int progress = this.f_97732_.getScaledProgress();
            // Draw a simple green progress bar
            guiGraphics.m_280509_(x + 80, y + 40, x + 80 + progress, y + 46, 0xFF55FF55);
            
            // Text indicating progress
            guiGraphics.m_280056_(this.f_96547_, "Crafting: " + progress + "%", x + 80, y - 24, 0x55FF55, true);
        } else {
            // Draw instructions when not crafting
            guiGraphics.m_280056_(this.f_96547_, "Insert: Diamond, 2xCopper, Soul, 4xShells", x, y - 24, 0xFFFFFF, true);
        }
    }
}
