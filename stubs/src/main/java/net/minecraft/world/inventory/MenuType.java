// Stand-in for Minecraft's MenuType: builds the client's copy of a menu from the buffer the server wrote.
package net.minecraft.world.inventory;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraftforge.registries.ForgeRegistries;

public class MenuType<T extends AbstractContainerMenu> {
    /** Plain 3-row chest; its client copy views the chest at the position in the buffer. */
    public static final MenuType<ChestMenu> GENERIC_9x3 = new MenuType<>((id, inv, buf) ->
            new ChestMenu(id, inv, (Container) inv.f_35978_.m_9236_().m_7702_(buf.m_130135_())));

    static {
        ForgeRegistries.MENU_TYPES.register(new ResourceLocation("generic_9x3"), GENERIC_9x3);
    }

    private final Factory<T> factory;

    public MenuType(Factory<T> factory) {
        this.factory = factory;
    }

    public T create(int containerId, Inventory inventory, FriendlyByteBuf buf) {
        return factory.create(containerId, inventory, buf);
    }

    public interface Factory<T> {
        T create(int containerId, Inventory inventory, FriendlyByteBuf buf);
    }
}
