// Stand-in for Minecraft's GameRenderer: only the shader getter screens pass to RenderSystem.setShader.
package net.minecraft.client.renderer;

public class GameRenderer {
    public static String m_172817_() { // getPositionTexShader
        return "position_tex";
    }
}
