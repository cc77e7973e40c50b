// Stand-in for Forge's ForgeRegistries: the game registries the mod fills, listed in filling order.
package net.minecraftforge.registries;

import java.util.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class ForgeRegistries {
    static final List<Registry<?>> ORDER = new ArrayList<>();
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = new Registry<>("sound_event");
    public static final IForgeRegistry<Block> BLOCKS = new Registry<>("block");
    public static final IForgeRegistry<Item> ITEMS = new Registry<>("item");
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = new Registry<>("entity_type");
    public static final IForgeRegistry<BlockEntityType<?>> BLOCK_ENTITY_TYPES = new Registry<>("block_entity_type");
    public static final IForgeRegistry<MenuType<?>> MENU_TYPES = new Registry<>("menu");
    /** Stand-in for vanilla's minecraft:creative_mode_tab registry. */
    public static final IForgeRegistry<CreativeModeTab> CREATIVE_MODE_TABS = new Registry<>("creative_mode_tab");

    static Registry<?> byKey(ResourceLocation key) {
        for (Registry<?> r : ORDER) if (key.equals(new ResourceLocation("minecraft", r.name))) return r;
        throw new IllegalArgumentException("Unknown registry " + key);
    }

    /** A plain ordered map in both directions. */
    static class Registry<T> implements IForgeRegistry<T> {
        final String name;
        private final Map<ResourceLocation, T> values = new LinkedHashMap<>();
        private final Map<T, ResourceLocation> keys = new IdentityHashMap<>();

        Registry(String name) {
            this.name = name;
            ORDER.add(this);
        }

        /**
         * A missing key gives null here, while Forge's block and item registries give their
         * default air entry.
         */
        @Override public T getValue(ResourceLocation key) { return values.get(key); }
        @Override public ResourceLocation getKey(T value) { return keys.get(value); }
        @Override public Collection<T> getValues() { return values.values(); }

        @Override
        public void register(ResourceLocation key, T value) {
            // Forge throws when an object is registered twice; here keys keeps its latest id while
            // values keeps both.
            values.put(key, value);
            keys.put(value, key);
        }
    }
}
