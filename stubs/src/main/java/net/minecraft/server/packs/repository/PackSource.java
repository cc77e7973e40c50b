// Stand-in for vanilla's PackSource: where a pack comes from.
package net.minecraft.server.packs.repository;

public final class PackSource {
    public static final PackSource f_10528_ = new PackSource(); // BUILT_IN
}
