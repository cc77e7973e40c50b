/*
 * Entry point of the mod, run once when Forge loads it. The constructor initializes GeckoLib,
 * registers the common config spec, and attaches each deferred register to the mod event bus. It
 * then adds four lifecycle listeners to that bus: network setup, entity attributes, a built-in
 * client resource pack, and the menu screen binding. Finally it registers the static handler
 * classes and this instance on the Forge game bus, where onRegisterCommands adds IndevCommand.
 * Entity types from ModEntities and the menu type from ModMenuTypes registered here are read back
 * by the later listeners through their RegistryObjects.
 */
package com.belnoro;

import com.belnoro.block.ModBlocks;
import com.belnoro.block.entity.ModBlockEntities;
import com.belnoro.client.AmmoConverterMenu;
import com.belnoro.client.AmmoConverterScreen;
import com.belnoro.client.ModMenuTypes;
import com.belnoro.command.IndevCommand;
import com.belnoro.entity.DoppelgangerEntity;
import com.belnoro.entity.SurvivorEntity;
import com.belnoro.event.BlockBreakHandler;
import com.belnoro.event.BookReadHandler;
import com.belnoro.event.EntityDeathHandler;
import com.belnoro.event.MobAIHandler;
import com.belnoro.event.SleepHandler;
import com.belnoro.event.TorchHandler;
import com.belnoro.event.WorldLoadHandler;
import com.belnoro.item.ModItems;
import com.belnoro.network.ModNetwork;
import com.belnoro.phase.PhaseManager;

import java.nio.file.Path;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.PathPackResources;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackSource;
import net.minecraft.world.entity.player.Inventory;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.AddPackFindersEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.forgespi.locating.IModFile;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import software.bernie.geckolib.GeckoLib;

@Mod(Belnoro.MOD_ID)
public class Belnoro {
    /**
     * Namespace for every registry entry, the key used to find this mod's file in
     * onAddPackFinders, and the prefix of the pack id.
     */
    public static final String MOD_ID = "belnoro";
    public static final Logger LOGGER = LogManager.getLogger();

    public Belnoro() {
        GeckoLib.initialize();
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        
        // The spec class is written fully qualified because the simple name ModConfig already
        // refers to the imported Forge config class.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, com.belnoro.config.ModConfig.COMMON_SPEC);

        // A DeferredRegister only creates its entries if it is attached to the mod bus, which is
        // why each one is attached here in the constructor.
        ModSounds.SOUND_EVENTS.register(modBus);
        ModEntities.ENTITIES.register(modBus);
        ModBlocks.BLOCKS.register(modBus);
        ModBlockEntities.BLOCK_ENTITIES.register(modBus);
        ModMenuTypes.MENUS.register(modBus);
        ModItems.ITEMS.register(modBus);
        ModItems.TABS.register(modBus);

        modBus.addListener(this::commonSetup);
        modBus.addListener(this::onAddPackFinders);
        modBus.addListener(this::onEntityAttributeCreation);
        modBus.addListener(this::onClientSetup);

        // Passing a Class registers only that class's static @SubscribeEvent methods, while
        // registering this instance below picks up its instance methods marked @SubscribeEvent.
        MinecraftForge.EVENT_BUS.register(PhaseManager.class);
        MinecraftForge.EVENT_BUS.register(MobAIHandler.class);
        MinecraftForge.EVENT_BUS.register(BookReadHandler.class);
        MinecraftForge.EVENT_BUS.register(SleepHandler.class);
        MinecraftForge.EVENT_BUS.register(BlockBreakHandler.class);
        MinecraftForge.EVENT_BUS.register(TorchHandler.class);
        MinecraftForge.EVENT_BUS.register(WorldLoadHandler.class);
        MinecraftForge.EVENT_BUS.register(EntityDeathHandler.class);
        MinecraftForge.EVENT_BUS.register(this);
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
        // enqueueWork defers ModNetwork.init until the parallel setup phase has finished, then
        // runs it on the main thread.
        event.enqueueWork(ModNetwork::init);
    }

    private void onEntityAttributeCreation(final EntityAttributeCreationEvent event) {
        // Each entity type gets the attribute set built by its own createAttributes, so both types
        // must be registered in ModEntities before this event fires.
        event.put(ModEntities.DOPPELGANGER.get(), DoppelgangerEntity.createAttributes().m_22265_());
        event.put(ModEntities.SURVIVOR.get(), SurvivorEntity.createAttributes().m_22265_());
    }

    private void onAddPackFinders(final AddPackFindersEvent event) {
        // Only client resource pack lookups are handled; server data lookups pass through
        // untouched.
        if (event.getPackType() == PackType.CLIENT_RESOURCES) {
            try {
                final IModFile modFile = ModList.get().getModFileById(Belnoro.MOD_ID).getFile();
                // Resolves resourcepacks/golden_days inside the mod's own file, so the pack ships
                // with the mod.
                final Path packPath = modFile.findResource("resourcepacks", "golden_days");
                // The factory lambda opens the pack from packPath by name when the game asks for
                // it, and Pack.Position.TOP places the pack at the top of the list.
                final Pack pack = Pack.m_245429_(
                        "belnoro:golden_days",
                        Component.m_237113_("Golden Days"),
                        true, // Always active
                        (String name) -> new PathPackResources(name, packPath, true),
                        PackType.CLIENT_RESOURCES,
                        Pack.Position.TOP,
                        PackSource.f_10528_
                );
                // When the returned pack is null, nothing is added and the game loads without it.
                if (pack != null) {
                    event.addRepositorySource(consumer -> consumer.accept(pack));
                }
            } catch (Exception e) {
                // Any failure while locating or building the pack is logged, not rethrown, so mod
                // loading goes on without the pack.
                LOGGER.error("Failed to register built-in resource pack", e);
            }
        }
    }

    @SubscribeEvent
    public void onClientSetup(final FMLClientSetupEvent event) {
        // Links the ammo converter menu type to the AmmoConverterScreen constructor; the binding
        // is queued to run on the main thread after setup.
        event.enqueueWork(() -> {
            MenuScreens.m_96206_(ModMenuTypes.AMMO_CONVERTER_MENU.get(), (AmmoConverterMenu menu, Inventory inventory, Component component) -> new AmmoConverterScreen(menu, inventory, component));
        });
    }

    @SubscribeEvent
    public void onRegisterCommands(final RegisterCommandsEvent event) {
        IndevCommand.register(event.getDispatcher());
    }
}
