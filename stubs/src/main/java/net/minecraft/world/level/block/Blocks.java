// Stand-in for Minecraft's Blocks: the vanilla blocks the mod and the house use, registered under minecraft:.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraftforge.registries.ForgeRegistries;

public class Blocks {
    public static final Block f_50016_ = reg("air", new Block(p(0, SoundType.STONE).m_60910_())); // AIR
    public static final Block f_50069_ = reg("stone", new Block(p(1.5f, SoundType.STONE))); // STONE
    public static final Block f_50440_ = reg("grass_block", new Block(p(0.6f, SoundType.GRASS))); // GRASS_BLOCK
    public static final Block f_50493_ = reg("dirt", new Block(p(0.5f, SoundType.GRAVEL))); // DIRT
    public static final Block f_50652_ = reg("cobblestone", new Block(p(2, SoundType.STONE))); // COBBLESTONE
    public static final Block f_50705_ = reg("oak_planks", new Block(p(2, SoundType.WOOD))); // OAK_PLANKS
    public static final Block f_50752_ = reg("bedrock", new Block(p(-1, SoundType.STONE))); // BEDROCK
    public static final Block f_50058_ = reg("glass", new Block(p(0.3f, SoundType.GLASS).m_60955_())); // GLASS
    /**
     * Glass pane and iron bars are plain Blocks here, unlike Minecraft's IronBarsBlock, so they
     * never connect to neighbours.
     */
    public static final Block f_50185_ = reg("glass_pane", new Block(p(0.3f, SoundType.GLASS).m_60955_())); // GLASS_PANE
    public static final Block f_50183_ = reg("iron_bars", new Block(p(5, SoundType.METAL).m_60955_())); // IRON_BARS
    /**
     * A plain Block here, so it gives no redstone signal, unlike Minecraft's powered block.
     */
    public static final Block f_50330_ = reg("redstone_block", new Block(p(5, SoundType.METAL))); // REDSTONE_BLOCK
    public static final Block f_50081_ = reg("torch", new TorchBlock(p(0, SoundType.WOOD).m_60910_().light(14))); // TORCH
    public static final Block f_50082_ = reg("wall_torch", new WallTorchBlock(p(0, SoundType.WOOD).m_60910_().light(14))); // WALL_TORCH
    public static final Block f_50083_ = reg("fire", new Block(p(0, SoundType.WOOD).m_60910_().light(15))); // FIRE
    public static final Block f_50087_ = reg("chest", new ChestBlock(p(2.5f, SoundType.WOOD).m_60955_())); // CHEST
    public static final Block f_50154_ = reg("oak_door", new DoorBlock(p(3, SoundType.WOOD).m_60955_())); // OAK_DOOR

    static {
        BlockTags.f_13049_.add(f_50058_);
    }

    private static Properties p(float hardness, SoundType sound) {
        return Properties.m_284310_().m_60978_(hardness).m_60918_(sound);
    }

    private static Block reg(String id, Block block) { ForgeRegistries.BLOCKS.register(new ResourceLocation(id), block); return block; }
}
