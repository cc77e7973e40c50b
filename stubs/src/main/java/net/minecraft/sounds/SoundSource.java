// Stand-in for Minecraft's SoundSource: the volume category of a sound.
package net.minecraft.sounds;

public enum SoundSource {
    MASTER("master"), BLOCKS("block"), HOSTILE("hostile"), NEUTRAL("neutral"), PLAYERS("player"), AMBIENT("ambient");

    private final String name;

    SoundSource(String name) { this.name = name; }
    public String m_12676_() { return name; } // getName
}
