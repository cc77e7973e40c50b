// Stand-in for Minecraft's PlayerAdvancements: a player's progress; completing an advancement prints it.
package net.minecraft.server;

import java.util.*;
import net.minecraft.advancements.*;
import net.minecraft.client.main.Out;
import net.minecraft.server.level.ServerPlayer;

public class PlayerAdvancements {
    private final ServerPlayer player;
    private final Map<Advancement, AdvancementProgress> progress = new HashMap<>();

    public PlayerAdvancements(ServerPlayer player) {
        this.player = player;
    }

    public AdvancementProgress m_135996_(Advancement advancement) { // getOrStartProgress
        return progress.computeIfAbsent(advancement, AdvancementProgress::new);
    }

    public boolean m_135988_(Advancement advancement, String criterion) { // award
        AdvancementProgress p = m_135996_(advancement);
        if (!p.grant(criterion)) return false;
        // Completion only prints; vanilla also grants rewards and may announce it in chat.
        if (p.m_8193_()) Out.line("advancement", player.name() + ": " + advancement.id() + " \"" + advancement.title() + "\"");
        return true;
    }
}
