// Stand-in for Minecraft's SoundManager: stopping all sounds is printed.
package net.minecraft.client.sounds;

import net.minecraft.client.main.Out;

public class SoundManager {
    public void m_120405_() { // stop
        Out.line("client sound", "stop all");
    }
}
