// Stand-in for Forge's mod loading: finds the mod, builds it, fills registries, loads configs, fires setup events.
package net.minecraftforge.fml;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;
import net.minecraft.client.main.Out;
import net.minecraft.server.packs.PackType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.*;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.AddPackFindersEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.*;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.*;
import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.core.config.Configurator;
import org.apache.logging.log4j.core.config.builder.api.*;
import org.apache.logging.log4j.core.config.builder.impl.BuiltConfiguration;

public final class ModLoader {
    private static final List<String> HOST_PACKAGES = List.of("net.minecraft.", "net.minecraftforge.", "com.mojang.", "software.bernie.");
    private static final List<String> VANILLA_HOLDERS = List.of("net.minecraft.sounds.SoundEvents",
            "net.minecraft.world.level.block.Blocks", "net.minecraft.world.item.Items", "net.minecraft.world.entity.EntityType");
    private static boolean loaded;

    /** HOST.md "Start" steps 1-5, once per JVM (later starts only read the config files again, as a new start would). */
    public static synchronized void load(Path runDir) {
        boolean again = loaded;
        loaded = true;
        // The stub swaps in a bare console pattern; Forge's launcher brings its own log4j setup
        // with log files.
        if (!again && !"stand-in".equals(Configurator.initialize(logConfig()).getConfiguration().getName())) Configurator.reconfigure(logConfig());
        try {
            if (again) loadConfigs(runDir); else loadMods(runDir);
        } catch (Exception e) {
            Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
            throw cause instanceof RuntimeException r ? r : new IllegalStateException(cause);
        }
    }

    /** Every log4j line goes to the current System.out as "[log] message". */
    private static BuiltConfiguration logConfig() {
        ConfigurationBuilder<BuiltConfiguration> b = ConfigurationBuilderFactory.newConfigurationBuilder();
        b.setConfigurationName("stand-in");
        b.setStatusLevel(Level.ERROR);
        b.add(b.newAppender("out", "Console").addAttribute("target", "SYSTEM_OUT").addAttribute("follow", true)
                .add(b.newLayout("PatternLayout").addAttribute("pattern", "[log] %m%notEmpty{: %throwable{short.message}}%n")
                        .addAttribute("alwaysWriteExceptions", false)));
        b.add(b.newRootLogger(Level.INFO).add(b.newAppenderRef("out")));
        return b.build();
    }

    private static void loadMods(Path runDir) throws Exception {
        ClassLoader cl = ModLoader.class.getClassLoader();
        URL url = cl.getResource("META-INF/mods.toml");
        if (url == null) throw new IllegalStateException("META-INF/mods.toml not found on the classpath");
        // Only the classpath root holding META-INF/mods.toml is scanned, as one mod file; Forge
        // locates mod files in the mods folder and the dev classpath.
        Path root = Path.of(url.toURI()).getParent().getParent();
        List<Config> mods = new TomlParser().parse(url).get("mods");
        List<Class<?>> classes = modClasses(root, cl);
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        for (Config info : mods) {
            String modId = info.get("modId");
            Class<?> main = classes.stream().filter(c -> c.isAnnotationPresent(Mod.class) && c.getAnnotation(Mod.class).value().equals(modId))
                    .findFirst().orElseThrow(() -> new IllegalStateException("No @Mod(\"" + modId + "\") class under " + root));
            ModList.get().add(modId, root);
            ModLoadingContext.get().modId = modId;
            main.getDeclaredConstructor().newInstance();
            Out.line("load", "constructed " + modId + " (" + main.getName() + ")");
        }
        for (Class<?> c : classes) {
            Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
            // Only client-side subscribers are registered, and the annotation's modid is ignored
            // here, whereas Forge also matches it against the mod being loaded.
            if (sub != null && Arrays.asList(sub.value()).contains(Dist.CLIENT))
                (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
        }
        Out.line("load", "forge bus: " + String.join(", ", ((EventBus) MinecraftForge.EVENT_BUS).names()));
        Out.line("load", "mod bus: " + String.join(", ", ((EventBus) modBus).names()));

        for (String holder : VANILLA_HOLDERS) Class.forName(holder, true, cl);
        DeferredRegister.fillAll();
        loadConfigs(runDir);

        modBus.post(new EntityAttributeCreationEvent());
        // Forge dispatches these setup events to mods in parallel and runs enqueued work
        // afterwards on the main thread; here each is posted in turn and its queued work runs
        // right after.
        for (ParallelDispatchEvent setup : List.of(new FMLCommonSetupEvent(), new FMLClientSetupEvent())) {
            modBus.post(setup);
            setup.runWork();
        }
        modBus.post(new RegisterKeyMappingsEvent());
        modBus.post(new EntityRenderersEvent.RegisterRenderers());
        // Packs are only listed here; Forge adds the sources to the real pack repository when it
        // is created.
        for (PackType type : PackType.values()) {
            AddPackFindersEvent finders = new AddPackFindersEvent(type);
            modBus.post(finders);
            List<String> offered = new ArrayList<>();
            finders.getSources().forEach(s -> s.m_7686_(pack -> offered.add(pack.describe()))); // loadPacks
            if (offered.isEmpty()) offered.add("none");
            offered.forEach(p -> Out.line("pack", type.name().toLowerCase() + ": " + p));
        }
    }

    private static void loadConfigs(Path runDir) throws java.io.IOException {
        for (var e : ModLoadingContext.get().configs.entrySet()) {
            Path file = runDir.resolve("config").resolve(e.getKey());
            e.getValue().load(file);
            Out.line("load", "config " + file);
        }
    }

    /** The mod's classes (not the host's) under the classpath root, loaded without initialising them. */
    private static List<Class<?>> modClasses(Path root, ClassLoader cl) throws Exception {
        List<Class<?>> out = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path p : files.filter(f -> f.toString().endsWith(".class")).sorted().toList()) {
                String name = root.relativize(p).toString().replace(p.getFileSystem().getSeparator(), ".").replaceAll("\\.class$", "");
                if (!name.endsWith("-info") && HOST_PACKAGES.stream().noneMatch(name::startsWith)) out.add(Class.forName(name, false, cl));
            }
        }
        return out;
    }
}
