// Stand-in for vanilla's Pack: an offered resource or data pack, made only when its pack.mcmeta is readable.
package net.minecraft.server.packs.repository;

import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.*;

public class Pack {
    public enum Position { TOP }

    public interface ResourcesSupplier {
        PathPackResources open(String id);
    }

    private final String id;
    private final Component title;
    private final boolean required;
    private final Position position;

    private Pack(String id, Component title, boolean required, Position position) {
        this.id = id;
        this.title = title;
        this.required = required;
        this.position = position;
    }

    public static Pack m_245429_(String id, Component title, boolean required, ResourcesSupplier resources, // readMetaAndCreate
            PackType type, Position position, PackSource source) {
        return resources.open(id).packMetadata() == null ? null : new Pack(id, title, required, position);
    }

    /** e.g. belnoro:golden_days "Golden Days" required top */
    public String describe() {
        return id + " \"" + title.getString() + "\" " + (required ? "required" : "optional") + " " + position.name().toLowerCase();
    }
}
