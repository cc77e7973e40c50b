// Stand-in for Forge's IForgeMenuType: menu types whose client copy is built from a buffer the server wrote.
package net.minecraftforge.common.extensions;

import net.minecraft.world.inventory.*;

public interface IForgeMenuType {
    static <T extends AbstractContainerMenu> MenuType<T> create(MenuType.Factory<T> factory) {
        return new MenuType<>(factory);
    }
}
