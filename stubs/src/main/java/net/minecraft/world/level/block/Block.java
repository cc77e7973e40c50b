// Stand-in for Minecraft's Block: a block type, its default state and its shared states.
package net.minecraft.world.level.block;

import java.util.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraftforge.registries.ForgeRegistries;

public class Block extends BlockBehaviour implements ItemLike {
    private final Map<Map<Property<?>, Comparable<?>>, BlockState> states = new HashMap<>();
    private BlockState defaultState = state(Map.of());

    public Block(BlockBehaviour.Properties properties) {
        super(properties);
    }

    public final BlockState m_49966_() { return defaultState; } // defaultBlockState
    protected final void m_49959_(BlockState state) { defaultState = state; } // registerDefaultState

    /** Stand-in: the one shared state with these property values. */
    public BlockState state(Map<Property<?>, Comparable<?>> values) { return states.computeIfAbsent(Map.copyOf(values), v -> new BlockState(this, v)); }
    @Override public Item m_5456_() { return Item.byBlock(this); } // asItem

    @Override
    public String toString() { ResourceLocation id = ForgeRegistries.BLOCKS.getKey(this); return id == null ? "unregistered" : id.toString(); }
}
