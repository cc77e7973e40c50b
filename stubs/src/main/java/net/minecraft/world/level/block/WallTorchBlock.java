// Stand-in for Minecraft's WallTorchBlock: a torch on a wall.
package net.minecraft.world.level.block;

public class WallTorchBlock extends TorchBlock {
    public WallTorchBlock(Properties properties) {
        super(properties);
    }
}
