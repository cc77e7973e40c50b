// Stand-in for Forge's DeferredRegister: entries a mod declares, created when the loader fills registries.
package net.minecraftforge.registries;

import java.util.*;
import java.util.function.Supplier;
import net.minecraft.client.main.Out;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;

public class DeferredRegister<T> {
    private static final List<DeferredRegister<?>> ATTACHED = new ArrayList<>();
    private final ForgeRegistries.Registry<T> registry;
    private final String modid;
    private final Map<RegistryObject<?>, Supplier<? extends T>> entries = new LinkedHashMap<>();

    private DeferredRegister(ForgeRegistries.Registry<T> registry, String modid) {
        this.registry = registry;
        this.modid = modid;
    }

    public static <B> DeferredRegister<B> create(IForgeRegistry<B> registry, String modid) {
        return new DeferredRegister<>((ForgeRegistries.Registry<B>) registry, modid);
    }

    @SuppressWarnings("unchecked")
    public static <B> DeferredRegister<B> create(ResourceLocation registryKey, String modid) {
        return new DeferredRegister<>((ForgeRegistries.Registry<B>) ForgeRegistries.byKey(registryKey), modid);
    }

    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        // Forge rejects duplicate names and late registrations; this stub checks neither.
        RegistryObject<I> ro = new RegistryObject<>(new ResourceLocation(modid, name));
        entries.put(ro, supplier);
        return ro;
    }

    public void register(IEventBus bus) {
        // The bus is ignored; Forge adds a RegisterEvent listener to it.
        if (!ATTACHED.contains(this)) ATTACHED.add(this);
    }

    /** Loader: fills every attached register, registry by registry in ForgeRegistries order. */
    public static void fillAll() {
        for (ForgeRegistries.Registry<?> reg : ForgeRegistries.ORDER)
            for (DeferredRegister<?> dr : ATTACHED) if (dr.registry == reg) dr.fill();
    }

    private void fill() {
        entries.forEach((ro, supplier) -> {
            T value = supplier.get();
            registry.register(ro.id, value);
            ro.fill(value);
            Out.line("load", "registered " + ro.id + " (" + registry.name + ")");
        });
    }
}
