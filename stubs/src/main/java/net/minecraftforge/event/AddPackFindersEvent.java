// Stand-in for Forge's AddPackFindersEvent: collects pack sources for one pack type.
package net.minecraftforge.event;

import java.util.*;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.RepositorySource;
import net.minecraftforge.eventbus.api.Event;

public class AddPackFindersEvent extends Event {
    private final PackType packType;
    private final List<RepositorySource> sources = new ArrayList<>();

    public AddPackFindersEvent(PackType packType) { this.packType = packType; }
    public PackType getPackType() { return packType; }
    public void addRepositorySource(RepositorySource source) { sources.add(source); }
    /** Stand-in: what was added (the loader offers their packs). */
    public List<RepositorySource> getSources() { return sources; }
}
