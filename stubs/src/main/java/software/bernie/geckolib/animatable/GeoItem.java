// Stand-in for GeckoLib's GeoItem: an animated item; each stack gets a stable id kept in its tag.
package software.bernie.geckolib.animatable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import software.bernie.geckolib.GeckoLib;

public interface GeoItem extends SingletonGeoAnimatable {
    String ID_NBT_KEY = "GeckoLibID";

    static long getId(ItemStack stack) {
        CompoundTag tag = stack.m_41784_();
        long id = GeckoLib.stackId(tag.m_128441_(ID_NBT_KEY) ? tag.m_128454_(ID_NBT_KEY) : 0);
        tag.m_128356_(ID_NBT_KEY, id);
        return id;
    }
}
