// Stand-in for Minecraft's BlockState: a block with property values; one shared instance per combination.
package net.minecraft.world.level.block.state;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraftforge.registries.ForgeRegistries;

public final class BlockState {
    private final Block block;
    private final Map<Property<?>, Comparable<?>> values;

    public BlockState(Block block, Map<Property<?>, Comparable<?>> values) { this.block = block; this.values = values; }
    public Block m_60734_() { return block; } // getBlock

    /**
     * Unlike Minecraft, which throws for a property the state lacks or a disallowed value, this
     * adds the pair unchecked and returns the shared state for it.
     */
    public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> p, V value) { // setValue
        Map<Property<?>, Comparable<?>> m = new HashMap<>(values);
        m.put(p, value);
        return block.state(m);
    }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T m_61143_(Property<T> p) { // getValue
        Comparable<?> v = values.get(p);
        if (v == null) throw new IllegalArgumentException("Cannot get property " + p.m_61708_() + " as it does not exist in " + this);
        return (T) v;
    }


    public <T extends Comparable<T>> BlockState m_61122_(Property<T> p) { // cycle
        List<T> all = p.values();
        return m_61124_(p, all.get((all.indexOf(m_61143_(p)) + 1) % all.size()));
    }

    /**
     * Only the air block counts here.
     */
    public boolean m_60795_() { return block == Blocks.f_50016_; } // isAir
    public boolean m_60713_(Block b) { return block == b; } // is
    public boolean m_204336_(TagKey<Block> tag) { return tag.contains(block); } // is
    public float m_60800_(Level level, BlockPos pos) { return block.properties.hardness; } // getDestroySpeed
    public SoundType m_60827_() { return block.properties.sound; } // getSoundType
    /**
     * Always false here, whatever the block.
     */
    public boolean m_278721_() { return false; } // liquid
    public boolean m_60815_() { return block.properties.canOcclude; } // canOcclude
    public int m_60791_() { return block.properties.light; } // getLightEmission
    /** Stand-in: whether it stops movement (and counts for the MOTION_BLOCKING heightmap). */
    public boolean blocksMotion() { return block.properties.hasCollision; }

    /** Stand-in: reads toString's form, e.g. minecraft:oak_door[open=true]. */
    public static BlockState parse(String text) {
        int b = text.indexOf('[');
        Block block = ForgeRegistries.BLOCKS.getValue(new ResourceLocation(b < 0 ? text : text.substring(0, b)));
        if (block == null) throw new IllegalArgumentException("Unknown block " + text);
        BlockState s = block.m_49966_();
        if (b >= 0) for (String kv : text.substring(b + 1, text.length() - 1).split(",")) {
            String[] p = kv.split("=");
            for (Property<?> prop : s.values.keySet()) if (prop.m_61708_().equals(p[0])) s = s.with(prop, p[1]);
        }
        return s;
    }

    private <T extends Comparable<T>> BlockState with(Property<T> p, String value) {
        return p.m_6215_(value).map(v -> m_61124_(p, v)).orElse(this);
    }

    @Override
    public String toString() {
        if (values.isEmpty()) return block.toString();
        Map<String, String> sorted = new TreeMap<>();
        values.forEach((p, v) -> sorted.put(p.m_61708_(), v.toString()));
        return block + sorted.toString().replace('{', '[').replace('}', ']').replace(" ", "");
    }
}
