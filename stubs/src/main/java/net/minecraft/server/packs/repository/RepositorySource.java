// Stand-in for vanilla's RepositorySource: offers packs to a consumer.
package net.minecraft.server.packs.repository;

import java.util.function.Consumer;

public interface RepositorySource {
    void m_7686_(Consumer<Pack> onLoad); // loadPacks
}
