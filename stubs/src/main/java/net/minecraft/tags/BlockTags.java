// Stand-in for Minecraft's BlockTags: the glass tag (filled by Blocks).
package net.minecraft.tags;

import net.minecraft.world.level.block.Block;

public class BlockTags {
    public static final TagKey<Block> f_13049_ = new TagKey<>(); // IMPERMEABLE (glass)
}
