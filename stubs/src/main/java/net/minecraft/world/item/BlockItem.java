// Stand-in for Minecraft's BlockItem: the item that places a block.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties properties) {
        super(properties);
        this.block = block;
        // Vanilla fills BY_BLOCK when registering; this stub does it here.
        BY_BLOCK.put(block, this);
    }

    public Block m_40614_() { // getBlock
        return block;
    }

    @Override
    public String descriptionId() {
        ResourceLocation id = ForgeRegistries.BLOCKS.getKey(block);
        return "block." + id.m_135827_() + "." + id.m_135815_();
    }
}
