// Stand-in for Forge's RegistryObject: a registered entry, present once the loader fills its registry.
package net.minecraftforge.registries;

import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;

public final class RegistryObject<T> implements Supplier<T> {
    final ResourceLocation id;
    private T value;

    RegistryObject(ResourceLocation id) { this.id = id; }

    @SuppressWarnings("unchecked")
    void fill(Object v) { value = (T) v; }

    @Override
    public T get() {
        if (value == null) throw new NullPointerException("Registry Object not present: " + id);
        return value;
    }
}
