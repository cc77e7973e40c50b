// Stand-in for Forge's IForgeRegistry: ids to game objects, in registration order.
package net.minecraftforge.registries;

import java.util.Collection;
import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<T> {
    T getValue(ResourceLocation key);
    ResourceLocation getKey(T value);
    Collection<T> getValues();
    /** Stand-in: adds an entry (vanilla holders and the loader call it). */
    void register(ResourceLocation key, T value);
}
